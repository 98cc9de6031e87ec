/*
 * Turns an elapsedRealtimeNanos start stamp into elapsed milliseconds as a double.
 */
package app.util3;

import android.os.SystemClock;

public final class ElapsedTimeUtils {
    public static final int ZERO = 0;
    /**
     * Equals 1e-6, so 2,500,000 ns becomes 2.5 ms.
     */
    public static final double NANOS_TO_MILLIS = 1.0d / Math.pow(10.0d, 6.0d);

    public static double elapsedMillis(long j) {
        return (SystemClock.elapsedRealtimeNanos() - j) * NANOS_TO_MILLIS;
    }
}
