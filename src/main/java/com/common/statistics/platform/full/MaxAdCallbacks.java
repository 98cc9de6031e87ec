/*
 * Turns AppLovin MAX interstitial events for one FullMax into ads-callback calls, statistics logs
 * and click reports. A successful load registers the owner in FullMax.loadedAds, which protects
 * its MaxInterstitialAd from onDestroy. Closing or failing to display destroys the ad and removes
 * that entry. A failed load destroys the ad, tears the owner down and asks the loader to load the
 * request again.
 */
package com.common.statistics.platform.full;

import reporting.AdEventReporter;
import strings.StringDecryptor;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.common.statistics.api.StatManager;
import com.common.statistics.constant.PlatformName;
import com.common.statistics.constant.PlatformType;
import com.common.statistics.utils.L;

public final class MaxAdCallbacks implements MaxAdListener {

    public MaxAdCallbacks(FullMax owner) {
        this.owner = owner;
    }

    public final FullMax owner;

    @Override
    public final void onAdLoaded(MaxAd ad) {
        L.log(StringDecryptor.decrypt(-23647092746253L) + ad.toString());
        owner.loadedTime = System.currentTimeMillis();
        // Registration comes before the destroyed check, so that check drops the entry again
        // before calling onDestroy.
        FullMax.loadedAds.put(owner.adid, owner);
        StatManager.getInstance().getStatisticsApi().saveLog(StringDecryptor.decrypt(-23715812222989L), owner.senseName, StringDecryptor.decrypt(-23741582026765L));
        // log the load duration in whole seconds, bucketed
        long today = (System.currentTimeMillis() - owner.loadStartTime) / 1000;
        // The buckets are 0, 1, 2, 3, 4, 5 to 9, and 10 or more seconds.
        if (today < 1) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringDecryptor.decrypt(-23793121634317L), owner.senseName, StringDecryptor.decrypt(-23818891438093L));
        } else if (today < 2) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringDecryptor.decrypt(-23879020980237L), owner.senseName, StringDecryptor.decrypt(-23904790784013L));

        } else if (today < 3) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringDecryptor.decrypt(-23964920326157L), owner.senseName, StringDecryptor.decrypt(-23990690129933L));
        } else if (today < 4) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringDecryptor.decrypt(-24050819672077L), owner.senseName, StringDecryptor.decrypt(-24076589475853L));
        } else if (today < 5) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringDecryptor.decrypt(-24136719017997L), owner.senseName, StringDecryptor.decrypt(-24162488821773L));
        } else if (today < 10) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringDecryptor.decrypt(-24222618363917L), owner.senseName, StringDecryptor.decrypt(-24248388167693L));
        } else {
            StatManager.getInstance().getStatisticsApi().saveLog(StringDecryptor.decrypt(-24312812677133L), owner.senseName, StringDecryptor.decrypt(-24338582480909L));
        }
        if (owner.activity.isDestroyed() || owner.destroyed) {
            // Without this removal FullMax.onDestroy would see the entry and keep the ad instead
            // of destroying it.
            FullMax.loadedAds.remove(owner.adid);
            owner.onDestroy();
            L.log(StringDecryptor.decrypt(-24411596924941L));
            return;
        }
        if (owner.request.getAdsCallback() != null) {
            // The owner itself is passed as the loaded ad, with no view.
            owner.request.getAdsCallback().onAdLoadWithAdid(owner, null, owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        L.log(StringDecryptor.decrypt(-24630640257037L) + error.getMessage());
        // No destroyed check is made here: the ad is destroyed directly, then the owner is torn
        // down and the request is loaded again; reload exceptions are only printed.
        if (owner.interstitialAd != null) {
            owner.interstitialAd.destroy();
            owner.interstitialAd = null;
        }
        owner.onDestroy();
        try {
            owner.loader.loadads(owner.request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        //广告在App内部展示触发的回调
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        L.log(StringDecryptor.decrypt(-24463136532493L));
        //广告关闭回调
        if (owner.interstitialAd != null) {
            owner.interstitialAd.destroy();
            owner.interstitialAd = null;
        }
        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdClose(owner, owner.adsStatus, owner.senseName, owner.adid);
        }

        FullMax.loadedAds.remove(owner.adid);
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        L.log(StringDecryptor.decrypt(-24553330845709L) + ad.toString());
        // The click label joins the platform name, a second logged string and the network that
        // served the ad.
        AdEventReporter.reportEvent(owner.loader.getContext(), owner.senseName, StringDecryptor.decrypt(-24613460387853L), PlatformName.getName(owner.adsStatus.name) + StringDecryptor.decrypt(-24622050322445L) + ad.getNetworkName(), PlatformType.getName(owner.adsStatus.type), owner.adid);
        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdClicked(owner.adsStatus, owner.senseName, owner.adid);
        }
        //广告在App内部点击回调
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A display failure reuses the close path, so the ad is destroyed, the caller gets
        // onAdClose and the entry is removed.
        L.log(StringDecryptor.decrypt(-24699359733773L) + error.getMessage());
        //广告在展示时失败触发的回调
        onAdHidden(ad);
    }
}
