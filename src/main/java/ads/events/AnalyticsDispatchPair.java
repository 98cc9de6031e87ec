/*
 * Holds a listener handle and a frame info; invoke casts its argument to AnalyticsListener and
 * makes two listener calls, OoooooO then OooooO0, in that order.
 */
package ads.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class AnalyticsDispatchPair implements callbacks.ResultCallback.Callback {
    public final AnalyticsListener.OooO00o_2 listener;
    public final playback.FrameInfo eventSource;

    public AnalyticsDispatchPair(AnalyticsListener.OooO00o_2 listener, playback.FrameInfo eventSource) {
        this.listener = listener;
        this.eventSource = eventSource;
    }

    @Override // callbacks.ResultCallback.Callback
    public final void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.OoooooO();
        // Reading eventSource.value dereferences the frame info, so a null eventSource throws
        // after the first listener call has run but before the second one.
        int i = this.eventSource.value;
        analyticsListener.OooooO0();
    }
}
