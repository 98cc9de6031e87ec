package com.applovin.exoplayer2.dispatch;

import android.text.TextUtils;
import android.view.View;

import com.mx.evnelia.pro.adplatform.rewarded.RewardedCustom;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.ChargingAnimationBActivity;
import com.mx.evnelia.pro.statistics.platform.full.FullAdcolony;

import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

import ads.CallbackAdapter;
import ads.ForwardingCallback;

import app.ads.model.AdLoader2;

import core.AdManager;
import app.core.AdPlatform;

import app.reflect.NullChecks;

import app.strings2.StringDecoder2;

import adplatform.cache.PlatformMessageCache;

import app.misc.util.ToastHelper;

/**
 * Each kind expects a different target type. A kind paired with the wrong target fails with
 * ClassCastException only when run executes, not at construction.
 */
public final class DispatchRunnable implements Runnable {
    // selects which task this runnable performs
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                a_2.OoooOOO((a_2) this.target);
                return;
            case 1:
                // The target must be a RewardedCustom that is also an AdLoader2, or this cast
                // fails.
                AdLoader2 adLoader2 = (RewardedCustom) this.target;
                NullChecks.checkParameterNotNull(adLoader2, StringDecoder2.decode(-83788368541180L));
                // A null or empty ad id loads straight through the loader with its own request.
                // Otherwise the load goes through the shared message cache, with the adapter used
                // both directly and wrapped in a ForwardingCallback.
                if (TextUtils.isEmpty(adLoader2.getAdid())) {
                    StringDecoder2.decode(-83818433312252L);
                    AdManager adManager = AdManager.getInstance();
                    AdPlatform adPlatform = adManager.platform;
                    if (adPlatform != null) {
                        adPlatform.isDebug();
                    }
                    adLoader2.getLoader().loadAd(adLoader2.getRequest());
                } else {
                    CallbackAdapter callbackAdapter = new CallbackAdapter(adLoader2);
                    PlatformMessageCache cacheManager = PlatformMessageCache.instance;
                    cacheManager.load(adLoader2.getAdid(), new ForwardingCallback(adLoader2, callbackAdapter),
                            callbackAdapter);
                }
                return;
            case 2:
                ChargingAnimationBActivity chargingAnimationBActivity = (ChargingAnimationBActivity) target;
                NullChecks.checkParameterNotNull(chargingAnimationBActivity, "this$0");
                View view = chargingAnimationBActivity.progressBar;
                NullChecks.checkNotNull(view);
                // 4 is View.INVISIBLE, so the bar keeps its layout space after the failure.
                view.setVisibility(4);
                ToastHelper.showCustomToast(chargingAnimationBActivity, "Download failed", false);
                return;
            case 3:
                FullAdcolony fullAdcolony = (FullAdcolony) target;
                FullAdcolony.callLoadInterstitial(fullAdcolony);
                return;
            // Any kind above 3 treats target as a FullScreenAd.
            default:
                FullScreenAd fullScreenAd = (FullScreenAd) target;
                FullScreenAd.OooO0o0(fullScreenAd);
                return;
        }
    }
}
