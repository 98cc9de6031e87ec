/*
 * Loads and shows a Vungle interstitial for one scene and ad id. load posts a task to the UI
 * thread, and requestLoad is the static way into the private loadAd. If the statistics API is
 * present but the ad id is empty or no activity is set, loadAd hands the request back to the
 * loader. It initialises the SDK first when needed and retries from the init listener, and
 * otherwise builds and loads a fresh InterstitialAd. show plays that ad only when an ad id is set
 * and the ad reports it can play.
 */
package com.mx.evnelia.pro.statistics.platform.full;

import android.app.Activity;
import android.text.TextUtils;

import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.base.BaseFullUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.L;
import com.mx.evnelia.pro.statistics.utils.LogRequest;
import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;

import java.util.HashMap;

import ads.AdInitTask;

import app.strings2.StringTable;

public class FullVungle extends BaseFullUtils {
    public InterstitialAd interstitialAd;
    public static final HashMap adCache = new HashMap<>();

    public FullVungle(Activity activity, String senseName, String adid, LogStatus status, StatisticsUtil loader, LogRequest request) {
        super(activity, senseName, adid, status, loader, request);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new AdInitTask(this, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adCache.get(adid);
    }

    @Override
    public void show() {
        // All three checks must pass or show does nothing; the ad is played with the loader's
        // context, not the activity.
        if (!TextUtils.isEmpty(adid)) {
            if (interstitialAd != null) {
                if (interstitialAd.canPlayAd()) {
                    interstitialAd.play(loader.getContext());
                }
            }
        }
    }

    // Static access to the private loader
    public static void requestLoad(FullVungle vungle) {
        vungle.loadAd();
    }

    private void loadAd() {
        // Without a statistics API nothing happens at all, not even a hand-back to the loader.
        if (StatManager.getInstance().getStatisticsApi() == null) {
            return;
        }

        // An empty ad id or a missing activity passes the same request back to loader.loadAd
        // instead of loading here.
        if (TextUtils.isEmpty(adid)) {
            L.log(StringTable.lookup(-42850753985406L));
            loader.loadAd(request);
            return;
        }
        if (activity == null) {
            loader.loadAd(request);
            return;
        }
        try {
            if (VungleAds.isInitialized()) {
                // A cache entry for this ad id is dropped before a new ad takes its place.
                if (adCache.get(adid) != null) {
                    L.log(StringTable.lookup(-43091272153982L));
                    adCache.remove(adid);
                }
                // Each call builds a new InterstitialAd and replaces the reference to any earlier
                // one.
                interstitialAd = new InterstitialAd(activity, adid, new AdConfig());
                interstitialAd.setAdListener(new VungleFullListener());
                interstitialAd.load(null);
            } else {
                // Initialisation is asynchronous: VungleInitListener.onSuccess re-enters loadAd,
                // which then takes the initialised branch, while onError hands the request back to
                // the loader.
                VungleAds.init(loader.getContext(), StatManager.getInstance().getStatisticsApi().getVungleAppId(), new VungleInitListener());
            }
        } catch (Exception exxx) {
            // Exceptions from the SDK are printed and swallowed here.
            exxx.printStackTrace();
        }
    }

    public final class VungleInitListener
            implements InitializationListener {
        @Override
        public final void onSuccess() {
            FullVungle.this.loadAd();
        }

        @Override
        public final void onError(VungleError error) {
            loader.loadAd(request);
        }
    }

    /**
     * Every callback body is empty, so no load result, play or click reaches the log callback from
     * this listener.
     */
    public final class VungleFullListener
            implements InterstitialAdListener {
        @Override
        public final void onAdLoaded(BaseAd baseAd) {
        }

        @Override
        public final void onAdStart(BaseAd baseAd) {
        }

        @Override
        public final void onAdImpression(BaseAd baseAd) {
        }

        @Override
        public final void onAdEnd(BaseAd baseAd) {
        }

        @Override
        public final void onAdFailedToLoad(BaseAd baseAd, VungleError adError) {
        }

        @Override
        public final void onAdClicked(BaseAd baseAd) {
        }

        @Override
        public final void onAdLeftApplication(BaseAd baseAd) {
        }

        @Override
        public final void onAdFailedToPlay(BaseAd baseAd, VungleError adError) {
        }

        /**
         * Only FullVungle itself can create this listener.
         */
        private VungleFullListener() {
        }
    }
}
