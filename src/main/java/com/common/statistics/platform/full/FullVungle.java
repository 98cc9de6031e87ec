package com.common.statistics.platform.full;

import loadtasks.VungleLoadTask;

import tracking.AdEventReporter;

import strings.StringDecryptor;

import android.app.Activity;
import android.text.TextUtils;

import com.common.statistics.AdsLoader;
import com.common.statistics.api.StatManager;
import com.common.statistics.constant.PlatformName;
import com.common.statistics.constant.PlatformType;
import com.common.statistics.platform.base.BaseFullUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.common.statistics.utils.L;
import com.vungle.warren.AdConfig;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.HashMap;

/**
 * Vungle interstitial. VungleLoadCallback fills adLoaded and loadedAds; show only plays what
 * Vungle reports as playable.
 */
public class FullVungle extends BaseFullUtils {

    public FullVungle(Activity activity, String senseName, String adsId, AdsStatus adsStatus, AdsLoader loader, AdsRequest request) {
        super(activity, senseName, adsId, adsStatus, loader, request);
    }

    /**
     * Set true in VungleLoadCallback.onAdLoad. Cleared in onDestroy only once loadedAds has no
     * entry for this id.
     */
    public boolean adLoaded = false;

    /**
     * Static and keyed by ad id. Entries are added on load and removed when the ad is viewed or
     * ends.
     */
    public static final HashMap<String, FullVungle> loadedAds = new HashMap<>();


    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new VungleLoadTask(this, 0));
    }

    @Override
    public void show() {
        // With no id nothing is played and no callback fires.
        if (TextUtils.isEmpty(adid)) {
            return;
        }
        // If Vungle cannot play the ad, show returns silently and the caller gets neither a show
        // nor a close callback.
        if (Vungle.canPlayAd(adid)) {
            AdConfig adConfig = new AdConfig();
            // The orientation value 2 is passed to Vungle unchanged. Playback starts muted.
            adConfig.setAdOrientation(2);
            adConfig.setMuted(true);
            Vungle.playAd(adid, adConfig, new PlayAdCallback() {
                @Override
                public void onAdStart(String s) {
                    L.log(StringDecryptor.decrypt(-30029414148109L) + s);
                }

                @Override
                public void onAdEnd(String s) {
                    L.log(StringDecryptor.decrypt(-30506155517965L) + s);
                }

                @Override
                public void onAdEnd(String s, boolean b, boolean b1) {
                    L.log(StringDecryptor.decrypt(-30128198395917L) + s + StringDecryptor.decrypt(-30269932316685L) + b + StringDecryptor.decrypt(-30325766891533L) + b1);
                    if (request.getAdsCallback() != null) {
                        request.getAdsCallback().onAdClose(FullVungle.this, adsStatus, senseName, adid);
                    }
                    // The entry may already be gone after onAdViewed; removing an absent key does
                    // nothing.
                    loadedAds.remove(adid);
                }

                @Override
                public void onAdClick(String s) {
                    L.log(StringDecryptor.decrypt(-30596349831181L) + s);
                    AdEventReporter.reportEvent(loader.getContext(),
                            senseName,
                            StringDecryptor.decrypt(-30665069307917L),
                            PlatformName.getName(adsStatus.name),
                            PlatformType.getName(adsStatus.type),
                            adid);
                    if (request.getAdsCallback() != null) {
                        request.getAdsCallback().onAdClicked(adsStatus, senseName, adid);
                    }
                }

                @Override
                public void onAdRewarded(String s) {
                    L.log(StringDecryptor.decrypt(-30673659242509L) + s);
                }

                @Override
                public void onAdLeftApplication(String s) {
                    L.log(StringDecryptor.decrypt(-30785328392205L) + s);
                }

                @Override
                public void creativeId(String s) {
                    L.log(StringDecryptor.decrypt(-30927062312973L) + s);
                }

                @Override
                public void onAdViewed(String s) {
                    L.log(StringDecryptor.decrypt(-30394486368269L) + s);
                    AdEventReporter.reportEvent(loader.getContext(),
                            senseName,
                            StringDecryptor.decrypt(-30497565583373L),
                            PlatformName.getName(adsStatus.name),
                            PlatformType.getName(adsStatus.type),
                            adid);
                    if (request.getAdsCallback() != null) {
                        request.getAdsCallback().onAdShow(adsStatus, senseName, adid);
                    }

                    // Dropped as soon as the ad is viewed, so a shown ad is no longer listed as
                    // loaded.
                    loadedAds.remove(adid);
                }

                @Override
                public void onError(String s, VungleException e) {
                    // Play errors are logged and reported to the caller as a close. There is no reload.
                    L.log(StringDecryptor.decrypt(-31077386168333L) + s + StringDecryptor.decrypt(-31180465383437L) + e.getLocalizedMessage());
                    e.printStackTrace();
                    if (request.getAdsCallback() != null) {
                        request.getAdsCallback().onAdClose(FullVungle.this, adsStatus, senseName, adid);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // While loadedAds still holds an entry for this id, adLoaded stays true even after
        // destruction.
        if (loadedAds.get(adid) == null) {
            adLoaded = false;
        }
    }
}
