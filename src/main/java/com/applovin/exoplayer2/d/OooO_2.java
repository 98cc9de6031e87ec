package com.applovin.exoplayer2.d;

import android.os.Bundle;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.exoplayer2.extractor.Extractor;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedMax;
import com.mx.evnelia.pro.statistics.platform.full.FullMax;

import extractors.StreamExtractor;

import factories.ExtractorsFactory2;

import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.exoplayer.ExoPlaybackException;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The type code only affects onSdkInitialized. accept, createExtractors and fromBundle ignore it
 * and behave the same for all five instances.
 */
public final class OooO_2 implements com.applovin.exoplayer2.l.h, ExtractorsFactory2, AppLovinSdk.SdkInitializationListener, Bundleable.Creator {
    public static final OooO_2 OooO0OO = new OooO_2(0);
    public static final OooO_2 OooO0oo = new OooO_2(1);
    public static final OooO_2 OooO = new OooO_2(2);
    public static final OooO_2 OooOO0 = new OooO_2(3);
    public static final OooO_2 OooOO0O = new OooO_2(4);
    public final int OooO00o;

    public OooO_2(int type) {
        this.OooO00o = type;
    }

    @Override
    public final void accept(Object obj) {
        ((g.a_2) obj).a();
    }

    @Override
    public final Extractor[] createExtractors() {
        // Returns a new StreamExtractor on every call rather than a shared one.
        return new Extractor[]{new StreamExtractor()};
    }

    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return ExoPlaybackException.OooO00o(bundle);
    }

    @Override // com.applovin.sdk.AppLovinSdk.SdkInitializationListener
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        switch (this.OooO00o) {
            case 2:
                // Reading the static field initializes the class
                LinkedHashMap rewardedMap = RewardedMax.adMap;
                return;
            // Handles types 0, 1, 3 and 4. The local is never used, so reading FullMax.adMap is
            // the only effect.
            default:
                HashMap fullMap = FullMax.adMap;
                return;
        }
    }
}
