/*
 * Requests one InMobi native ad for a placement and hands the request back to loader.loadAd
 * whenever it cannot go on. load() posts an OooO00o_2 task for this instance to the UI thread. The
 * request ends silently when there is no statistics API. It falls back to the loader on an empty
 * adid, a thrown exception or an init error. When the SDK is ready it builds an InMobiNative,
 * starts the timeout and loads. Otherwise it initializes the SDK with a consent object and calls
 * itself again once init succeeds. onDestroy() frees the native object and cancels the timeout.
 */
package com.mx.evnelia.pro.statistics.platform.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.exoplayer2.m.a.OooO00o_2;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.base.BaseNativeUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.L;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

import app.strings2.StringTable;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeInmobi extends BaseNativeUtils{

    public InMobiNative inmobiNative;

    private void requestNativeAd() {
        // With no statistics API the request simply stops: no fallback, no timeout, no log.
        if (StatManager.getInstance().getStatisticsApi() == null) {
            return;
        }
        if (TextUtils.isEmpty(adid)) {
            L.log(StringTable.lookup(-46630325205886L));
            loader.loadAd(request);
            return;
        }
        try {
            // When the SDK is not yet initialized, this call initializes it and the ad is requested
            // once init completes.
            if (InMobiSdk.isSDKInitialized()) {
                // Long.parseLong throws NumberFormatException on a non-numeric adid such as "abc".
                // The outer catch then cancels the timeout and falls back to the loader.
                inmobiNative = new InMobiNative(
                    loader.getContext(),
                    Long.parseLong(adid),
                    new NativeAdEventListener() {});

                inmobiNative.setVideoEventListener(new VideoEventListener() {});
                // Started before load(), so the catch below can undo it if load() throws.
                // onDestroy() also cancels it.
                startTimeout();

                inmobiNative.load();
            } else {
                // SDK not ready yet: initialize it with the consent settings
                JSONObject consent = new JSONObject();
                try {
                    // A failed put only prints its stack trace, and init still runs with whatever
                    // keys were set before the failure.
                    consent.put(StringTable.lookup(-46746289322878L), false);
                    consent.put(StringTable.lookup(-46845073570686L), StringTable.lookup(-46866548407166L));
                    consent.put(StringTable.lookup(-46875138341758L), StringTable.lookup(-46930972916606L));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A failed init hands the request on to the fallback loader.
                InMobiSdk.init(loader.getContext(),StatManager.getInstance().getStatisticsApi().getInmobiAppId(), consent, new SdkInitializationListener() {
                    @Override
                    public void onInitializationComplete(Error error) {
                        if (error == null) {
                            // Re-enters requestNativeAd(), which should now take the initialized
                            // branch. If the SDK still reports not initialized, init is called
                            // once more.
                            requestNativeAd();
                        } else {
                            loader.loadAd(request);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Undoes a startTimeout() that ran before the exception.
            cancelTimeout();
            loader.loadAd(request);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (inmobiNative != null) {
            inmobiNative.destroy();
            inmobiNative = null;
        }
        // Runs even when inmobiNative is already null, so a timeout left from an unfinished
        // request is still cancelled.
        cancelTimeout();
    }

    public NativeInmobi(Activity activity, String senseName, String adid,
                        LogStatus adsStatus, StatisticsUtil iStatisticsApi, LogRequest request) {
        super(activity, senseName, adid, adsStatus, iStatisticsApi, request);
    }

    // Lets other classes start the ad request of the given instance
    public static void requestAd(NativeInmobi inmobi) {
        inmobi.requestNativeAd();
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new OooO00o_2(this, 3));
    }

}
