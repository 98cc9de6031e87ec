/*
 * Captures a listener handle plus a load info and load data pair; invoke casts its argument to
 * AnalyticsListener and calls Oooo0OO on it, and any other argument type throws
 * ClassCastException.
 */
package ads.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class AnalyticsDataEvent implements callbacks.ResultCallback.Callback {
    public final AnalyticsListener.OooO00o_2 listener;
    public final loading.LoadInfo source;
    public final loading.LoadData sink;

    public AnalyticsDataEvent(AnalyticsListener.OooO00o_2 listener, loading.LoadInfo source, loading.LoadData sink) {
        this.listener = listener;
        this.source = source;
        this.sink = sink;
    }

    @Override // callbacks.ResultCallback.Callback
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).Oooo0OO();
    }
}
