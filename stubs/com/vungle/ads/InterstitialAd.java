// Stand-in for the Vungle SDK: a blank interstitial.
package com.vungle.ads;

import android.content.Context;

public class InterstitialAd extends BaseAd {
    public InterstitialAd(Context context, String placementId, AdConfig config) {
    }

    public void play(Context context) {
        playAd();
    }
}
