/*
 * Carries out deferred ad and wallpaper-page work, with the branch picked by kind: a Mintegral
 * banner load, a MAX rewarded load or reuse, or a load-failure toast on one of two wallpaper
 * pages. Both ad branches hand the request straight back to the target's loader when the ad id is
 * empty. Otherwise they build the SDK object, attach a listener and start loading. The rewarded
 * branch first checks a static cache keyed by ad id and, when it reuses an ad, reports it through
 * the request callback instead of loading. The target's runtime type must match kind, or the cast
 * throws ClassCastException.
 */
package com.renlarix.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.applovin.exoplayer2.d.MaxSdkInitListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mx.evnelia.pro.adplatform.banner.BannerMintegral;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedMax;
import com.mx.evnelia.pro.statistics.utils.L;

import java.util.Date;
import java.util.Objects;

import ads.banner.callback.MintegralBannerListener;

import ads.rewarded.MaxRewardedListener;

import app.ads3.AdCallback;
import app.ads3.AdUtils;

import app.misc.util.ToastHelper;

import app.core.AdManager;
import app.core.AdPlatform;

import app.preview.StaticWallpaperFragment;

import app.wallpaper3.WallpaperFragment;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several deferred tasks on the given target; the task is picked by the id passed to the constructor.
 * The other ad layer's case (statistics.platform FullMax) and the SDKs' own lambdas merged here
 * are left out with them.
 */
