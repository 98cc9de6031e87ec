/*
 * Runs one of two ad start-up actions chosen by kind, with target cast to the class that kind
 * needs. Kind 0 does one of two things with a RewardedUnity. It loads the ad straight through its
 * loader, or, when the ad has an id and AdManager has a platform, it first initializes the Unity
 * Ads SDK with a listener built around that ad. Kind 1 hands a FullVungle to
 * FullVungle.requestLoad, and any other kind does nothing.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;

import com.mx.evnelia.pro.adplatform.rewarded.RewardedUnity;
import com.mx.evnelia.pro.statistics.platform.full.FullVungle;
import com.unity3d.ads.UnityAds;

import app.core.AdManager;
import app.core.AdPlatform;
import kotlin.jvm.internal.Intrinsics;
import app.strings2.StringDecoder2;
import ads.rewarded.UnityInitListener;

/**
 * The kind value selects the action: 0 RewardedUnity, 1 FullVungle.
 */
public final class AdInitTask implements Runnable {

    /**
     * Chooses the branch in run; only 0 and 1 act.
     */
    public final int kind;
    /**
     * Must be a RewardedUnity for kind 0 and a FullVungle for kind 1, or the cast in run throws
     * ClassCastException.
     */
    public final Object target;

    public AdInitTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                RewardedUnity unity = (RewardedUnity) target;
                Intrinsics.checkNotNullParameter(unity, StringDecoder2.decode(-97742717285884L));
                // With no ad id the SDK is skipped and the request goes directly to the ad's
                // loader.
                if (TextUtils.isEmpty(unity.getAdid())) {
                    StringDecoder2.decode(-97772782056956L);
                    AdPlatform platform = AdManager.getInstance().platform;
                    if (platform != null)
                        platform.isDebug();
                    unity.getLoader().loadAd(unity.getRequest());
                } else {
                    // An ad id without a platform also falls back to the direct load.
                    if (AdManager.getInstance().platform == null) {
                        StringDecoder2.decode(-97893041141244L);
                        AdPlatform platform = AdManager.getInstance().platform;
                        if (platform != null)
                            platform.isDebug();
                        unity.getLoader().loadAd(unity.getRequest());
                    } else {
                        Context context = unity.getActivity().getApplicationContext();
                        AdPlatform platform = AdManager.getInstance().platform;
                        Intrinsics.checkNotNull(platform);
                        AdPlatform current = AdManager.getInstance().platform;
                        Intrinsics.checkNotNull(current);
                        // The platform's isAdDebug value becomes the test-mode argument of
                        // UnityAds.initialize, and UnityInitListener receives the same
                        // RewardedUnity.
                        boolean adDebug = current.isAdDebug();
                        UnityInitListener listener = new UnityInitListener(unity);
                        UnityAds.initialize(context, "YOUR_UNITY_GAME_ID", adDebug, listener);
                    }
                }
                return;
            }
            case 1:
                FullVungle.requestLoad((FullVungle) target);
                return;
        }
    }
}
