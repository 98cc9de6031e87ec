/*
 * Relays AppLovin MAX app-open ad events for one OpenMax to the request's callback, the shared
 * OpenMax.cache and the host loader. A load stamps loadTime and caches the instance by adid, then
 * tells the caller unless the activity or the instance is already destroyed. A load failure
 * destroys the ad and hands the request to fallback. Display, click and hide are tracked when an
 * ad config is present, and display or hide removes the cache entry, so a cached instance stands
 * for a loaded ad not yet shown.
 */
package com.github.mitefen.open

import reporting.AdEventReporter
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.mx.evnelia.pro.App
import config.AppConfigHolder
import tracking.AdEventTracker
import strings.EncodedStrings
import java.util.Objects

class AdListener2(val max: OpenMax) : MaxAdListener {
    override fun onAdLoaded(maxAd: MaxAd?) {
        EncodedStrings.decode(5478235795873714144L)
        Objects.toString(maxAd)
        if (AppConfigHolder.getInstance().adConfig != null) {
            App.instance
        }
        max.loadTime = System.currentTimeMillis()
        // Caching comes before the destroyed check, so even a discarded load leaves an entry, and
        // OpenMax.onDestroy then keeps maxOpenAd because cache[adid] is non-null.
        OpenMax.cache[max.adid] = max

        if (!max.activity.isDestroyed && !max.isDestroy) {
            max.request.callback?.onAdLoaded(
                max,
                null,
                max.page
            )
            return
        }
        max.onDestroy()
        EncodedStrings.decode(5478235727154237408L)
        if (AppConfigHolder.getInstance().adConfig != null) {
            App.instance
        }
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        EncodedStrings.decode(5478235057139339232L)
        error?.message
        if (AppConfigHolder.getInstance().adConfig != null) {
            App.instance
        }
        // The failed ad is destroyed directly, whatever the cache holds, before onDestroy runs.
        max.maxOpenAd?.destroy()
        max.maxOpenAd = null
        max.onDestroy()
        try {
            max.loader.fallback(max.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdDisplayed(maxAd: MaxAd?) {
        EncodedStrings.decode(5478235675614629856L)
        Objects.toString(maxAd)
        if (AppConfigHolder.getInstance().adConfig != null) {
            App.instance
        }
        if (AppConfigHolder.getInstance().adConfig != null) {
            // The platform label joins the status name and the serving network, e.g. name X and
            // network Y give "X-Y"; with a null ad the network part reads "null".
            AdEventTracker.trackEvent(
                EncodedStrings.decode(5478235611190120416L),
                EncodedStrings.decode(5478235594010251232L),
                max.page,
                EncodedStrings.decode(5478235572535414752L),
                PlatformName.getName(max.adsStatus.name) + '-' + maxAd?.networkName,
                EncodedStrings.decode(5478235529585741792L),
                PlatformType.getName(max.adsStatus.type),
                EncodedStrings.decode(5478235495226003424L),
                EncodedStrings.decode(5478235443686395872L)
            )
        }
        max.request.callback?.onAdDisplayed(
            max.page,
        )

        // After the callback, the request is marked shown and this instance leaves the cache, so
        // it is not offered again once displayed.
        max.request.markShown()
        OpenMax.cache.remove(max.adid)
    }

    /**
     * A display failure ends the ad as a hide does, so the caller hears the close it waits for.
     */
    override fun onAdDisplayFailed(p0: MaxAd?, p1: MaxError?) {
        EncodedStrings.decode(5478234988419862496L)
        p1?.message
        if (AppConfigHolder.getInstance().adConfig != null) {
            App.instance
        }
        onAdHidden(p0)
    }

    override fun onAdClicked(maxAd: MaxAd?) {
        EncodedStrings.decode(5478235319132344288L)
        Objects.toString(maxAd)
        if (AppConfigHolder.getInstance().adConfig != null) {
            App.instance
        }
        // Clicks are tracked and reported only when an ad config is loaded; the callback below
        // fires either way.
        if (AppConfigHolder.getInstance().adConfig != null) {
            AdEventTracker.trackEvent(
                EncodedStrings.decode(5478235259002802144L),
                EncodedStrings.decode(5478235241822932960L),
                max.page,
                EncodedStrings.decode(5478235220348096480L),
                PlatformName.getName(max.adsStatus.name) + '-' + maxAd?.networkName,
                EncodedStrings.decode(5478235177398423520L),
                PlatformType.getName(max.adsStatus.type),
                EncodedStrings.decode(5478235143038685152L),
                EncodedStrings.decode(5478235091499077600L)
            )

            AdEventReporter.reportClick(
                max.activity,
                max.page,
                EncodedStrings.decode(5478235065729273824L),
                PlatformName.getName(max.adsStatus.name) + '-' + maxAd?.networkName,
                PlatformType.getName(max.adsStatus.type),
                max.adid
            )
        }
        max.request.callback?.onAdClicked()
    }

    override fun onAdHidden(maxAd: MaxAd?) {
        EncodedStrings.decode(5478235409326657504L)
        if (AppConfigHolder.getInstance().adConfig != null) {
            App.instance
        }
        // Hiding ends the ad: the MAX ad is destroyed and the cache entry removed, so showing
        // again needs a fresh load.
        max.maxOpenAd?.destroy()
        max.maxOpenAd = null
        max.request.callback?.onAdHidden(
            max.page
        )
        OpenMax.cache.remove(max.adid)
    }


}
