package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import android.view.View;

import com.mx.evnelia.pro.statistics.utils.action.Action0;

/**
 * Hides the first view and shows the second; both must be Views. (Its BidMachine media3
 * analytics-event role, a library internal, is left to that library.)
 */
public final class ViewSwapAction implements Action0 {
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
}
