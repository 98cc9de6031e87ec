/*
 * Lock-free arithmetic on an AtomicLong request counter, where Long.MAX_VALUE means unbounded and
 * is never changed. addCap and subtractCap retry compare-and-set until no other thread has changed
 * the value between the read and the write.
 */
package rx.internal;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.concurrent.atomic.AtomicLong;

import androidx.profileinstaller.StringConcatUtil;

import rx.plugins.ErrorHandler;

public final class BackpressureHelper {
    public static long addCap(@NonNull AtomicLong requested, long n) {
        long r;
        long u;
        do {
            r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            u = addCapped(r, n);
        } while (!requested.compareAndSet(r, u));
        // Returns the value before the add. For example, a counter at 5 plus 3 stores 8 and
        // returns 5.
        return r;
    }

    public static long addCapped(long a, long b) {
        // For non-negative inputs, a sum that overflows into a negative is clamped. For example,
        // Long.MAX_VALUE - 1 plus 2 yields Long.MAX_VALUE.
        long u = a + b;
        if (u < 0) {
            return Long.MAX_VALUE;
        }
        return u;
    }

    public static long subtractCap(@NonNull AtomicLong requested, long n) {
        long r;
        long u;
        do {
            r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            u = r - n;
            // Producing more than was requested reports an error and clamps to zero. For example,
            // 2 minus 5 reports -3 and stores 0.
            if (u < 0) {

                ErrorHandler.onError(new IllegalStateException(StringConcatUtil.concat("More produced than requested: ", u)));
                u = 0;
            }
        } while (!requested.compareAndSet(r, u));
        // Unlike addCap, this returns the new value.
        return u;
    }
}
