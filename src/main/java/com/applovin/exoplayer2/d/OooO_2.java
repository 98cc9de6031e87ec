package com.applovin.exoplayer2.d;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedMax;

import java.util.Map;

/**
 * The AppLovin SDK's init listeners; the type code picks what onSdkInitialized touches. The player
 * libraries' own lambdas merged here (an extractor factory, a bundle creator) are left out with
 * them.
 */
public final class OooO_2 implements AppLovinSdk.SdkInitializationListener {
    public static final OooO_2 OooO0OO = new OooO_2(0);
    public static final OooO_2 OooO0oo = new OooO_2(1);
    public static final OooO_2 OooO = new OooO_2(2);
    public static final OooO_2 OooOO0 = new OooO_2(3);
    public static final OooO_2 OooOO0O = new OooO_2(4);
    public final int OooO00o;

    public OooO_2(int type) {
        this.OooO00o = type;
    }

    @Override // com.applovin.sdk.AppLovinSdk.SdkInitializationListener
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        switch (this.OooO00o) {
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
