/*
 * Captures a listener handle, a string tag and two long times; invoke casts its argument to
 * AnalyticsListener and calls OoooO, OoooOo0 and OooooOO in that fixed order.
 */
package ads.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class AnalyticsTripleEvent implements callbacks.ResultCallback.Callback {
    public final AnalyticsListener.OooO00o_2 listener;
    public final String tag;
    public final long startTime;
    public final long endTime;

    public AnalyticsTripleEvent(AnalyticsListener.OooO00o_2 listener, String str, long j, long j2) {
        this.listener = listener;
        this.tag = str;
        this.startTime = j;
        this.endTime = j2;
    }

    @Override // callbacks.ResultCallback.Callback
    public final void invoke(Object obj) {
        // A non-listener argument throws ClassCastException here, before any of the three listener
        // calls runs.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.OoooO();
        analyticsListener.OoooOo0();
        analyticsListener.OooooOO();
    }
}
