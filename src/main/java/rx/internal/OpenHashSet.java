/*
 * Open-addressing hash set with linear probing over a power-of-two array, in which null marks an
 * empty slot. add probes from the mixed hash until it finds an equal element or an empty slot.
 * rehash doubles the table once size reaches 75% of capacity. backShiftRemove closes the gap a
 * removed entry leaves by moving later entries of its probe chain back, so probes never stop early
 * at a false empty slot.
 */
package rx.internal;

import time.units.PowerOfTwo;

public final class OpenHashSet<T> {
    public T[] values;
    public int mask;
    public int size;
    public int threshold;

    public OpenHashSet() {
        int capacity = PowerOfTwo.roundUp(16);
        // The mask selects the low hash bits as an index, which only covers every slot when the
        // capacity is a power of two.
        mask = capacity - 1;
        threshold = (int) (capacity * 0.75f);

        @SuppressWarnings("unchecked")
        T[] a = (T[]) new Object[capacity];
        values = a;
    }

    public boolean add(T e) {
        T[] a = values;
        int mask = this.mask;
        // A null element throws NullPointerException here, so nulls can never be stored.
        int idx = mix(e.hashCode()) & mask;
        T ai = a[idx];
        if (ai != null) {
            if (ai.equals(e)) {
                return false;
            }
            else {
                for (;;) {
                    if (ai != null) {
                        if (ai.equals(e)) {
                            return false;
                        }
                        idx = (idx + 1) & mask;
                        ai = a[idx];
                    } else {
                        break;
                    }
                }
            }
        }

        a[idx] = e;

        int s = size + 1;
        size = s;
        // Rehashing at 75% keeps empty slots in the table, which every probe loop needs in order
        // to end.
        if (s >= threshold) {
            rehash();
        }
        return true;
    }

    public static int mix(int x) {
        // The multiply and the fold of the high half into the low half spread the hash bits, so
        // the low bits kept by the mask still vary.
        final int h = x * -1640531527; // 0x9E3779B9;
        return h ^ (h >>> 16);
    }

    private void rehash() {
        T[] a = values;
        int i = a.length;
        int newCap = i << 1;
        int mask = newCap - 1;

        @SuppressWarnings("unchecked")
        T[] b = (T[]) new Object[newCap];

        int s = size;
        // Walks the old array down from its end, skipping empty slots, and reinserts exactly size
        // entries. No equality checks are needed because the entries are already distinct.
        while (s-- != 0) {
            //noinspection StatementWithEmptyBody
            while (a[--i] == null) { }

            int pos = mix(a[i].hashCode()) & mask;
            if (b[pos] != null) {
                for (;;) {
                    pos = (pos + 1) & mask;
                    if (b[pos] == null) {
                        break;
                    }
                }
            }
            b[pos] = a[i];
        }

        this.mask = mask;
        threshold = (int) (newCap * 0.75f);
        values = b;
    }

    /**
     * pos0 is the slot of the entry being removed; copy and mask must be the set's current array
     * and mask.
     */
    public final void backShiftRemove(int pos0, Object[] copy, int mask) {
        --size;

        int last, slot;
        Object e;
        for (int pos1 = pos0; ; ) {
            last = pos1;
            pos1 = (pos1 + 1) & mask;
            // find the next entry that may be moved into the freed slot
            for (;;) {
                e = copy[pos1];
                if (e == null) {
                    copy[last] = null;
                    return;
                }
                slot = mix(e.hashCode()) & mask;
                // The entry at pos1 may move back into last only if its home slot lies outside the
                // cyclic range (last, pos1]. The second branch handles a probe that wrapped past
                // the array end. For example, with last 3, pos1 5 and slot 4 the entry stays,
                // while slot 2 would move.
                if (last <= pos1 ? last >= slot || slot > pos1
                        : last >= slot && slot > pos1) {
                    break;
                }
                pos1 = (pos1 + 1) & mask;
            }
            copy[last] = e;
        }
    }
}
