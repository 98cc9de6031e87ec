/*
 * Reveals and shows the app-open ad on OpenLoadingActivity, unless the activity is destroyed. It
 * hides the placeholder, shows the ad container if set, records APPOPEN as the ad position, then
 * shows openUtils.
 */
package com.mx.evnelia.pro.ringtone.open_loading;

import android.view.View;

import com.mx.evnelia.pro.utils.splash.AD_POSITION;

import app.ad.splash.AppOpenAdUtils;

public final class ShowAdFallbackRunnable implements Runnable {
    public final OpenLoadingActivity activity;

    public ShowAdFallbackRunnable(OpenLoadingActivity activity) {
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
            AppOpenAdUtils.adPosition = AD_POSITION.APPOPEN;
            // adRequest.openUtils must be set before this task runs.
            activity.adRequest.openUtils.show();
        }
    }
}
