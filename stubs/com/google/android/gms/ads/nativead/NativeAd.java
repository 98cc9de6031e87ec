// Stand-in for the AdMob SDK: a blank native ad.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public void destroy() {
    }
}
