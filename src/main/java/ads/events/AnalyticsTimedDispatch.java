/*
 * Listener-set event that stores a callback, timestamp and code. When invoked, it calls one method
 * on the ExoPlayer analytics listener it receives.
 */
package ads.events;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class AnalyticsTimedDispatch implements ListenerSet.Event {
    public final AnalyticsListener.OooO00o_2 callback;
    public final long timestamp;
    public final int code;


    public AnalyticsTimedDispatch(AnalyticsListener.OooO00o_2 callback, long timestamp, int code) {
        this.callback = callback;
        this.timestamp = timestamp;
        this.code = code;
    }

    /**
     * A listener of any other type makes the cast throw ClassCastException.
     */
    @Override
    public void invoke(Object argument) {
        ((AnalyticsListener) argument).OooOo();
    }
}
