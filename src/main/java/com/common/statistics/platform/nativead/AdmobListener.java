package com.common.statistics.platform.nativead;

import tracking.AdEventReporter;
import tracking.AdSessionTracker;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.applovin.exoplayer2.ui.OooO0OO_2;
import com.common.statistics.constant.PlatformName;
import com.common.statistics.constant.PlatformType;
import com.common.statistics.utils.L;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import strings.StringDecryptor;

/**
 * Forwards AdMob events for one NativeAdmob to the log, the event reporter and the request
 * callback.
 */
public final class AdmobListener extends AdListener {

    public final NativeAdmob nativeAdmob;

     public AdmobListener(NativeAdmob nativeAdmob) {
         this.nativeAdmob = nativeAdmob;
     }

     @Override
    public void onAdOpened() {
        super.onAdOpened();
        L.log(StringDecryptor.decrypt(-38245686585357L));
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        L.log(StringDecryptor.decrypt(-38353060767757L));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        L.log(StringDecryptor.decrypt(-38052413057037L) + loadAdError.getMessage());
        // The failed ad is released before the loader is asked for the next source. Exceptions
        // from loadads are only printed.
        nativeAdmob.onDestroy();
        try {
            nativeAdmob.loader.loadads(nativeAdmob.request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        L.log(StringDecryptor.decrypt(-38460434950157L));

        // The click is marked in the session tracker before it is reported and before the callback
        // runs.
        AdSessionTracker.markClick();

        AdEventReporter.reportEvent(nativeAdmob.activity,
                nativeAdmob.senseName,
                StringDecryptor.decrypt(-38533449394189L),
                PlatformName.getName(nativeAdmob.adsStatus.name),
                PlatformType.getName(nativeAdmob.adsStatus.type),
                nativeAdmob.adid);

        // Expects the request to have an ads callback here. onAdClosed checks for null, but this
        // call does not.
        nativeAdmob.request.getAdsCallback().onAdClicked(nativeAdmob.adsStatus, nativeAdmob.senseName, nativeAdmob.adid);

        try {
            // Runs the task 2000 ms after the click, on the main looper. A failure to post is only
            // printed.
            new Handler(Looper.getMainLooper()).postDelayed(new OooO0OO_2(this, 1),2000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

     @Override
     public void onAdImpression() {
         // Impressions go to super only; nothing is reported from here.
         super.onAdImpression();
     }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        L.log(StringDecryptor.decrypt(-38138312402957L));
        if (nativeAdmob.request.getAdsCallback() != null) {
            nativeAdmob.request.getAdsCallback().onAdClose(nativeAdmob, nativeAdmob.adsStatus, nativeAdmob.senseName, nativeAdmob.adid);
        }
    }

}
