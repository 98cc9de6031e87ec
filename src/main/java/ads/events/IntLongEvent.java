/*
 * Stores an analytics event reference with an int and a long. When the listener set delivers it,
 * invoke casts the listener to AnalyticsListener and calls a single method that takes no
 * arguments.
 */
package ads.events;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class IntLongEvent implements ListenerSet.Event {
    public final AnalyticsListener.OooO00o_2 event;
    public final int intValue;
    public final long longValue;

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).Oooo0();
    }

    public IntLongEvent(AnalyticsListener.OooO00o_2 event, int intValue, long longValue) {
        this.event = event;
        this.intValue = intValue;
        this.longValue = longValue;
    }
}
