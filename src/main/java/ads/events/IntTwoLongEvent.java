/*
 * Bundles an analytics event reference, an int and two longs, all set once by the constructor, as
 * a listener-set event. invoke casts each listener to AnalyticsListener and calls one no-argument
 * method on it.
 */
package ads.events;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class IntTwoLongEvent implements ListenerSet.Event {
    public final AnalyticsListener.OooO00o_2 event;
    public final int intValue;
    public final long longValue;
    public final long secondLongValue;

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).OooOoo();
    }

    public IntTwoLongEvent(AnalyticsListener.OooO00o_2 event, int intValue, long longValue, long secondLongValue) {
        this.event = event;
        this.intValue = intValue;
        this.longValue = longValue;
        this.secondLongValue = secondLongValue;
    }
}
