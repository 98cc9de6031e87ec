/*
 * Captures a listener handle, a boolean and an int; invoke casts its argument to AnalyticsListener
 * and calls OooO00o on it, so an argument of another type throws ClassCastException.
 */
package ads.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class AnalyticsFlagIntEvent implements callbacks.ResultCallback.Callback {
    public final AnalyticsListener.OooO00o_2 listener;
    public final boolean flag;
    public final int count;

    public AnalyticsFlagIntEvent(AnalyticsListener.OooO00o_2 listener, boolean z, int i) {
        this.listener = listener;
        this.flag = z;
        this.count = i;
    }

    @Override // callbacks.ResultCallback.Callback
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).OooO00o();
    }
}
