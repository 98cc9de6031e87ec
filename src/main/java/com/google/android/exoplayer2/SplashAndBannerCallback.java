/*
 * Runs either an Action0 step or a Google Mobile Ads banner revenue report, depending on which
 * interface method is called and, for call, on kind. The default branch of call forwards to a
 * MiddleAction0 target, kind 2 shows the splash loading view, and onPaidEvent expects a
 * BannerAdmob target and records its revenue.
 */
package com.google.android.exoplayer2;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.github.dranorix.utils.action.MiddleAction0;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.mx.evnelia.pro.adplatform.banner.BannerAdmob;
import com.mx.evnelia.pro.ringtone.flashScreenPage.SplashActivity;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.ads.model.AdLoader2;
import app.core.AdManager;
import app.core.AdPlatform;
import app.ads3.AdRevenueTracker;
import app.stats.StatReporter;
import strings.StringCipher;

/**
 * Shared callback; {@link #kind} selects which behaviour a call runs. The branch that served
 * ExoPlayer's listeners belongs to the library.
 */
public final class SplashAndBannerCallback implements OnPaidEventListener, Action0 {
    public final int kind;
    public final Object target;

    public SplashAndBannerCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void call() {
        // Every kind other than 2 lands in default, where a null target throws
        // NullPointerException.
        switch (kind) {
            default: {
                MiddleAction0 action0 = (MiddleAction0) target;
                action0.call();
                break;
            }
            case 2: {
                SplashActivity splashActivity = (SplashActivity) target;
                // Views are only touched while the activity is neither destroyed nor finishing;
                // setVisibility(0) is View.VISIBLE, applied before the Lottie animation starts.
                if (!splashActivity.isDestroyed() && !splashActivity.isFinishing()) {
                    View view = splashActivity.loadingLayout;
                    view.setVisibility(0);
                    LottieAnimationView lottieAnimationView = splashActivity.openLoadingView;
                    lottieAnimationView.playAnimation();
                }
                break;
            }
        }
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AdLoader2 bannerAd = (BannerAdmob) target;
        AdRevenueTracker.trackAdRevenue(adValue);
        // Micros are millionths of the currency unit, so 250,000 becomes 0.25, which is reported
        // to StatReporter as text with the ad's activity, page, platform name and type, and adid.
        double value = adValue.getValueMicros() / 1_000000.0;
        new StringBuilder().append(StringCipher.decode(-2733745731068L)).append(value).append(StringCipher.decode(-2832529978876L)).append(adValue.getCurrencyCode());
        AdPlatform adPlatform = AdManager.getInstance().platform;
        if (adPlatform != null) adPlatform.isDebug();
        StatReporter.recordEvent(bannerAd.getActivity(), bannerAd.getPage(), StringCipher.decode(-2905544422908L), PlatformName.getName(bannerAd.getAdsStatus().name), PlatformType.getName(bannerAd.getAdsStatus().type), bannerAd.getAdid(), String.valueOf(value));
    }
}
