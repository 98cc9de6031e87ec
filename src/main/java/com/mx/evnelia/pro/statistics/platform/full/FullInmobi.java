/*
 * Loads an InMobi interstitial on the UI thread and keeps a static cache of adapters keyed by
 * adid. When the SDK is initialized, a cached adapter under thirty minutes old that has an
 * interstitial is rebound to this request and reported as loaded instead of loading again.
 * Otherwise any stale entry is removed and a new interstitial is loaded under the six-second
 * timeout. When the SDK is not initialized, init starts; on success load() runs again, and on
 * error the request goes to loader.loadAd.
 */
package com.mx.evnelia.pro.statistics.platform.full;

import android.app.Activity;
import android.text.TextUtils;

import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.base.BaseFullUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.L;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

import java.util.Date;
import java.util.HashMap;

import app.strings2.StringTable;

import org.json.JSONException;
import org.json.JSONObject;

public class FullInmobi extends BaseFullUtils {

    public InMobiInterstitial interstitial;


    /**
     * Shared by all instances. It is read and changed in loadAd, which load() runs on the UI
     * thread, and read in onDestroy.
     */
    public static final HashMap<String, FullInmobi> adCache = new HashMap<>();

    public FullInmobi(Activity activity, String senseName, String adid, LogStatus adsStatus, StatisticsUtil loader, LogRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }


    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(() -> loadAd());
    }

    private void loadAd() {
        if (StatManager.getInstance().getStatisticsApi() == null) {
            return;
        }
        if (TextUtils.isEmpty(adid)) {
            L.log(StringTable.lookup(-35291611544446L));
            loader.loadAd(request);
            return;
        }
        if (this.activity == null) {
            loader.loadAd(request);
            return;
        }

        // When the SDK is not yet initialized, this call starts init and the ad is requested once
        // init completes.
        try {
            //初始化
            if (InMobiSdk.isSDKInitialized()) {

                FullInmobi cacheAdapter = adCache.get(adid);
                if (cacheAdapter != null) {
                    // 30 * 60 * 1000 = 1,800,000 ms. An ad loaded 20 minutes ago (1,200,000 ms) is
                    // reused; one loaded 31 minutes ago is dropped. A cached adapter with no
                    // interstitial is dropped whatever its age.
                    if (System.currentTimeMillis() - cacheAdapter.loadTime < 30 * 60 * 1000L && cacheAdapter.interstitial != null) {
                        //重新赋值
                        cacheAdapter.activity = this.activity;
                        cacheAdapter.senseName = this.senseName;
                        cacheAdapter.adsStatus = this.adsStatus;
                        cacheAdapter.loader = this.loader;
                        cacheAdapter.request = this.request;
                        L.log(StringTable.lookup(-35398985726846L) + new Date(cacheAdapter.loadTime));
                        if (request.getLogCallback() != null) {
                            // The cached adapter, not this instance, is passed as the loaded ad.
                            request.getLogCallback().onAdLoadWithAdid(cacheAdapter, null, adsStatus, senseName, adid);
                        }
                        return;
                    }
                    //需要remove干净恶心对象
                    L.log(StringTable.lookup(-35532129713022L));
                    adCache.remove(adid);
                }
                // adid must be a numeric placement id. Otherwise NumberFormatException is caught
                // below and the request goes on to the fallback loader.
                long id = Long.parseLong(adid);
                // The ad is built with loader.getContext(), not the activity.
                interstitial = new InMobiInterstitial(loader.getContext(), id, new InterstitialAdEventListener() {
                });
                // The timeout starts before load, so a request that does not report back in six
                // seconds is handed to the loader.
                startTimeout();
                interstitial.load();
            } else {
                //初始化InMobi
                JSONObject consentObject = new JSONObject();
                try {
                    // Consent keys and values come from the string table. A JSONException leaves
                    // the object partly filled, and init still runs with it.
                    consentObject.put(StringTable.lookup(-35613734091646L), false);
                    consentObject.put(StringTable.lookup(-35712518339454L), StringTable.lookup(-35733993175934L));
                    consentObject.put(StringTable.lookup(-35742583110526L), StringTable.lookup(-35798417685374L));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // InitListener 是一个 SdkInitializationListener
                SdkInitializationListener initListener = new InitListener();
                // initListener gets the error first, then this lambda chooses the next step. A
                // null error means success, and load() posts loadAd again so it can take the
                // initialized branch.
                InMobiSdk.init(loader.getContext(), StatManager.getInstance().getStatisticsApi().getInmobiAppId(), consentObject, error -> {
                    initListener.onInitializationComplete(error);
                    if (error == null) {
                        load();
                    } else {
                        loader.loadAd(request);
                    }
                });
            }
        } catch (Exception e) {
            // cancelTimeout covers a failure after startTimeout, such as in interstitial.load().
            // It removes nothing if the timeout was never posted.
            e.printStackTrace();
            cancelTimeout();
            loader.loadAd(request);
        }
    }

    @Override
    public void show() {
        if (interstitial != null && interstitial.isReady()) {
            interstitial.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The interstitial is kept whenever any adapter is cached under adid, even one that is not
        // this instance.
        if (adCache.get(adid) == null) {
            interstitial = null;
        }
        cancelTimeout();
    }
}
