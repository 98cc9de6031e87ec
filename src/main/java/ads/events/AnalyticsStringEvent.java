/*
 * Captures a listener handle and a string; invoke casts its argument to AnalyticsListener and
 * calls OoooOoO on it, and any other argument type throws ClassCastException.
 */
package ads.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class AnalyticsStringEvent implements callbacks.ResultCallback.Callback {
    public final AnalyticsListener.OooO00o_2 listener;
    public final String text;

    public AnalyticsStringEvent(AnalyticsListener.OooO00o_2 listener, String str) {
        this.listener = listener;
        this.text = str;
    }

    @Override // callbacks.ResultCallback.Callback
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).OoooOoO();
    }
}
