/*
 * Handles the Google Mobile Ads interstitial load result for a FullAdmob. On success it attaches a
 * full-screen content callback and stores the ad on the owner, unless the owner or its activity is
 * gone. It then reports the ad through the request's log callback and attaches a paid-event
 * listener. On failure it clears the ad, destroys the owner and passes the request back to
 * loader.loadAd.
 */
package com.mx.evnelia.pro.statistics.platform.full;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend.RecommendCallback;
import com.mx.evnelia.pro.statistics.utils.L;

import app.strings2.StringTable;

public final class AdLoadCallback extends InterstitialAdLoadCallback {

    public final FullAdmob owner;

    public AdLoadCallback(FullAdmob owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);

        // The content callback is attached before the destroyed check, so it is set even on an ad
        // that is then dropped.
        interstitialAd.setFullScreenContentCallback(new AdmobFullCallback(this));
        if (owner.activity.isDestroyed() || owner.isDestroy()) {
            owner.onDestroy();
            L.log(StringTable.lookup(-32620141886334L));
            return;
        }
        owner.interstitialAd = interstitialAd;
        L.log(StringTable.lookup(-32680271428478L));

        if (owner.request.getLogCallback() != null) {
            owner.request.getLogCallback().onAdLoadWithAdid(owner, null, owner.adsStatus, owner.senseName, owner.adid);
        }

        // The paid-event listener is set after the log callback has run, on the same object as
        // interstitialAd.
        owner.interstitialAd.setOnPaidEventListener(new RecommendCallback(this,2));

    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        L.log(StringTable.lookup(-32753285872510L) + adError.getMessage());
        owner.interstitialAd = null;
        // No destroyed check happens here, so the loader is called even for an owner that was
        // already destroyed.
        owner.onDestroy();
        try {
            owner.loader.loadAd(owner.request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
