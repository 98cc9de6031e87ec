/*
 * Wraps one AdMob interstitial. load() builds a default AdRequest on the UI thread, and
 * AdmobLoadCallback either stores the loaded ad on the owner and notifies the request's callback,
 * or clears it, marks the wrapper destroyed and hands the request back to the loader for another
 * attempt. A loaded ad gets a full-screen content callback and a paid-event listener attached,
 * both built from the load callback.
 */
package com.common.statistics.platform.full;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.common.statistics.Xdgat;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseFullUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.common.statistics.utils.L;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import callbacks.AdmobPaidEventListener;
import strings.StringDecryptor;

public class FullAdmob extends BaseFullUtils {
    /**
     * Non-null only after a successful load on a live wrapper. Both onDestroy and a failed load
     * clear it.
     */
    public InterstitialAd ad;

    public FullAdmob(Activity activity, String senseName, String adid, AdsStatus adsStatus, Xdgat loader, AdsRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(() -> {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, adid, adRequest, new AdmobLoadCallback(this));
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only drops the reference; the ad object itself gets no release call here.
        ad = null;
    }

    @Override
    public void show() {
        if (ad != null) {
            // Shown on the activity captured at construction.
            ad.show(activity);
        }
    }

    /**
     * AdmobFull load callback class
     */
    private static final class AdmobLoadCallback extends InterstitialAdLoadCallback {
        private final FullAdmob owner;

        public AdmobLoadCallback(FullAdmob owner) {
            this.owner = owner;
        }

        // Ad loading failed
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            L.log(StringDecryptor.decrypt(-22435911968781L) + loadAdError.getMessage());
            owner.ad = null;
            owner.onDestroy();
            try {
                owner.loader.loadads(owner.request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Ad loaded successfully
        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            super.onAdLoaded(ad);
            // Attached before the destroyed check, so even an ad that is about to be discarded
            // carries the content callback.
            ad.setFullScreenContentCallback(new AdmobFullScreenCallback(this));
            // When the activity or wrapper is already gone, the ad is not stored and onDestroy
            // leaves the field null.
            if (owner.activity.isDestroyed() || owner.isDestroy()) {
                owner.onDestroy();
                L.log(StringDecryptor.decrypt(-22302767982605L));
                return;
            }

            owner.ad = ad;

            L.log(StringDecryptor.decrypt(-22362897524749L));

            if (owner.request.getAdsCallback() != null) {
                owner.request.getAdsCallback().onAdLoadWithAdid(owner, null, owner.adsStatus, owner.senseName, owner.adid);
            }

            // Set paid event listener
            owner.ad.setOnPaidEventListener(new AdmobPaidEventListener(this));
        }
    }
}
