/*
 * Callback for the full-screen ad shown on entering the wallpaper preview. It keeps a rendered
 * BaseFullUtils on the activity and shows it no sooner than 2000 ms after startTime, at once or
 * through a posted AdShowRunnable. The activity's adShown flag decides whether the show happens
 * and is cleared after each attempt. The adDialog is dismissed when the ad hides or fails to
 * display, and a load failure destroys the stored fullUtils.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView;

import android.view.View;

import androidx.annotation.Nullable;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.adplatform.full.BaseFullUtils;

import app.ads.model.AdLoader2;

import app.ads3.AdCallback;

import app.ads3.AdUtils;

import app.ui.dialog.AdLoadingDialog;

import app.ad.splash.AppOpenAdUtils;

import app.config.AppConstants;

public final class VideoAdListener implements AdCallback {
    public final VideoPreviewActivity activity;
    public final String fullAdPlacement;
    /**
     * Load start in System.currentTimeMillis milliseconds; onAdRendered measures the 2000 ms
     * minimum from it.
     */
    public final long startTime;

    public VideoAdListener(VideoPreviewActivity videoPreviewActivity, long startTime) {
        this.activity = videoPreviewActivity;
        this.startTime = startTime;
        this.fullAdPlacement = "wallpaper_detail_enter_full";
    }

    @Override
    public final void onAdClicked() {
        if (AppConstants.pageCount == 1) {
            AppOpenAdUtils.adClicked = true;
        }
    }

    @Override
    public final void onAdDisplayFailed(@Nullable String str) {
        AdLoadingDialog adLoadingDialog = this.activity.adDialog;
        if (adLoadingDialog != null) {
            adLoadingDialog.dismissSafely();
        }
        AdUtils.handleAdShow(this.activity, this.fullAdPlacement);
    }

    @Override
    public final void onAdDisplayed() {
    }

    @Override
    public final void onAdHidden() {
        if (!this.activity.isDestroyed()) {
            AdLoadingDialog adLoadingDialog = this.activity.adDialog;
            if (adLoadingDialog != null) {
                adLoadingDialog.dismissSafely();
            }
        }
    }

    @Override
    public final void onAdLoadFailed(@Nullable String str) {
        AdLoader2 adLoader2 = this.activity.fullUtils;
        if (adLoader2 != null) {
            // Destroys the loader stored earlier, if any; the field keeps its reference.
            adLoader2.onDestroy();
        }
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdRendered(@Nullable AdLoader2 adLoader2, @Nullable View view, @Nullable String str) {
        // Only a BaseFullUtils is kept as the activity's fullUtils. Any other loader is destroyed
        // below.
        if (adLoader2 instanceof BaseFullUtils) {
            this.activity.fullUtils = (BaseFullUtils) adLoader2;
            if (System.currentTimeMillis() - this.startTime >= 2000) {
                VideoPreviewActivity videoPreviewActivity = this.activity;
                if (videoPreviewActivity.adShown) {
                    videoPreviewActivity.fullUtils.show();
                }
                this.activity.adShown = false;
                return;
            }
            // Example: rendered 1500 ms after startTime, the show is posted 500 ms later; at 1950
            // ms the 50 ms delay is raised to 100.
            App.postOnMainDelayed(new AdShowRunnable(this), Math.max(2000 - (System.currentTimeMillis() - this.startTime), 100));
            return;
        }
        adLoader2.onDestroy();
    }
}
