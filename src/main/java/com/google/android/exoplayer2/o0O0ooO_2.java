/*
 * Immutable pair of non-negative longs, OooO00o and OooO0O0, compared by value, with OooO0OO as
 * the shared (0, 0) pair. The constructor checks both arguments through
 * Preconditions2.checkArgument before storing them.
 */
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

import playerutil.Preconditions2;

public final class o0O0ooO_2 {
    public static final o0O0ooO_2 OooO0OO;
    public final long OooO00o;
    public final long OooO0O0;

    static {
        o0O0ooO_2 zero = new o0O0ooO_2(0, 0);
        new o0O0ooO_2(Long.MAX_VALUE, Long.MAX_VALUE);
        new o0O0ooO_2(Long.MAX_VALUE, 0);
        new o0O0ooO_2(0, Long.MAX_VALUE);
        OooO0OO = zero;
    }

    public o0O0ooO_2(long first, long second) {
        Preconditions2.checkArgument(first >= 0);
        Preconditions2.checkArgument(second >= 0);
        this.OooO00o = first;
        this.OooO0O0 = second;
    }

    public final boolean equals(@Nullable Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        o0O0ooO_2 longPair = (o0O0ooO_2) obj;
        if (this.OooO00o != longPair.OooO00o || this.OooO0O0 != longPair.OooO0O0) {
            return false;
        }
        return z;
    }

    public final int hashCode() {
        // Each long is cast to int, keeping its low 32 bits: (3, 5) hashes to 3 * 31 + 5 = 98.
        // Pairs that differ only in high bits collide, and equals still tells them apart.
        return (((int) this.OooO00o) * 31) + ((int) this.OooO0O0);
    }
}
