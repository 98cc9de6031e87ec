/*
 * Adapts one event object to both the ExoPlayer and the media3 listener-set event interfaces, so
 * the same instance can be queued on either set. The invoke method picks its branch by kind and
 * casts the listener argument to match.
 */
package ads.events;


import com.google.android.exoplayer2.analytics.AnalyticsListener;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatch implements com.google.android.exoplayer2.util.ListenerSet.Event,
        ListenerSet.Event {
    public final int kind;
    public final Object eventTime;
    public final int index;

    public AnalyticsEventDispatch(Object eventTime, int index, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.index = index;
    }

    @Override
    public void invoke(Object argument) {
        // Kind 0 calls the ExoPlayer listener and leaves eventTime and index unused. Every other
        // kind passes both of them, with a media3 listener, to the collector's static helper.
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) argument).OooOoO0();
                break;
            default:
                // eventTime must hold a media3 EventTime here, or the cast throws.
                DefaultAnalyticsCollector.OoooOo0(
                        (io.bidmachine.media3.exoplayer.analytics.AnalyticsListener.EventTime)this.eventTime,
                        this.index,
                        (io.bidmachine.media3.exoplayer.analytics.AnalyticsListener)argument);
        }
    }

}
