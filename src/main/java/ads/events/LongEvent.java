/*
 * Wraps an analytics event reference and one long as an ExoPlayer listener-set event. invoke casts
 * the listener to AnalyticsListener and calls one method with no arguments.
 */
package ads.events;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class LongEvent implements ListenerSet.Event {
    public final AnalyticsListener.OooO00o_2 event;
    public final long longValue;

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).OooO0oO();
    }

    public LongEvent(AnalyticsListener.OooO00o_2 event, long longValue) {
        this.event = event;
        this.longValue = longValue;
    }
}
