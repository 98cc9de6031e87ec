/*
 * Carries an analytics event reference and one int to ExoPlayer listeners. invoke casts each
 * listener to AnalyticsListener and calls two of its no-argument methods, always in the same
 * order.
 */
package ads.events;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class IntEvent implements ListenerSet.Event {
    public final AnalyticsListener.OooO00o_2 event;
    public final int intValue;

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.Oooo00O();
        analyticsListener.OooOO0o();
    }

    public IntEvent(AnalyticsListener.OooO00o_2 event, int intValue) {
        this.event = event;
        this.intValue = intValue;
    }
}
