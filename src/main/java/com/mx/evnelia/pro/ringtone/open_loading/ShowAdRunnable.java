/*
 * Does the same as ShowAdFallbackRunnable. If the activity still exists, it hides placeholderView
 * and shows the slot's container when present. It then sets adPosition to APPOPEN and shows
 * openUtils.
 */
package com.mx.evnelia.pro.ringtone.open_loading;

import android.view.View;

import com.mx.evnelia.pro.utils.splash.AD_POSITION;

import app.ad.splash.AppOpenAdUtils;

public final class ShowAdRunnable implements Runnable {
    public final OpenLoadingActivity activity;

    public ShowAdRunnable(OpenLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isDestroyed()) {
            activity.placeholderView.setVisibility(View.GONE);
            View view2 = activity.adRequest.container;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
            // Set before show(), so adPosition already holds APPOPEN while the ad shows.
            AppOpenAdUtils.adPosition = AD_POSITION.APPOPEN;
            activity.adRequest.openUtils.show();
        }
    }
}
