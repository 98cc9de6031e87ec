package com.google.android.exoplayer2.ui;

import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedAdmob;

import ads.rewarded.AdmobFullScreenListener;
import ads.rewarded.RewardedAdmobLoadListener;

/**
 * The app's task that RewardedAdmob.load posts to the UI thread (kind 1): starts the load timeout
 * and loads an AdMob rewarded ad into RewardedAdmobLoadListener. Without an ad id the request
 * moves to the next network.
 */
public final class RewardedAdmobLoadRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public RewardedAdmobLoadRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RewardedAdmob admob = (RewardedAdmob) target;
        if (TextUtils.isEmpty(admob.getAdid())) {
            admob.getLoader().loadAd(admob.getRequest());
            return;
        }
        admob.startTimeout();
        RewardedAd.load(admob.getActivity(), admob.getAdid(), new AdRequest.Builder().build(),
                new RewardedAdmobLoadListener(admob, new AdmobFullScreenListener(admob)));
    }
}
