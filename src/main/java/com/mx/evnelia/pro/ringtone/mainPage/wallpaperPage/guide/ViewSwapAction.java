package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import android.view.View;

import com.mx.evnelia.pro.statistics.utils.action.Action0;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;

/**
 * Holds two objects for two roles: as an Action0 both must be Views, as a ListenerSet.Event an
 * EventTime and a MediaLoadData.
 */
public final class ViewSwapAction implements Action0, ListenerSet.Event {
    public final Object first;
    public final Object second;

    public ViewSwapAction(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void call() {
        View view1 = (View) this.first;
        View view2 = (View) this.second;
        // 8 is View.GONE and 0 is View.VISIBLE: first is hidden, then second is shown.
        view1.setVisibility(8);
        view2.setVisibility(0);
    }

    @Override
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.OooO0OO((AnalyticsListener.EventTime) this.first, (MediaLoadData) this.second, (AnalyticsListener) obj);
    }
}
