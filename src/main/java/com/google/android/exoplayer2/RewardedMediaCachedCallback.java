package com.google.android.exoplayer2;

import com.mx.evnelia.pro.adplatform.rewarded.RewardedCustom;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.util.Map;

import app.ads3.AdCallback;

/**
 * The app's callback for the house rewarded ad once its media are cached (kind 1, target a
 * RewardedCustom): keeps the cached files' names and reports the ad loaded while it and its
 * activity are alive, as FullAdCallback does for the house full-screen ad.
 */
public final class RewardedMediaCachedCallback implements Action1 {
    public final Object target;
    public final int kind;

    public RewardedMediaCachedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void call(Object obj) {
        RewardedCustom custom = (RewardedCustom) target;
        custom.urlMapping = (Map) obj;
        if (custom.isDestroy() || custom.getActivity().isDestroyed()) {
            return;
        }
        AdCallback callback = custom.getRequest().callback;
        if (callback != null) {
            callback.onAdRendered(custom, null, custom.getPage());
        }
    }
}
