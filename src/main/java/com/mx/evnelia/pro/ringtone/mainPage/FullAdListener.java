/*
 * Callback for the full-screen ad shown on entering the wallpaper tab. Rendering stores the loader
 * on MainActivity and shows it no sooner than two seconds after startTime, either at once or
 * through a posted DelayedFullAdRunnable. isWallpaperTabAdShown gates each show and is cleared
 * after each attempt. A display failure and hiding both dismiss the wallpaper tab dialog when it
 * exists.
 */
package com.mx.evnelia.pro.ringtone.mainPage;

import android.view.View;

import androidx.annotation.Nullable;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.adplatform.full.BaseFullUtils;

import app.ads.model.AdLoader2;

import app.ads3.AdUtils;
import app.ads3.AdCallback;

import app.ad.splash.AppOpenAdUtils;

import app.config.AppConstants;

public final class FullAdListener implements AdCallback {
    public final MainActivity activity;
    /**
     * Time the ad request began, as System.currentTimeMillis, used to enforce the two-second
     * minimum before showing.
     */
    public final long startTime;
    public final String placement;

    public FullAdListener(MainActivity activity, long startTime) {
        super();
        this.activity = activity;
        this.startTime = startTime;
        this.placement = "wallpaper_tab_enter_full";
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdLoadFailed(@Nullable String errorMessage) {
        if (activity.wallpaperFullAd != null) {
            activity.wallpaperFullAd.onDestroy();
        }
    }

    @Override
    public final void onAdRendered(@Nullable AdLoader2 adLoader, @Nullable View view, @Nullable String placement) {
        if (adLoader instanceof BaseFullUtils) {
            activity.wallpaperFullAd = (BaseFullUtils) adLoader;
            if (System.currentTimeMillis() - startTime >= 2000) {
                if (activity.isWallpaperTabAdShown) {
                    activity.wallpaperFullAd.show();
                }
                activity.isWallpaperTabAdShown = false;
            } else {
                // Waits out the rest of the two seconds with a floor of 100 ms: an ad rendered 500
                // ms after start waits max(1500, 100) = 1500 ms, and one rendered at 1950 ms waits
                // 100 ms.
                App.postOnMainDelayed(new DelayedFullAdRunnable(this), Math.max(2000L - (System.currentTimeMillis() - startTime), 100L));
            }
        } else {
            adLoader.onDestroy();
        }
    }

    @Override
    public final void onAdDisplayed() {
    }

    @Override
    public final void onAdDisplayFailed(@Nullable String errorMessage) {
        if (activity.wallpaperTabDialog != null) {
            activity.wallpaperTabDialog.dismissSafely();
        }

        AdUtils.handleAdShow(activity, placement);
    }

    @Override
    public final void onAdHidden() {
        if (activity.isDestroyed()) return;
        if (activity.wallpaperTabDialog != null) {
            activity.wallpaperTabDialog.dismissSafely();
        }
        activity.isWallpaperTabAdShown = false;
    }

    @Override
    public final void onAdClicked() {
        // The app-open ad click flag is set only when AppConstants.pageCount equals 1.
        if (AppConstants.pageCount == 1) {
            AppOpenAdUtils.adClicked = true;
        }
    }
}
