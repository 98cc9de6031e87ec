/*
 * Reacts to full-screen interstitial events from the Google Mobile Ads SDK for the owner reached
 * through listener.owner, whose activity, senseName, adsStatus, adid, request and interstitialAd
 * slot the handlers read or write. A click, a dismissal and a failure to show each clear
 * owner.interstitialAd so a shown ad is not reused. Each of them also forwards the event to the
 * request's log callback when one is set. A click also bumps the request count and records a stat
 * event first.
 */
package com.mx.evnelia.pro.statistics.platform.full;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.L;

import app.stats.StatReporter;
import app.stats.AdQuotaManager;

import app.strings2.StringTable;

public final class AdmobFullCallback extends FullScreenContentCallback {
    /**
     * Link to the owning ad state; every handler dereferences listener.owner, so it must be set
     * before any event arrives.
     */
    public final AdLoadCallback listener;

    public AdmobFullCallback(AdLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        L.log(StringTable.lookup(-32194940124030L));
        // The count is bumped on each click, before the stat event and before the callback is
        // told.
        AdQuotaManager.incrementRequestCount();
        StatReporter.recordEventBasic(listener.owner.activity,
                listener.owner.senseName,
                StringTable.lookup(-32259364633470L),
                PlatformName.getName(listener.owner.adsStatus.name), PlatformType.getName(listener.owner.adsStatus.type), listener.owner.adid);
        // Cleared on click as well as on dismiss, so the slot is already empty while the clicked
        // ad is still on screen.
        listener.owner.interstitialAd = null;
        if (listener.owner.request.getLogCallback() != null)
            listener.owner.request.getLogCallback().onAdClicked(listener.owner.adsStatus, listener.owner.senseName, listener.owner.adid);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        L.log(StringTable.lookup(-32435458292606L));
        listener.owner.interstitialAd = null;
        // The close callback gets the owner itself, whereas onAdClicked passes only status, scene
        // name and ad id.
        if (listener.owner.request.getLogCallback() != null)
            listener.owner.request.getLogCallback().onAdClose(listener.owner, listener.owner.adsStatus, listener.owner.senseName, listener.owner.adid);
    }


    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
        super.onAdFailedToShowFullScreenContent(error);
        // A show failure clears the ad and reports it closed, so the caller goes on.
        listener.owner.interstitialAd = null;
        if (listener.owner.request.getLogCallback() != null)
            listener.owner.request.getLogCallback().onAdClose(listener.owner, listener.owner.adsStatus, listener.owner.senseName, listener.owner.adid);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        L.log(StringTable.lookup(-32267954568062L));
    }

    /**
     * Impressions are neither logged nor reported to any callback here.
     */
    @Override
    public final void onAdImpression() {
        super.onAdImpression();
    }

}