public final class LoadTaskRunnable implements Runnable {
    /** Task id: 1 Mintegral banner, 2 MAX rewarded, 3 and 4 a wallpaper page's load failure. */
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                BannerMintegral mintegral = (BannerMintegral) target;
                // Throws if target is null, before any ad work starts.
                Intrinsics.checkNotNullParameter(mintegral, StringDecoder2.decode(-11744587118076L));
                // An empty or null ad id sends the request back to the loader without touching the
                // Mintegral SDK; the decoded string and the isDebug result are discarded.
                if (TextUtils.isEmpty(mintegral.getAdid())) {
                    StringDecoder2.decode(-11774651889148L);
                    AdPlatform platform = AdManager.getInstance().platform;
                    if (platform != null) {
                        platform.isDebug();
                    }
                    mintegral.getLoader().loadAd(mintegral.getRequest());
                    return;
                }
                // The new view is stored on the target first, because the later steps read it back
                // through mbBannerView rather than through this local.
                MBBannerView mBBannerView = mintegral.mbBannerView = new MBBannerView(mintegral.getActivity());
                BannerSize bannerSize = new BannerSize(mintegral.isBanner() ? 4 : 2, 0, 0);
                String str = mintegral.getRequest().ruleKey;
                // A ruleKey on the request takes priority; only when it is null is a fallback
                // string picked by isBanner.
                if (str == null) {
                    str = StringDecoder2.decode(mintegral.isBanner() ? -11877731104252L : -11907795875324L);
                }
                mBBannerView.init(bannerSize, str, mintegral.getAdid());
                MBBannerView listenedView = mintegral.mbBannerView;
                Intrinsics.checkNotNull(listenedView);
                listenedView.setBannerAdListener(new MintegralBannerListener(mintegral));
                Activity widthActivity;
                int width;
                // A banner gets 320 by 50 dp and any other format 300 by 250 dp; both sides go
                // through AdUtils.dpToPx with the target's activity.
                if (mintegral.isBanner()) {
                    widthActivity = mintegral.getActivity();
                    width = 320;
                } else {
                    widthActivity = mintegral.getActivity();
                    width = 300;
                }
                int dpToPx = AdUtils.dpToPx(widthActivity, width);
                Activity heightActivity;
                int height;
                if (mintegral.isBanner()) {
                    heightActivity = mintegral.getActivity();
                    height = 50;
                } else {
                    heightActivity = mintegral.getActivity();
                    height = 250;
                }
                int heightPx = AdUtils.dpToPx(heightActivity, height);
                MBBannerView sizedView = mintegral.mbBannerView;
                Intrinsics.checkNotNull(sizedView);
                sizedView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx, heightPx));
                MBBannerView loadingView = mintegral.mbBannerView;
                Intrinsics.checkNotNull(loadingView);
                // Loading starts only after the listener and layout params are set, so callbacks
                // find a sized, listened view.
                loadingView.load();
                return;
            case 2:
                RewardedMax rewarded = (RewardedMax) target;
                Intrinsics.checkNotNullParameter(rewarded, StringDecoder2.decode(-89990301316604L));
                if (TextUtils.isEmpty(rewarded.getAdid())) {
                    StringDecoder2.decode(-90020366087676L);
                    AdPlatform platform = AdManager.getInstance().platform;
                    if (platform != null) {
                        platform.isDebug();
                    }
                    rewarded.getLoader().loadAd(rewarded.getRequest());
                    return;
                }
                try {
                    // The mediation provider is set and the SDK initialized on every run that has
                    // an ad id; an exception here is only printed and loading goes on.
                    AppLovinSdk.getInstance(rewarded.getActivity()).setMediationProvider(StringDecoder2.decode(-90132035237372L));
                    AppLovinSdk.initializeSdk(rewarded.getActivity(), MaxSdkInitListener.REWARDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The cache is keyed by ad id, so a rewarded ad loaded earlier for the same id can
                // serve this request.
                RewardedMax rewardedMax = (RewardedMax) RewardedMax.cache.get(rewarded.getAdid());
                if (rewardedMax != null) {
                    // A cached ad younger than 30 minutes is reused when it is ready
                    if (System.currentTimeMillis() - rewardedMax.getLoadTime() < 1800000) {
                        MaxRewardedAd maxRewardedAd = rewardedMax.maxRewardedAd;
                        if (maxRewardedAd != null && maxRewardedAd.isReady()) {
                            // The cached ad takes over this request's activity, page, status,
                            // loader and request, so its later callbacks reach the current caller
                            // rather than the one that loaded it.
                            rewardedMax.setActivity(rewarded.getActivity());
                            rewardedMax.setPage(rewarded.getPage());
                            rewardedMax.setAdsStatus(rewarded.getAdsStatus());
                            rewardedMax.setLoader(rewarded.getLoader());
                            rewardedMax.setRequest(rewarded.getRequest());
                            // The built string is discarded.
                            new StringBuilder().append(StringDecoder2.decode(-90149215106556L)).append(new Date(rewardedMax.getLoadTime()));
                            AdPlatform platform = AdManager.getInstance().platform;
                            if (platform != null) {
                                platform.isDebug();
                            }
                            // A reused ad is reported through onAdRendered with a null second
                            // argument and no new load; if the request has no callback, the reuse
                            // is silent.
                            AdCallback adCallback = rewarded.getRequest().callback;
                            if (adCallback != null) {
                                rewarded.getAdsStatus();
                                String page = rewarded.getPage();
                                rewarded.getAdid();
                                adCallback.onAdRendered(rewardedMax, null, page);
                            }
                            return;
                        }
                    }
                    // Reached when the cached ad is stale, not ready, or has no MaxRewardedAd. For
                    // example, an ad loaded 31 minutes ago is 1,860,000 ms old, which is not under
                    // 1,800,000, so its entry is removed and a fresh load follows.
                    StringDecoder2.decode(-90286654060028L);
                    AdPlatform platform = AdManager.getInstance().platform;
                    if (platform != null) {
                        platform.isDebug();
                    }
                    RewardedMax.cache.remove(rewarded.getAdid());
                }
                MaxRewardedListener maxRewardedListener = new MaxRewardedListener(rewarded);
                // Only a target without a MaxRewardedAd starts a load; if one is already set, this
                // run ends without loading.
                if (rewarded.maxRewardedAd == null) {
                    MaxRewardedAd instance = MaxRewardedAd.getInstance(rewarded.getAdid(), rewarded.getActivity());
                    rewarded.maxRewardedAd = instance;
                    if (instance != null) {
                        instance.setListener(maxRewardedListener);
                    }
                    MaxRewardedAd revenueAd = rewarded.maxRewardedAd;
                    if (revenueAd != null) {
                        // The revenue listener gets the target with id 2 from the same
                        // runnable-style class.
                        revenueAd.setRevenueListener(new com.google.android.exoplayer2.RevenueResultRefreshCallbacks(rewarded, 2));
                    }
                    try {
                        // The timeout starts before loadAd. If either call throws, onAdLoadFailed
                        // is called by hand with the ad id, so the failure takes the same path as
                        // one reported by the SDK.
                        rewarded.startTimeout();
                        MaxRewardedAd adToLoad = rewarded.maxRewardedAd;
                        if (adToLoad != null) {
                            adToLoad.loadAd();
                        }
                    } catch (Exception e) {
                        maxRewardedListener.onAdLoadFailed(rewarded.getAdid(), null);
                        e.printStackTrace();
                    }
                }
                return;
            case 3:
                WallpaperFragment wallpaperFragment = (WallpaperFragment) target;
                // Case 4 has no such null check, so a null target there throws only when
                // getContext is called.
                Intrinsics.checkNotNullParameter(wallpaperFragment, "this$0");
                ToastHelper.showCustomToast(wallpaperFragment.getContext(), "Load failed，Please try again", false);
                return;
            case 4:
                StaticWallpaperFragment staticFragment = (StaticWallpaperFragment) target;
                ToastHelper.showCustomToast(staticFragment.getContext(), "Load failed，Please try again", false);
                return;
        }
    }

    /**
     * Neither kind nor the target's type is checked here; a mismatch shows up only when run()
     * casts.
     */
    public LoadTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
