package com.common.statistics.platform.full;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.OooOOO0_2;

import com.common.statistics.AdsLoader;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseFullUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.common.statistics.utils.L;
import com.smaato.sdk.interstitial.Interstitial;

import strings.StringDecryptor;

import java.util.HashMap;

public class FullSmaato extends BaseFullUtils {

    public FullSmaato(Activity activity, String senseName, String adsId, AdsStatus adsStatus, AdsLoader loader, AdsRequest request) {
        super(activity, senseName, adsId, adsStatus, loader, request);
    }

    /**
     * Shared by every instance and keyed by ad id, so it holds at most one FullSmaato per id.
     */
    public static final HashMap<String, FullSmaato> loadedAds = new HashMap<>();

    @Override
    public void load() {
        // The actual load runs later on the UI thread, not on the calling thread.
        StatManager.getInstance().postRunOnUiThread(new OooOOO0_2(this, 2));
    }

    public static void loadInterstitialAsync(final FullSmaato adSmaato) {
        adSmaato.loadInterstitial();
    }

    private void loadInterstitial() {
        var api = StatManager.getInstance().getStatisticsApi();
        // With no statistics API this returns without calling the loader, so the request goes no
        // further.
        if (api == null){
            return;
        }
        // An empty id, or a null activity below, hands the same request back to the loader so it
        // can move on.
        if (TextUtils.isEmpty(adid)) {
            L.log(StringDecryptor.decrypt(-31502587930637L));
            loader.loadads(request);
            return;
        }
        if (activity == null){
            loader.loadads(request);
            return;
        }

        // An ad already cached for this id is dropped and loaded again
        FullSmaato loadFullSmaato = loadedAds.get(adid);
        if (loadFullSmaato != null) {
            System.currentTimeMillis();
            L.log(StringDecryptor.decrypt(-31743106099213L));
            loadedAds.remove(adid);
        }

        // Exceptions thrown by loadAd are only printed; the loader is not asked for another
        // source.
        try {
            Interstitial.loadAd(adid, new SmaatoLoadCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadedAds.get(adid);
    }
}
