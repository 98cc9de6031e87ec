/*
 * Loads a Google Mobile Ads interstitial for adid on the UI thread, with AdLoadCallback storing
 * the loaded ad in interstitialAd. show() displays it on the held activity only once that field is
 * set.
 */
package com.mx.evnelia.pro.statistics.platform.full;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.base.BaseFullUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

public class FullAdmob extends BaseFullUtils {

    public InterstitialAd interstitialAd;

    public FullAdmob(Activity activity, String senseName, String adid, LogStatus adsStatus, StatisticsUtil loader, LogRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }


    @Override
    public void load() {
        // A new AdRequest is built on every load, and the callback is bound to this instance.
        StatManager.getInstance().postRunOnUiThread(() -> InterstitialAd.load(activity, adid, new AdRequest.Builder().build(), new AdLoadCallback(this)));
    }


    @Override
    public void show() {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, show() does nothing until a new load stores another ad.
        interstitialAd = null;
    }
}
