/*
 * Runnable that branches on an int kind given at construction. Kind 0 passes the stored target to
 * a static MraidAdRenderer method, and every other kind passes it to a static
 * DefaultAnalyticsCollector method. The target's type must match, or the cast throws.
 */
package com.renlarix.sdk.mraid;

import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class OooO0O0_2 implements Runnable {
    public final int OooO00o;
    public final Object OooO0OO;

    public OooO0O0_2(Object target, int kind) {
        this.OooO00o = kind;
        this.OooO0OO = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.OooO00o) {
            case 0:
                MraidAdRenderer.OooO0Oo((MraidAdRenderer) this.OooO0OO);
                return;
            default:
                DefaultAnalyticsCollector.OooO0O0((DefaultAnalyticsCollector) this.OooO0OO);
                return;
        }
    }
}
