/*
 * Turns AdColony interstitial events for one FullAdcolony into the shared request callbacks. A
 * filled request is kept only if the activity and wrapper are alive and no timeout fired; it is
 * then stored, cached under the adid and reported as loaded. An unfilled request destroys the
 * wrapper and asks the loader to retry unless the timeout fired. Expiring and opening remove the
 * cache entry, and closing destroys the wrapper. Opening and clicking send tracking events when an
 * ad view provider is configured.
 */
package com.github.mitefen.full

import reporting.AdEventReporter
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyZone
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.mx.evnelia.pro.App
import tracking.AdEventTracker
import config.AppConfigHolder
import strings.EncodedStrings

class FullAdcolonyListener(private val adcolony: FullAdcolony) : AdColonyInterstitialListener() {

    override fun onRequestFilled(interstitial: AdColonyInterstitial) {
        EncodedStrings.decode(5478340640320376800L)
        if (AppConfigHolder.instance.state.adViewProvider!= null) App.instance
        // Time is recorded before the validity check; the cache entry only after it.
        adcolony.loadTime = System.currentTimeMillis()
        // Late fills, or fills for a destroyed screen or wrapper, are freed together with the
        // wrapper, and no loaded callback goes out.
        if (adcolony.activity.isDestroyed || adcolony.isDestroy || adcolony.isTimeout) {
            interstitial.destroy()
            adcolony.onDestroy()
            EncodedStrings.decode(5478340550126063584L)
            if (AppConfigHolder.instance.state.adViewProvider!= null) App.instance
            return
        }
        adcolony.interstitial = interstitial
        // Because the wrapper is cached before the loaded callback runs, a later onDestroy of this
        // instance keeps the interstitial for show.
        FullAdcolony.cache[adcolony.adid] = adcolony
        adcolony.isFinishLoad = true
        // The timeout is cancelled before notifying, so the timeout task cannot fire after the ad
        // has been reported as loaded.
        adcolony.cancelTimeout()
        adcolony.request.callback?.run { onAdLoaded(adcolony, null, adcolony.page) }
    }

    override fun onExpiring(interstitial: AdColonyInterstitial?) {
        super.onExpiring(interstitial)
        // An expiring ad is no longer treated as cached, so the wrapper's next onDestroy frees it.
        FullAdcolony.cache.remove(adcolony.adid)
    }

    override fun onRequestNotFilled(zone: AdColonyZone) {
        super.onRequestNotFilled(zone)
        EncodedStrings.decode(5478340455636783072L) + zone
        if (AppConfigHolder.instance.state.adViewProvider!= null) App.instance

        // The wrapper is destroyed before any retry; if the timeout has already fired, no retry is
        // attempted.
        adcolony.onDestroy()
        if (adcolony.isTimeout) {
            return
        }
        try {
            adcolony.loader.retry(adcolony.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOpened(interstitial: AdColonyInterstitial) {
        super.onOpened(interstitial)
        EncodedStrings.decode(5478340352557567968L)
        if (AppConfigHolder.instance.state.adViewProvider!= null) App.instance
        // Tracking, reporting and the opened callbacks run only when an ad view provider is
        // configured, while the cache entry is removed in every case.
        if (AppConfigHolder.instance.state.adViewProvider!= null) {
            AdEventTracker.track(
                EncodedStrings.decode(5478340262363254752L),
                EncodedStrings.decode(5478340245183385568L),
                adcolony.page,
                EncodedStrings.decode(5478340223708549088L),
                PlatformName.getName(adcolony.adsStatus.name),
                EncodedStrings.decode(5478340180758876128L),
                PlatformType.getName(adcolony.adsStatus.type),
                EncodedStrings.decode(5478340146399137760L),
                EncodedStrings.decode(5478340094859530208L)
            )
            AdEventReporter.report(adcolony.activity,adcolony.page,EncodedStrings.decode(5478340060499791840L), PlatformName.getName(adcolony.adsStatus.name),
                PlatformType.getName(adcolony.adsStatus.type), adcolony.adid)
            adcolony.request.callback?.run { onAdOpened(adcolony.adsStatus, adcolony.page, adcolony.adid) }
            adcolony.request.notifyOpened()
        }

        // Once shown, the ad leaves the cache, so the onDestroy that runs on close frees the
        // interstitial.
        FullAdcolony.cache.remove(adcolony.adid)
    }

    override fun onClosed(interstitial: AdColonyInterstitial) {
        super.onClosed(interstitial)
        EncodedStrings.decode(5478340039024955360L)
        if (AppConfigHolder.instance.state.adViewProvider!= null) App.instance
        // onDestroy and the closed callback share one try block, so an exception in onDestroy also
        // skips onAdClosed.
        try {
            adcolony.onDestroy()
            adcolony.request.callback?.run { onAdClosed(adcolony.page) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClicked(interstitial: AdColonyInterstitial) {
        super.onClicked(interstitial)
        EncodedStrings.decode(5478339923060838368L)
        if (AppConfigHolder.instance.state.adViewProvider!= null) App.instance
        if (AppConfigHolder.instance.state.adViewProvider!= null) {
            AdEventTracker.track(
                EncodedStrings.decode(5478339841456459744L),
                EncodedStrings.decode(5478339824276590560L),
                adcolony.page,
                EncodedStrings.decode(5478339802801754080L),
                PlatformName.getName(adcolony.adsStatus.name),
                EncodedStrings.decode(5478339759852081120L),
                PlatformType.getName(adcolony.adsStatus.type),
                EncodedStrings.decode(5478339725492342752L),
                EncodedStrings.decode(5478339673952735200L)
            )
            AdEventReporter.report(adcolony.activity,adcolony.page,EncodedStrings.decode(5478339648182931424L), PlatformName.getName(adcolony.adsStatus.name),
                PlatformType.getName(adcolony.adsStatus.type), adcolony.adid)
        }
        // Unlike the tracking above, the clicked callback is sent even when no ad view provider is
        // configured.
        adcolony.request.callback?.run { onAdClicked(adcolony.adsStatus, adcolony.page, adcolony.adid) }
    }
}
