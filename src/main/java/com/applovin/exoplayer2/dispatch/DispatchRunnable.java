/*
 * Performs one deferred task chosen by kind when a thread or handler runs it. Kind 1 starts
 * loading a rewarded ad, either directly through its loader or by first fetching a cached platform
 * message for its ad id. Kind 2 reacts to a failed download on the charging-animation screen. Both
 * fields are final and set once in the constructor, so an instance repeats the same task every
 * time it runs.
 */
package com.applovin.exoplayer2.dispatch;

import android.text.TextUtils;
import android.view.View;

import com.mx.evnelia.pro.adplatform.rewarded.RewardedCustom;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.ChargingAnimationBActivity;

import ads.CallbackAdapter;
import ads.ForwardingCallback;

import app.ads.model.AdLoader2;

import app.core.AdManager;
import app.core.AdPlatform;

import kotlin.jvm.internal.Intrinsics;

import app.strings2.StringDecoder2;

import adplatform.cache.PlatformMessageCache;

import app.misc.util.ToastHelper;

/**
 * Each kind expects a different target type. A kind paired with the wrong target fails with
 * ClassCastException only when run executes, not at construction. The other ad layer's case
 * (statistics.platform) and the libraries' own lambdas merged here are left out with them.
 */
public final class DispatchRunnable implements Runnable {
    // selects which task this runnable performs
    public final int kind;
    /**
     * Object the chosen branch casts and acts on: a RewardedCustom for kind 1 and a
     * ChargingAnimationBActivity for kind 2.
     */
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds other than 1 and 2 match no case and return without doing anything.
        switch (this.kind) {
            case 1:
                AdLoader2 adLoader2 = (RewardedCustom) this.target;
                Intrinsics.checkNotNullParameter(adLoader2, StringDecoder2.decode(-83788368541180L));
                // TextUtils.isEmpty is true for both a null id and an empty id, so either one
                // sends the loader straight to loadAd with its own request.
                if (TextUtils.isEmpty(adLoader2.getAdid())) {
                    StringDecoder2.decode(-83818433312252L);
                    AdManager adManager = AdManager.getInstance();
                    AdPlatform adPlatform = adManager.platform;
                    if (adPlatform != null) {
                        adPlatform.isDebug();
                    }
                    adLoader2.getLoader().loadAd(adLoader2.getRequest());
                } else {
                    // When an id is present, the cache is asked for the message. The same adapter
                    // instance is passed both inside the ForwardingCallback and as the third
                    // argument.
                    CallbackAdapter callbackAdapter = new CallbackAdapter(adLoader2);
                    PlatformMessageCache.PlatformMessageStore cacheManager = PlatformMessageCache.PlatformMessageStore;
                    cacheManager.fetchMessage(adLoader2.getAdid(), new ForwardingCallback(adLoader2, callbackAdapter),
                            callbackAdapter);
                }
                return;
            case 2:
                ChargingAnimationBActivity chargingAnimationBActivity = (ChargingAnimationBActivity) target;
                Intrinsics.checkNotNullParameter(chargingAnimationBActivity, "this$0");
                View view = chargingAnimationBActivity.progressBar;
                Intrinsics.checkNotNull(view);
                // 4 is View.INVISIBLE, so the bar disappears but keeps its space in the layout.
                view.setVisibility(4);
                ToastHelper.showCustomToast(chargingAnimationBActivity, "Download failed", false);
                return;
        }
    }
}
