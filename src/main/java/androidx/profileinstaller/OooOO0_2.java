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
 * OooO00o picks the branch, and OooO0OO must be the type that branch casts to. The other ad
 * layer's case (statistics.platform) and the libraries' own lambdas merged here (the profile
 * installer's and the bidding SDK's) are left out with them.
 */
public final class OooOO0_2 implements Runnable {
    public final int OooO00o;
    public final Object OooO0OO;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.OooO00o) {
            case 1:
                final BannerMax bannerMax = (BannerMax) this.OooO0OO;
                // Without an ad id, no MaxAdView is built, and the request goes straight back to
                // the loader.
                if (TextUtils.isEmpty(bannerMax.getAdid())) {
                    StringDecoder2.decode(-9764607194620L);
                    AdPlatform adPlatform = AdManager.getInstance().platform;
                    if (adPlatform != null) {
                        adPlatform.isDebug();
                    }
                    bannerMax.getLoader().loadAd(bannerMax.getRequest());
                    return;
                }
                // SDK setup failures are only printed, so the view is still created and loaded.
                try {
                    AppLovinSdk.getInstance(bannerMax.getActivity()).setMediationProvider(StringDecoder2.decode(-9867686409724L));
                    AppLovinSdk.initializeSdk(bannerMax.getActivity(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final MaxBannerListener maxBannerListener = new MaxBannerListener(bannerMax);
                MaxAdView maxAdView = new MaxAdView(bannerMax.getAdid(), bannerMax.isBanner() ? MaxAdFormat.BANNER : MaxAdFormat.MREC, bannerMax.getActivity());
                // Stored before the listeners are attached, because the following lines read the
                // view back from bannerMax.maxBanner.
                bannerMax.maxBanner = maxAdView;
                maxAdView.setRevenueListener(new DelayedRunnable(bannerMax));
                MaxAdView maxAdView2 = bannerMax.maxBanner;
                maxAdView2.setListener(maxBannerListener);
                // Banners use width -1 (MATCH_PARENT) and 50 dp height. MREC uses 320 by 250 dp,
                // and both sizes are converted to pixels for the layout params.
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
                MaxAdView maxAdView3 = bannerMax.maxBanner;
                maxAdView3.setLayoutParams(new LinearLayout.LayoutParams(i, dpToPx));
                try {
                    if (!TextUtils.isEmpty(bannerMax.getPage())) {
                        MaxAdView maxAdView4 = bannerMax.maxBanner;
                        maxAdView4.setPlacement(bannerMax.getPage());
                    }
                    MaxAdView maxAdView5 = bannerMax.maxBanner;
                    maxAdView5.loadAd();
                    return;
                } catch (Exception e) {
                    maxBannerListener.onAdLoadFailed(bannerMax.getAdid(), null);
                    e.printStackTrace();
                    return;
                }
        }
    }

    public OooOO0_2(Object obj, int i) {
        this.OooO00o = i;
        this.OooO0OO = obj;
    }
}
