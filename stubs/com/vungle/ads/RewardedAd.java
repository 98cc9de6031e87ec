// Stand-in for the Vungle SDK: a blank rewarded ad.
package com.vungle.ads;

import android.content.Context;

public class RewardedAd extends BaseAd {
    public RewardedAd(Context context, String placementId, AdConfig config) {
    }

    public void play() {
        playAd();
    }
}
