/*
 * Loads and shows a Smaato interstitial for one ad unit id. load() posts the companion loadAd to
 * the UI thread. loadAd fails at once on an empty adid. It reuses a cached instance for the same
 * adid if that instance is under 30 minutes old and its ad is still available for presentation;
 * otherwise it removes the stale entry, starts a timeout and calls Interstitial.loadAd with a
 * SmaatoEventListener. The listener receives no reference to the instance, and its overrides have
 * empty bodies. show() and onDestroy work on smaatoAdFull, and the companion cache decides whether
 * onDestroy keeps it.
 */
package com.github.mitefen.full

import android.app.Activity
import android.text.TextUtils
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.mx.evnelia.pro.App
import com.smaato.sdk.interstitial.EventListener
import com.smaato.sdk.interstitial.Interstitial
import com.smaato.sdk.interstitial.InterstitialAd
import com.smaato.sdk.interstitial.InterstitialError
import com.smaato.sdk.interstitial.InterstitialRequestError
import java.util.Date
import adcore.AdBannerHost
import adcore.AdConfig2
import appconfig.AppConfigHolder
import strings.EncodedStrings

class FullSmaato(
    activity: Activity,
    adid: String,
    page: String,
    adsStatus: AdsStatus,
    adEventsListener: AdBannerHost,
    adRequest: AdConfig2
) : BaseFullUtils(activity, adid, page, adsStatus, adEventsListener, adRequest) {
    companion object {
        /**
         * The cache is keyed by adid and shared by every FullSmaato.
         */
        private val cache: MutableMap<String, FullSmaato> =
            LinkedHashMap<String, FullSmaato>()

        fun loadAd(fullSmaato: FullSmaato) {
            // An empty or null adid fails at once, before any timeout starts.
            if (TextUtils.isEmpty(fullSmaato.adid)) {
                EncodedStrings.get(5478322270745251808L)
                AppConfigHolder.getInstance().config?.let { App.instance }
                fullSmaato.loader.onLoadFailed(fullSmaato.request)
                return
            }
            if (cache[fullSmaato.adid] != null) {
                // Reuse a cached ad that was loaded within the last 30 minutes
                if (System.currentTimeMillis() - cache[fullSmaato.adid]!!.loadTime < 1800000L && cache[fullSmaato.adid]!!.smaatoAdFull != null && cache[fullSmaato.adid]!!
                        .smaatoAdFull!!.isAvailableForPresentation
                ) {
                    // The cached instance takes this caller's context, and onLoaded receives the
                    // cached instance rather than fullSmaato.
                    cache[fullSmaato.adid]!!.activity = fullSmaato.activity
                    cache[fullSmaato.adid]!!.page = fullSmaato.page
                    cache[fullSmaato.adid]!!.adsStatus = fullSmaato.adsStatus
                    cache[fullSmaato.adid]!!.loader = fullSmaato.loader
                    cache[fullSmaato.adid]!!.request = fullSmaato.request
                    EncodedStrings.get(5478322163371069408L)
                    Date(cache[fullSmaato.adid]!!.loadTime).toString()
                    AppConfigHolder.getInstance().config?.let { App.instance }
                    fullSmaato.request.callback?.onLoaded(
                        cache[fullSmaato.adid],
                        null,
                        fullSmaato.page
                    )
                    return
                }
                // Any failing condition drops the entry. For example, an ad loaded 20 minutes ago
                // that is no longer available for presentation is removed even though it is not
                // old.
                EncodedStrings.get(5478322030227083232L)
                AppConfigHolder.getInstance().config?.let { App.instance }
                cache.remove(fullSmaato.adid)
            }
            // The timeout starts before the request is issued.
            fullSmaato.startTimeout()
            Interstitial.loadAd(fullSmaato.adid, SmaatoEventListener())

        }
    }

    private class SmaatoEventListener internal constructor() : EventListener {
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
        }

        override fun onAdFailedToLoad(interstitialRequestError: InterstitialRequestError) {
        }

        override fun onAdError(interstitialAd: InterstitialAd, interstitialError: InterstitialError) {
        }

        override fun onAdOpened(interstitialAd: InterstitialAd) {
        }

        override fun onAdClosed(interstitialAd: InterstitialAd) {
        }

        override fun onAdClicked(interstitialAd: InterstitialAd) {
        }

        override fun onAdImpression(interstitialAd: InterstitialAd) {
        }

        override fun onAdTTLExpired(interstitialAd: InterstitialAd) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        // The ad is cleared only when no instance is cached for this adid.
        if (cache[adid] == null) {
            smaatoAdFull = null
        }
    }

    var smaatoAdFull: InterstitialAd? = null
    override fun show() {
        // Showing needs an ad that the SDK reports as available for presentation.
        if (smaatoAdFull != null && smaatoAdFull!!.isAvailableForPresentation) {
            smaatoAdFull!!.showAd(activity)
        }
    }

    override fun load() {
        // The load always runs on the UI thread.
        StatManager.getInstance().postRunOnUiThread { loadAd(this) }
    }

}
