package com.applovin.exoplayer2.d;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedMax;

import java.util.Map;

/**
 * The AppLovin SDK's init listeners; the kind picks what onSdkInitialized touches. The player
 * libraries' own lambdas merged here (an extractor factory, a bundle creator) are left out with
 * them.
 */
public final class MaxSdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public static final MaxSdkInitListener OooO0OO = new MaxSdkInitListener(0);
    public static final MaxSdkInitListener OooO0oo = new MaxSdkInitListener(1);
    public static final MaxSdkInitListener REWARDED = new MaxSdkInitListener(2);
    public static final MaxSdkInitListener OooOO0 = new MaxSdkInitListener(3);
    public static final MaxSdkInitListener OooOO0O = new MaxSdkInitListener(4);
    public final int kind;

    public MaxSdkInitListener(int kind) {
        this.kind = kind;
    }

    @Override // com.applovin.sdk.AppLovinSdk.SdkInitializationListener
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        switch (this.kind) {
            case 2:
                // Reading the static field initializes the class
                Map rewardedMap = RewardedMax.cache;
                return;
            // Types 0, 1, 3 and 4 read the other ad layer's FullMax (statistics.platform), which is
            // left out with that layer.
            default:
                return;
        }
    }
}
