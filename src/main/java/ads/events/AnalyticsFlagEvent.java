/*
 * Captures a listener handle and a boolean; invoke casts its argument to AnalyticsListener and
 * calls OooOOO on it, and any other argument type throws ClassCastException.
 */
package ads.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class AnalyticsFlagEvent implements callbacks.ResultCallback.Callback {
    public final AnalyticsListener.OooO00o_2 listener;
    public final boolean flag;

    public AnalyticsFlagEvent(AnalyticsListener.OooO00o_2 listener, boolean z) {
        this.listener = listener;
        this.flag = z;
    }

    @Override // callbacks.ResultCallback.Callback
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).OooOOO();
    }
}
