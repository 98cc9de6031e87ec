/*
 * Captures a listener handle, a payload object and a long; invoke casts its argument to
 * AnalyticsListener and calls onRenderedFirstFrame with no arguments, so a non-listener argument
 * throws ClassCastException.
 */
package ads.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class AnalyticsFirstFrameEvent implements callbacks.ResultCallback.Callback {
    public final AnalyticsListener.OooO00o_2 listener;
    public final Object payload;
    public final long timestamp;

    public AnalyticsFirstFrameEvent(AnalyticsListener.OooO00o_2 listener, Object obj, long j) {
        this.listener = listener;
        this.payload = obj;
        this.timestamp = j;
    }

    @Override // callbacks.ResultCallback.Callback
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onRenderedFirstFrame();
    }
}
