/*
 * Receives events for the full screen ad shown on entering the wallpaper preview. When a full
 * screen loader renders, it is stored on the activity. It is then shown right away or after a
 * delay, so that at least two seconds pass after startTime. The delay is done by posting a
 * DelayedAdShow, and both paths share and clear the activity's adShowing flag. Hide and
 * display-failure events dismiss the activity's ad dialog.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView;

import android.view.View;

import androidx.annotation.Nullable;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.adplatform.full.BaseFullUtils;

import app.ads.model.AdLoader2;

import app.ads3.AdCallback;
import app.ads3.AdUtils;

import app.ad.splash.AppOpenAdUtils;

import app.config.AppConstants;

/** Ad callback for the full screen ad shown when entering the wallpaper preview. */
public final class PreviewAdListener implements AdCallback {
    public final PreviewActivity activity;
    /**
     * startTime is the moment the ad request began, in milliseconds, and the two-second wait is
     * measured from it.
     */
    public final long startTime;
    public final String placement;

    public PreviewAdListener(PreviewActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
        this.placement = "wallpaper_detail_enter_full";
    }

    @Override
    public final void onAdLoaded() {}

    @Override
    public final void onAdDisplayed() {}

    @Override
    public final void onAdHidden() {
        // Touching the dialog after the activity is destroyed is skipped.
        if (activity.isDestroyed()) return;
        if (activity.fullAdDialog != null) {
            activity.fullAdDialog.dismissSafely();
        }
    }

    @Override
    public final void onAdDisplayFailed(@Nullable String error) {
        if (activity.fullAdDialog != null) {
            activity.fullAdDialog.dismissSafely();
        }
        // After a display failure, the placement is handed to AdUtils.handleAdShow once the dialog
        // is dismissed.
        AdUtils.handleAdShow(activity, placement);
    }

    @Override
    public final void onAdRendered(@Nullable AdLoader2 loader, @Nullable View view, @Nullable String placementType) {
        // Only a BaseFullUtils loader is kept. Any other non-null loader is destroyed right away,
        // and a null loader is ignored.
        if (loader instanceof BaseFullUtils) {
            activity.fullUtils = (BaseFullUtils) loader;
            // Show at once when two seconds have passed since the start
            if (System.currentTimeMillis() - startTime >= 2000) {
                if (activity.adShowing) {
                    activity.fullUtils.show();
                }
                activity.adShowing = false;
            } else {
                // Delayed display
                long delay = Math.max(2000 - (System.currentTimeMillis() - startTime), 100);
                App.postOnMainDelayed(new DelayedAdShow(this), delay);
            }
        } else if (loader != null) {
            loader.onDestroy();
        }
    }

    @Override
    public final void onAdLoadFailed(@Nullable String error) {
        // This destroys whatever loader is already stored on the activity, if any. The field
        // itself is left in place.
        if (activity.fullUtils != null) {
            activity.fullUtils.onDestroy();
        }
    }

    @Override
    public final void onAdClicked() {
        // The click marks the app-open ad as clicked only when pageCount is exactly 1.
        if (AppConstants.pageCount == 1) {
            AppOpenAdUtils.adClicked = true;
        }
    }
}
