// Stand-in for the AppLovin MAX SDK: the native ad loader (only destroy is called here).
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    public void destroy(MaxAd ad) {
    }
}
