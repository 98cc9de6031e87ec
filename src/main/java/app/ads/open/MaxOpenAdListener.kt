/*
 * Listens to AppLovin MAX events for one app-open ad held by an OpenMax and maps them to log
 * records, statistics events and AdCallback calls. A load caches the OpenMax in OpenMax.cache
 * under its adid and hands it to the caller unless the activity or the holder is gone. A load
 * failure destroys the MAX ad and asks the loader to retry with the same request. Display records
 * the show and drops the cache entry, and a hide or a display failure destroys the ad and reports
 * the close. Logged names join the platform name and networkName with a dash, so a null maxAd
 * gives the platform name followed by "-null".
 */
package app.ads.open

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.mx.evnelia.pro.adplatform.open.OpenMax
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import app.ads3.AdCallback
import app.core.AdManager
import app.stats.StatReporter
import app.strings2.StringDecoder2

class MaxOpenAdListener(private val max: OpenMax) :
    MaxAdListener {
    override fun onAdLoaded(maxAd: MaxAd?) {
        // The decoded debug message is built but not printed
        StringDecoder2.decode(-66625679226364L) + maxAd
        AdManager.getInstance().platform?.isDebug()
        // The time is stamped and the cache filled before the destroyed check, so a holder
        // destroyed during loading is still cached.
        max.loadTime = System.currentTimeMillis()
        OpenMax.cache.put(max.adid, max)
        if (max.activity.isDestroyed || max.isDestroy) {
            max.onDestroy()
            StringDecoder2.decode(-66694398703100L)
            AdManager.getInstance().platform?.isDebug()
        } else {
            val callback: AdCallback? = max.request.callback
            if (callback != null) {
                max.adsStatus
                val page = max.page
                max.adid
                // The OpenMax itself is passed as the rendered ad, with no view and with the page
                // it belongs to.
                callback.onAdRendered(max, null, page)
            }
        }
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        StringDecoder2.decode(-67364413601276L) + error?.message
        AdManager.getInstance().platform?.isDebug()
        // Destroy is called only on a present ad, and maxOpenAd is then cleared so the released
        // object is not reused.
        if (max.maxOpenAd != null) {
            max.maxOpenAd?.destroy()
        }
        max.maxOpenAd = null
        max.onDestroy()
        try {
            // The retry uses the same request. Any exception from the loader is printed and
            // dropped.
            max.loader.loadAd(max.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdDisplayed(maxAd: MaxAd?) {
        StringDecoder2.decode(-66745938310652L) + maxAd
        AdManager.getInstance().platform?.isDebug()
        AdManager.getInstance().platform?.saveLog(
            StringDecoder2.decode(-66810362820092L),
            StringDecoder2.decode(-66827542689276L),
            max.page,
            StringDecoder2.decode(-66849017525756L),
            PlatformName.getName(max.adsStatus.name) + "-" + maxAd?.networkName,
            StringDecoder2.decode(-66891967198716L),
            PlatformType.getName(max.adsStatus.type),
            StringDecoder2.decode(-66926326937084L),
            StringDecoder2.decode(-66977866544636L)
        )
        val callback: AdCallback? = max.request.callback
        if (callback != null) {
            max.adsStatus
            val page = max.page
            max.adid
            // The caller hears of the display through onAdDisplayFailed with the page.
            callback.onAdDisplayFailed(page)
        }
        // The show is counted after the callback has read its page, and only then is the cache
        // entry removed.
        max.request.recordShow()
        OpenMax.cache.remove(max.adid)
    }

    /**
     * A display failure ends the ad as a hide does, so the caller hears the close it waits for.
     */
    override fun onAdDisplayFailed(maxAd: MaxAd?, error: MaxError?) {
        StringDecoder2.decode(-67433133078012L) + error?.message
        AdManager.getInstance().platform?.isDebug()
        // A failed display is not counted by recordShow, since only onAdDisplayed calls it.
        onAdHidden(maxAd)
    }

    override fun onAdClicked(maxAd: MaxAd?) {
        StringDecoder2.decode(-67102420596220L) + maxAd
        AdManager.getInstance().platform?.isDebug()
        val adPlatform = AdManager.getInstance().platform
        // The log record and the click statistics both need a platform; without one only the
        // callback runs.
        if (adPlatform != null) {
            adPlatform.saveLog(
                StringDecoder2.decode(-67162550138364L),
                StringDecoder2.decode(-67179730007548L),
                max.page,
                StringDecoder2.decode(-67201204844028L),
                PlatformName.getName(max.adsStatus.name) + "-" + maxAd?.networkName,
                StringDecoder2.decode(-67244154516988L),
                PlatformType.getName(max.adsStatus.type),
                StringDecoder2.decode(-67278514255356L),
                StringDecoder2.decode(-67330053862908L)
            )
            StatReporter.recordEventBasic(
                max.activity,
                max.page,
                StringDecoder2.decode(-67355823666684L),
                PlatformName.getName(max.adsStatus.name) + "-" + maxAd?.networkName,
                PlatformType.getName(max.adsStatus.type),
                max.adid
            )
        }
        val callback: AdCallback? = max.request.callback
        if (callback != null) {
            max.adsStatus
            max.page
            max.adid
            callback.onAdClicked()
        }
    }

    override fun onAdHidden(maxAd: MaxAd?) {
        StringDecoder2.decode(-67012226283004L)
        AdManager.getInstance().platform?.isDebug()
        if (max.maxOpenAd != null) {
            max.maxOpenAd?.destroy()
        }
        max.maxOpenAd = null
        val callback: AdCallback? = max.request.callback
        if (callback != null) {
            max.adsStatus
            val page = max.page
            max.adid
            // The close reaches the caller through onAdLoadFailed with the page, for both a hide
            // and a display failure.
            callback.onAdLoadFailed(page)
        }
        // The cache entry is removed after the callback, so the caller runs while the OpenMax is
        // still cached.
        OpenMax.cache.remove(max.adid)
    }
}
