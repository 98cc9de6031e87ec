/*
 * When kind is 1, builds a MAX banner or MREC view for the BannerMax in target and starts loading
 * it; any other kind does nothing. With no ad id the request goes straight back to the BannerMax's
 * own loader. Otherwise the SDK is given its mediation provider and initialised, then a MaxAdView
 * is created, stored on bannerMax.maxBanner, given revenue and load listeners, sized, given a
 * placement and told to load.
 */
package androidx.profileinstaller;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.mx.evnelia.pro.adplatform.banner.BannerMax;

import app.core.AdManager;
import app.core.AdPlatform;

import ads.banner.callback.MaxBannerListener;

import app.strings2.StringDecoder2;

import app.ads.core.DelayedRunnable;

/**
 * kind picks the branch, and target must be the type that branch casts to. The other ad
 * layer's case (statistics.platform) and the libraries' own lambdas merged here (the profile
 * installer's and the bidding SDK's) are left out with them.
 */
public final class BannerMaxLoadRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 1:
                final BannerMax bannerMax = (BannerMax) this.target;
                // TextUtils.isEmpty is true for both null and "", so either kind of missing ad id
                // takes this path.
                if (TextUtils.isEmpty(bannerMax.getAdid())) {
                    StringDecoder2.decode(-9764607194620L);
                    AdPlatform adPlatform = AdManager.getInstance().platform;
                    if (adPlatform != null) {
                        adPlatform.isDebug();
                    }
                    bannerMax.getLoader().loadAd(bannerMax.getRequest());
                    return;
                }
                // A failure while setting up the SDK is only printed; building and loading the
                // view goes ahead.
                try {
                    AppLovinSdk.getInstance(bannerMax.getActivity()).setMediationProvider(StringDecoder2.decode(-9867686409724L));
                    AppLovinSdk.initializeSdk(bannerMax.getActivity(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final MaxBannerListener maxBannerListener = new MaxBannerListener(bannerMax);
                MaxAdView maxAdView = new MaxAdView(bannerMax.getAdid(), bannerMax.isBanner() ? MaxAdFormat.BANNER : MaxAdFormat.MREC, bannerMax.getActivity());
                // The view is stored first, because the listener, layout, placement and load calls
                // below all go through bannerMax.maxBanner.
                bannerMax.maxBanner = maxAdView;
                maxAdView.setRevenueListener(new DelayedRunnable(bannerMax));
                bannerMax.maxBanner.setListener(maxBannerListener);
                // Width is -1, the LayoutParams MATCH_PARENT value, for a banner, or 320dp for an
                // MREC; height is 50dp or 250dp. On a density-2 screen an MREC comes out 640 by
                // 500 pixels.
                int i = bannerMax.isBanner() ? -1 : AppLovinSdkUtils.dpToPx(bannerMax.getActivity(), 320);
                Activity activity;
                int heightDp;
                if (bannerMax.isBanner()) {
                    activity = bannerMax.getActivity();
                    heightDp = 50;
                } else {
                    activity = bannerMax.getActivity();
                    heightDp = 250;
                }
                int dpToPx = AppLovinSdkUtils.dpToPx(activity, heightDp);
                bannerMax.maxBanner.setLayoutParams(new LinearLayout.LayoutParams(i, dpToPx));
                // If setting the placement or loadAd throws, the same listener's onAdLoadFailed is
                // called with the ad id and a null error, so a failure here is reported like a
                // failed load.
                try {
                    if (!TextUtils.isEmpty(bannerMax.getPage())) {
                        bannerMax.maxBanner.setPlacement(bannerMax.getPage());
                    }
                    bannerMax.maxBanner.loadAd();
                    return;
                } catch (Exception e) {
                    maxBannerListener.onAdLoadFailed(bannerMax.getAdid(), null);
                    e.printStackTrace();
                    return;
                }
        }
    }

    public BannerMaxLoadRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
