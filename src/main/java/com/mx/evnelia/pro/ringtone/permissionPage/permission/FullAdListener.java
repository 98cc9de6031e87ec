/*
 * Handles full-screen ad events for one PermissionBottomDialog through its pending-ad map, whose
 * entries are named by key followed by requestId. A rendered BaseFullUtils ad is stored on the
 * dialog and shown only while its entry is pending. Hiding, or a failed display, closes the
 * loading dialog. Rendering and hiding both remove the entry, so the same request cannot show
 * twice.
 */
package com.mx.evnelia.pro.ringtone.permissionPage.permission;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.mx.evnelia.pro.adplatform.full.BaseFullUtils;

import app.ads.model.AdLoader2;

import app.ads3.AdUtils;
import app.ads3.AdCallback;

import app.ad.splash.AppOpenAdUtils;

import app.config.AppConstants;

public final class FullAdListener implements AdCallback {
    public final PermissionBottomDialog dialog;
    public final String key;

    public FullAdListener(PermissionBottomDialog dialog, String key) {
        this.dialog = dialog;
        this.key = key;
    }

    @Override
    public final void onAdDisplayed() {
    }

    @Override
    public final void onAdDisplayFailed(@Nullable String adPlatform) {
        Activity activity = this.dialog.params.activity;
        if (activity != null && !activity.isDestroyed()) {
            if (this.dialog.adLoader != null) {
                this.dialog.adLoader.dismissSafely();
            }
            // After a failed display, the loading dialog is closed and AdUtils.handleAdShow is
            // called with the same key.
            AdUtils.handleAdShow(this.dialog.params.activity, this.key);
        }
    }

    @Override
    public final void onAdClicked() {
        // The click is recorded only during a cold start, when isColdStart equals 1.
        if (AppConstants.isColdStart == 1) {
            AppOpenAdUtils.adClicked = true;
        }
    }

    @Override
    public final void onAdHidden() {
        Activity activity = this.dialog.params.activity;
        if (activity != null && !activity.isDestroyed()) {
            if (this.dialog.adLoader != null) {
                this.dialog.adLoader.dismissSafely();
            }
            this.dialog.pendingAds.remove(this.key + this.dialog.requestId);
        }
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdRendered(@Nullable AdLoader2 ad, @Nullable View adView, @Nullable String adId) {
        if (ad instanceof BaseFullUtils) {
            PermissionBottomDialog dialog = this.dialog;
            dialog.fullAd = (BaseFullUtils) ad;
            if (dialog.pendingAds.containsKey(this.key + this.dialog.requestId)) {
                this.dialog.fullAd.show();
            }
        } else if (ad != null) {
            ad.onDestroy();
        }
        this.dialog.pendingAds.remove(this.key + this.dialog.requestId);
    }

    @Override
    public final void onAdLoadFailed(@Nullable String adError) {
        // This destroys the ad stored earlier, if there is one, and leaves the pending entry in
        // place.
        AdLoader2 ad = this.dialog.fullAd;
        if (ad != null) {
            ad.onDestroy();
        }
    }
}
