package com.google.android.exoplayer2.ui;

import android.text.TextUtils;

import com.mbridge.msdk.out.MBSplashHandler;
import com.mx.evnelia.pro.adplatform.open.OpenMintegral;

import app.ads.open.MintegralSplashListener;
import app.ads.open.SplashLoadListener;

/**
 * The app's task that OpenMintegral.load posts to the UI thread (kind 3): builds the Mintegral
 * splash handler with the app's load and show listeners and preloads it. Without an ad id the
 * request moves to the next network.
 */
public final class OpenMintegralLoadRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public OpenMintegralLoadRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        OpenMintegral ad = (OpenMintegral) target;
        if (TextUtils.isEmpty(ad.getAdid())) {
            ad.getLoader().loadAd(ad.getRequest());
            return;
        }
        String placement = ad.getRequest().ruleKey;
        ad.mtgOpenAd = new MBSplashHandler(placement == null ? "" : placement, ad.getAdid());
        ad.mtgOpenAd.setSplashLoadListener(new SplashLoadListener(ad));
        ad.mtgOpenAd.setSplashShowListener(new MintegralSplashListener(ad));
        ad.mtgOpenAd.preLoad();
    }
}
