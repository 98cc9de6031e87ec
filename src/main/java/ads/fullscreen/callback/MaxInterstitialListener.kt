/*
 * Bridges AppLovin MAX interstitial events for one FullMax to logging, stats, the shared
 * FullMax.cache keyed by adid, and the request callback. A successful load stamps loadTime and
 * caches the instance. It then either tears the instance down when the activity, the instance or
 * the timeout has ended, or marks it finished and hands it to callback.onAdLoaded. A failed load
 * destroys the ad and, unless the timeout already fired, asks the loader to load the same request
 * again. A display failure goes through onAdHidden, so it closes the same way as a normal hide.
 */
package ads.fullscreen.callback

import app.core.AdManager
import app.stats.StatReporter
import app.strings2.StringDecoder2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.mx.evnelia.pro.adplatform.full.FullMax
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType

class MaxInterstitialListener(private val max: FullMax) : MaxAdListener {
    override fun onAdClicked(ad: MaxAd?) {
        StringDecoder2.decode(-37376951940604L) + ad

        AdManager.getInstance().platform?.apply {
            if (isDebug()) {
            }
        }

        AdManager.getInstance().platform?.apply {
            // The platform name gets the mediated network appended after a dash; a null ad adds
            // the text "null" after the dash, because Kotlin's String plus turns null into that
            // text.
            saveLog(StringDecoder2.decode(-37437081482748L), StringDecoder2.decode(-37454261351932L), max.page, StringDecoder2.decode(-37475736188412L), PlatformName.getName(max.adsStatus.name) + "-" + ad?.networkName, StringDecoder2.decode(-37518685861372L), PlatformType.getName(max.adsStatus.type), StringDecoder2.decode(-37553045599740L), StringDecoder2.decode(-37604585207292L))
            StatReporter.recordEventBasic(max.activity, max.page, StringDecoder2.decode(-37630355011068L), PlatformName.getName(max.adsStatus.name) + "-" + ad?.networkName, PlatformType.getName(max.adsStatus.type), max.adid)
        }

        max.request.callback?.apply { onAdClicked() }
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        StringDecoder2.decode(-37707664422396L) + error?.message

        AdManager.getInstance().platform?.apply {
            if (isDebug()) {
            }
        }

        // Going through onAdHidden destroys the ad, clears maxFullAd, reports onAdClosed and drops
        // the cache entry, so the caller is not left waiting on a failed display.
        onAdHidden(ad)
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        StringDecoder2.decode(-37016174687740L) + ad

        AdManager.getInstance().platform?.apply {
            if (isDebug()) {
            }
        }

        AdManager.getInstance().platform?.apply {
            saveLog(StringDecoder2.decode(-37084894164476L), StringDecoder2.decode(-37102074033660L), max.page, StringDecoder2.decode(-37123548870140L), PlatformName.getName(max.adsStatus.name) + "-" + ad?.networkName, StringDecoder2.decode(-37166498543100L), PlatformType.getName(max.adsStatus.type), StringDecoder2.decode(-37200858281468L), StringDecoder2.decode(-37252397889020L))
        }

        max.request.callback?.apply { onAdImpression(max.page) }
        max.request.recordShow()
        // Once displayed, the instance is dropped from the cache under its adid.
        FullMax.cache.remove(max.adid)
    }

    override fun onAdHidden(ad: MaxAd?) {
        StringDecoder2.decode(-37286757627388L)

        AdManager.getInstance().platform?.apply { if (isDebug()) {
        } }

        max.maxFullAd?.destroy()
        max.maxFullAd = null
        max.request.callback?.apply { onAdClosed(max.page) }
        // The cache entry is removed here too, because a display failure reaches this method
        // without passing through onAdDisplayed.
        FullMax.cache.remove(max.adid)
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        StringDecoder2.decode(-37638944945660L) + error?.message

        AdManager.getInstance().platform?.apply {
            if (isDebug()) {
            }
        }

        max.maxFullAd?.destroy()
        max.maxFullAd=null
        // onDestroy runs before the timeout check, so a timed-out request is torn down but not
        // retried; otherwise the same request goes back to max.loader.
        max.onDestroy()
        if (max.isTimeout) {
            return
        }
        // Exceptions from the retry are printed and swallowed, so the SDK callback returns
        // normally.
        try {
            max.loader.loadAd(max.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdLoaded(ad: MaxAd?) {
        StringDecoder2.decode(-36895915603452L) + ad

        AdManager.getInstance().platform?.apply {
            if (isDebug()) {
            }
        }

        max.loadTime = System.currentTimeMillis()
        // The instance is cached before the liveness check, so an instance torn down just below is
        // still stored under its adid.
        FullMax.cache[max.adid] = max
        // A load that arrives after the activity or the instance is destroyed, or after the
        // timeout, is discarded instead of delivered.
        if (max.activity.isDestroyed || max.isDestroy || max.isTimeout) {
            max.onDestroy()
            StringDecoder2.decode(-36964635080188L)

            AdManager.getInstance().platform?.apply { if (isDebug()) {
            } }
            return
        }
        // finishLoad is set and the pending timeout cancelled before the callback receives the ad.
        max.finishLoad = true
        max.cancelTimeout()
        max.request.callback?.apply {
            onAdLoaded(max, null, max.page)
        }
    }

}
