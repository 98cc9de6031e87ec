/*
 * Callback for the homepage banner on a MainActivity. Loading clears the activity's ad container,
 * rendering swaps in the banner view and hides the placeholder, and a display failure is passed to
 * AdUtils under the homepage_banner placement.
 */
package com.mx.evnelia.pro.ringtone.mainPage;

import android.view.View;

import androidx.annotation.Nullable;

import com.mx.evnelia.pro.adplatform.banner.BaseBannerUtils;

import app.ads.model.AdLoader2;

import app.ads3.AdUtils;
import app.ads3.AdCallback;

public final class BannerAdListener2 implements AdCallback {
    public final MainActivity activity;

    public BannerAdListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        if (activity.adContainerLayout!=null){
            activity.adContainerLayout.removeAllViews();
        }
    }

    @Override
    public final void onAdLoadFailed(@Nullable String errorMessage) {
    }

    @Override
    public final void onAdRendered(@Nullable AdLoader2 adLoader, @Nullable View view, @Nullable String placement) {
        // Returns early once the activity is destroyed, so no views of a finished activity are
        // touched.
        if (activity.isDestroyed()) return;
        // Only a BaseBannerUtils loader is kept on the activity; any other non-null loader is
        // destroyed right away because nothing holds on to it.
        if (adLoader instanceof BaseBannerUtils) {
            activity.bannerAd = (BaseBannerUtils) adLoader;
            activity.adContainerLayout.removeAllViews();
            activity.adContainerLayout.addView(view);
            activity.adContainerLayout.invalidate();
            activity.bannerPlaceholder.setVisibility(View.GONE);
        } else if (adLoader != null) {
            adLoader.onDestroy();
        }
    }

    @Override
    public final void onAdDisplayed() {
    }

    @Override
    public final void onAdDisplayFailed(@Nullable String errorMessage) {
        AdUtils.handleAdShow(activity, "homepage_banner");
    }

    @Override
    public final void onAdHidden() {
        activity.bannerPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public final void onAdClicked() {
    }
}
