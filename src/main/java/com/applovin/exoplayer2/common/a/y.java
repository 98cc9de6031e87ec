/*
 * Static helpers over iterators. They drain or filter a source through its iterator's remove,
 * compare two iterators element by element, copy elements into a collection, format elements as a
 * bracketed list, and take the first or last element. They also supply shared empty iterators and
 * a one-element iterator. The helpers that remove elements need an iterator that supports remove,
 * and every helper consumes the iterators it is given.
 */
package com.applovin.exoplayer2.common.a;

import app.util.StringBuilders;

import com.applovin.exoplayer2.common.base.Objects;
import com.applovin.exoplayer2.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class y {

    /**
     * A shared iterator with no elements: hasNext is false and next throws, so remove can never
     * follow a returned element and only reports through j.a(false).
     */
    public enum b implements Iterator<Object> {
        INSTANCE;

        @Override // java.util.Iterator
        public boolean hasNext() {
            return false;
        }

        @Override // java.util.Iterator
        public Object next() {
            throw new NoSuchElementException();
        }

        @Override // java.util.Iterator
        public void remove() {
            j.a(false);
        }
    }

    /**
     * Removes each element that the collection contains and returns true if anything was removed;
     * for example, [1, 2, 3] filtered with {2} leaves [1, 3] and returns true.
     */
    @CanIgnoreReturnValue
    public static boolean a(Iterator<?> it, Collection<?> collection) {
        Preconditions.checkNotNull(collection);
        boolean changed = false;
        while (it.hasNext()) {
            if (collection.contains(it.next())) {
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Empties the source by calling next before each remove, as Iterator requires; only the
     * iterator is checked for null.
     */
    public static void d(Iterator<?> it) {
        Preconditions.checkNotNull(it);
        while (it.hasNext()) {
            it.next();
            it.remove();
        }
    }

    /**
     * Returns true only for equal lengths and pairwise equal elements, with two nulls counted as
     * equal; for example, [1, 2] against [1, 2, 3] ends its loop while other still has 3, so the
     * result is false.
     */
    public static boolean a(Iterator<?> it, Iterator<?> other) {
        while (it.hasNext()) {
            if (!other.hasNext()) {
                return false;
            }
            if (!Objects.equal(it.next(), other.next())) {
                return false;
            }
        }
        return !other.hasNext();
    }

    /**
     * The |= adds every element rather than stopping at the first change; for example, adding [1,
     * 1] to an empty set gives true, then false, and returns true.
     */
    @CanIgnoreReturnValue
    public static <T> boolean a(Collection<T> collection, Iterator<? extends T> it) {
        Preconditions.checkNotNull(collection);
        Preconditions.checkNotNull(it);
        boolean changed = false;
        while (it.hasNext()) {
            changed |= collection.add(it.next());
        }
        return changed;
    }

    /**
     * A null result can mean either an empty iterator or a removed null element.
     */
    @NullableDecl
    public static <T> T c(Iterator<T> it) {
        if (it.hasNext()) {
            T next = it.next();
            it.remove();
            return next;
        }
        return null;
    }

    /**
     * The first flag puts ", " only between elements, so [a, b] becomes "[a, b]" and an empty
     * iterator gives "[]".
     */
    public static String a(Iterator<?> it) {
        StringBuilder newBuilderWithChar = StringBuilders.newBuilderWithChar('[');
        boolean first = true;
        while (it.hasNext()) {
            if (!first) {
                newBuilderWithChar.append(", ");
            }
            first = false;
            newBuilderWithChar.append(it.next());
        }
        return newBuilderWithChar.append(']').toString();
    }

    @NullableDecl
    public static <T> T a(Iterator<? extends T> it, @NullableDecl T defaultValue) {
        return it.hasNext() ? it.next() : defaultValue;
    }

    /**
     * The unchecked cast never yields a wrong-typed element because the shared instance has none.
     */
    public static <T> ay<T> b() {
        return (ay<T>) a_2.a;
    }

    public static <T> Iterator<T> c() {
        return (Iterator<T>) b.INSTANCE;
    }

    public static <T> ax<T> a() {
        return b();
    }

    /**
     * An indexed iterator over a slice of an array; the superclass holds size and position, and
     * element i is read at b[c + i], so offset 2 and i = 1 read b[3].
     */
    public static final class a_2<T> extends com.applovin.exoplayer2.common.a.a_2<T> {
        private final T[] b;
        private final int c;
        public static final ay<Object> a = new a_2(new Object[0], 0, 0, 0);

        public a_2(T[] array, int offset, int size, int position) {
            super(size, position);
            this.b = array;
            this.c = offset;
        }

        @Override
        public T a(int i) {
            return this.b[this.c + i];
        }
    }

    /**
     * The flag a flips on the first next, so hasNext is true exactly once and a second next
     * throws.
     */
    public static <T> ax<T> a(@NullableDecl final T value) {
        return new ax<T>() {
            public boolean a;

            @Override // java.util.Iterator
            public boolean hasNext() {
                return !this.a;
            }

            @Override // java.util.Iterator
            public T next() {
                if (this.a) {
                    throw new NoSuchElementException();
                }
                this.a = true;
                return (T) value;
            }
        };
    }

    /**
     * Advances until nothing remains and returns the last element; on an empty iterator the first
     * next throws NoSuchElementException.
     */
    public static <T> T b(Iterator<T> it) {
        while (true) {
            T next = it.next();
            if (!it.hasNext()) {
                return next;
            }
        }
    }
}
