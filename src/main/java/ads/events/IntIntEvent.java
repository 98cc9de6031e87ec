/*
 * Holds an analytics event reference and two ints for ExoPlayer's listener set. invoke casts each
 * listener to AnalyticsListener, throwing ClassCastException for other types, and calls one
 * no-argument method.
 */
package ads.events;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class IntIntEvent implements ListenerSet.Event {
    public final AnalyticsListener.OooO00o_2 event;
    public final int intValue;
    public final int secondIntValue;

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).OooO0oo();
    }

    public IntIntEvent(AnalyticsListener.OooO00o_2 event, int intValue, int secondIntValue) {
        this.event = event;
        this.intValue = intValue;
        this.secondIntValue = secondIntValue;
    }
}
