// Stand-in for the Vungle SDK: the events the ad listeners share.
package com.vungle.ads;

public interface BaseAdListener {
    default void onAdLoaded(BaseAd ad) {
    }

    default void onAdStart(BaseAd ad) {
    }

    default void onAdImpression(BaseAd ad) {
    }

    default void onAdEnd(BaseAd ad) {
    }

    default void onAdClicked(BaseAd ad) {
    }

    default void onAdLeftApplication(BaseAd ad) {
    }

    default void onAdFailedToLoad(BaseAd ad, VungleError error) {
    }

    default void onAdFailedToPlay(BaseAd ad, VungleError error) {
    }
}
