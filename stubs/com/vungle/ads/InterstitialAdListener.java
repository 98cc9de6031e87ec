// Stand-in for the Vungle SDK: Interstitial ad events.
package com.vungle.ads;

public interface InterstitialAdListener extends BaseAdListener {
}
