/*
 * Callback for the full-screen ad shown when the wallpaper preview opens, under the placement
 * "wallpaper_detail_enter_full". A rendered ad of type BaseFullUtils is stored in the activity and
 * shown only while the activity's interstitialShown flag is set, after which the flag is cleared.
 * Rendered loaders of other types and failed loads are destroyed. Display failures and hiding both
 * close the activity's interstitial dialog.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import android.view.View;

import androidx.annotation.Nullable;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.adplatform.full.BaseFullUtils;

import app.ads.model.AdLoader2;

import app.ads3.AdCallback;
import app.ads3.AdUtils;

import dialog.AdDialog;

import app.ad.splash.AppOpenAdUtils;

import app.config.AppConstants;

public final class PreviewAdListener implements AdCallback {
  public final PreviewActivity activity;
  public final String placement;
  public final long startTime;

  @Override
  public final void onAdClicked() {
    // The click is flagged for the app-open ad logic only when pageCount is 1.
    if (AppConstants.pageCount == 1) {
      AppOpenAdUtils.adClicked = true;
    }
  }

  @Override
  public final void onAdDisplayFailed(@Nullable String str) {
    AdDialog interstitialAd = this.activity.interstitialAd;
    if (interstitialAd != null) {
      interstitialAd.dismissSafely();
    }
    // After closing the dialog, passes the failure on with this listener's placement.
    AdUtils.handleAdShow(this.activity, this.placement);
  }

  @Override
  public final void onAdDisplayed() {
  }

  @Override
  public final void onAdHidden() {
    if (this.activity.isDestroyed()) {
      return;
    }
    PreviewActivity previewActivity = this.activity;
    AdDialog interstitialAd = previewActivity.interstitialAd;
    if (interstitialAd != null) {
      interstitialAd.dismissSafely();
    }
  }

  @Override
  public final void onAdLoadFailed(@Nullable String str) {
    AdLoader2 iAdUtils = this.activity.fullAdUtils;
    if (iAdUtils != null) {
      iAdUtils.onDestroy();
    }
  }

  @Override
  public final void onAdLoaded() {
  }

  // Shows the full-screen ad no earlier than two seconds after startTime
  @Override
  public final void onAdRendered(@Nullable AdLoader2 iAdUtils, @Nullable View view, @Nullable String str) {
    if (iAdUtils instanceof BaseFullUtils) {
      this.activity.fullAdUtils = (BaseFullUtils) iAdUtils;
      if (System.currentTimeMillis() - this.startTime >= 2000) {
        PreviewActivity previewActivity = this.activity;
        if (previewActivity.interstitialShown) {
          previewActivity.fullAdUtils.show();
        }
        this.activity.interstitialShown = false;
        return;
      }
      // Waits out the rest of the two seconds, with a floor of 100 ms. Example: 500 ms elapsed
      // gives 1500, while 1950 elapsed gives 50, which is raised to 100.
      App.postOnMainDelayed(new DelayedShowRunnable(this), Math.max(2000 - (System.currentTimeMillis() - this.startTime), 100));
      return;
    }
    // A loader of any other type is not kept and is destroyed.
    if (iAdUtils != null) {
      iAdUtils.onDestroy();
    }
  }

  public PreviewAdListener(PreviewActivity previewActivity, long j) {
    this.activity = previewActivity;
    this.startTime = j;
    this.placement = "wallpaper_detail_enter_full";
  }
}
