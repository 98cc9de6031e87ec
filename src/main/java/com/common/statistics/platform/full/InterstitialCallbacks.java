/*
 * Routes IronSource interstitial events for one FullIronSource to the request's ads callback. Most
 * events are dropped once the owner is destroyed. A load failure tears the owner down and asks its
 * loader to load the request again. A show failure is reported as a close, so callers see it the
 * same way as a normal close.
 */
package com.common.statistics.platform.full;

import reporting.AdEventReporter;
import strings.StringDecryptor;

import com.common.statistics.constant.PlatformName;
import com.common.statistics.constant.PlatformType;
import com.common.statistics.utils.L;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class InterstitialCallbacks implements InterstitialListener {
    public final FullIronSource owner;

    public InterstitialCallbacks(FullIronSource owner) {
        this.owner = owner;
    }

    @Override
    public final void onInterstitialAdReady() {
        /**
         * 全屏广告加载成功回调
         */
        L.log(StringDecryptor.decrypt(-24776669145101L));
        // Events arriving after teardown are dropped.
        if (owner.destroyed) {
            return;
        }
        L.log(StringDecryptor.decrypt(-24944172869645L));

        // A destroyed hosting activity also tears the owner down instead of reporting the load.
        if (owner.activity.isDestroyed() || owner.destroyed) {
            owner.onDestroy();
            L.log(StringDecryptor.decrypt(-25038662150157L));
            return;
        }

        if (owner.request.getAdsCallback() != null) {
            // No view is passed with the load result; the owner itself is handed over as the
            // loaded ad.
            owner.request.getAdsCallback().onAdLoadWithAdid(owner, null, owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    @Override
    public final void onInterstitialAdLoadFailed(IronSourceError error) {
        /**
         * 全屏广告加载失败回调
         */
        L.log(StringDecryptor.decrypt(-25120266528781L) + error.getErrorMessage());
        if (owner.destroyed) {
            return;
        }
        // This instance is released before the loader tries the request again; reload exceptions
        // are only printed.
        owner.onDestroy();
        try {
            owner.loader.loadads(owner.request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onInterstitialAdOpened() {
        /**
         * 全屏广告显示成功回调
         */
        L.log(StringDecryptor.decrypt(-25219050776589L));
    }

    @Override
    public final void onInterstitialAdShowFailed(IronSourceError error) {
        L.log(StringDecryptor.decrypt(-25764511623181L));
        if (owner.destroyed) {
            return;
        }
        // A failed show goes through onAdClose, the same path as a normal close.
        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdClose(owner, owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    @Override
    public final void onInterstitialAdClicked() {
        L.log(StringDecryptor.decrypt(-25953490184205L));
        if (owner.destroyed) {
            return;
        }
        // The click is reported with the platform's name and type names before the caller's
        // callback runs.
        AdEventReporter.reportEvent(owner.activity, owner.senseName, StringDecryptor.decrypt(-26039389530125L), PlatformName.getName(owner.adsStatus.name), PlatformType.getName(owner.adsStatus.type), owner.adid);
        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdClicked(owner.adsStatus, owner.senseName, owner.adid);
        }

    }

    @Override
    public final void onInterstitialAdShowSucceeded() {
        // Only logged; no show event is forwarded for this platform.
        L.log(StringDecryptor.decrypt(-25562648160269L));
    }

    @Override
    public final void onInterstitialAdClosed() {
        /**
         * 全屏广告关闭回调
         */
        L.log(StringDecryptor.decrypt(-25390849468429L));
        if (owner.destroyed) {
            return;
        }
        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdClose(owner, owner.adsStatus, owner.senseName, owner.adid);
        }
    }
}
