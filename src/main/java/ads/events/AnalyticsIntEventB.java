/*
 * Keeps a listener handle and an int from construction; invoke casts the received object to
 * AnalyticsListener and calls Oooo00o, throwing ClassCastException for other types.
 */
package ads.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class AnalyticsIntEventB implements callbacks.ResultCallback.Callback {
    public final AnalyticsListener.OooO00o_2 listener;
    public final int value;

    public AnalyticsIntEventB(AnalyticsListener.OooO00o_2 listener, int i) {
        this.listener = listener;
        this.value = i;
    }

    @Override // callbacks.ResultCallback.Callback
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).Oooo00o();
    }
}
