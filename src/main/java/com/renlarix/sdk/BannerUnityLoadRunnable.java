package com.renlarix.sdk;

import android.content.Context;
import android.text.TextUtils;

import app.core.AdManager;
import app.core.AdPlatform;

import com.mx.evnelia.pro.adplatform.banner.BannerUnity;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.unity3d.ads.UnityAds;

import ads.banner.callback.UnityBannerListener;
import ads.banner.callback.UnityBannerInitListener;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several deferred tasks on the given target; the task is picked by the id passed to the constructor.
 * The SDKs' own lambdas merged here (RenlaRix's cache monitor, the bidding SDK's player internals)
 * are left out with them.
 */
public final class BannerUnityLoadRunnable implements Runnable {
    /** Task id: 1 loads a Unity banner, 2 stops a play screen's full-screen ad from showing. */
    public final int kind;
    /**
     * Target of the task. Its runtime type must match the branch, or the cast throws
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                BannerUnity unity = (BannerUnity) target;
                Intrinsics.checkNotNullParameter(unity, StringDecoder2.decode(-15794741278204L));
                // An empty or null ad id fails the request at once through the loader.
                if (TextUtils.isEmpty(unity.getAdid())) {
                    StringDecoder2.decode(-15824806049276L);
                    AdPlatform platform = AdManager.getInstance().platform;
                    if (platform != null) {
                        platform.isDebug();
                    }
                    unity.getLoader().loadAd(unity.getRequest());
                    return;
                }
                // A missing platform also fails the request, because the debug flag passed to
                // UnityAds is read from it below.
                if (AdManager.getInstance().platform == null) {
                    StringDecoder2.decode(-15936475198972L);
                    AdPlatform platform = AdManager.getInstance().platform;
                    if (platform != null) {
                        platform.isDebug();
                    }
                    unity.getLoader().loadAd(unity.getRequest());
                    return;
                }
                UnityBannerListener bannerListener = new UnityBannerListener(unity);
                Context applicationContext = unity.getActivity().getApplicationContext();
                AdPlatform platform = AdManager.getInstance().platform;
                Intrinsics.checkNotNull(platform);
                AdPlatform debugPlatform = AdManager.getInstance().platform;
                Intrinsics.checkNotNull(debugPlatform);
                // UnityAds is initialized with the application context. The banner load continues
                // in UnityBannerInitListener, which receives both the banner and its listener.
                UnityAds.initialize(applicationContext, "UNITY_GAME_ID", debugPlatform.isAdDebug(), new UnityBannerInitListener(unity, bannerListener));
                return;
            case 2:
                ((PlayActivity) target).fullAdMeta.canShow = false;
                return;
        }
    }

    public BannerUnityLoadRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
