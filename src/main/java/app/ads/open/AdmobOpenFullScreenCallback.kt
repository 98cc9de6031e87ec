/*
 * Handles the full-screen life of one loaded AdMob app-open ad held by an OpenAdmob, turning SDK
 * events into log records, statistics events and calls on the request's AdCallback. Each event
 * reads the state shared through admob: page, adid, adsStatus, request and the static
 * OpenAdmob.cache keyed by adid. Impression and dismiss both remove the cache entry. Click,
 * dismiss and a failed show clear admobOpenAd, so the same ad object is not shown again.
 */
package app.ads.open

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.mx.evnelia.pro.adplatform.open.OpenAdmob
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import app.ads3.AdCallback
import app.ads3.DebugUtils
import app.core.AdManager
import app.stats.AdQuotaManager
import app.stats.StatReporter
import app.strings2.StringDecoder2

class AdmobOpenFullScreenCallback(private val admob: OpenAdmob) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        // The decoded debug message is built but not printed
        StringDecoder2.decode(-64632814401020L)
        AdManager.getInstance().platform?.isDebug()
        // A click bumps the quota manager's request count whether or not a platform is present for
        // logging.
        AdQuotaManager.incrementRequestCount()
        // The log record and the statistics event run only when the AdManager has a platform; the
        // callback below is reached either way.
        AdManager.getInstance().platform?.let {
            it.saveLog(
                StringDecoder2.decode(-64692943943164L),
                StringDecoder2.decode(-64710123812348L),
                admob.page,
                StringDecoder2.decode(-64731598648828L),
                PlatformName.getName(admob.adsStatus.name),
                StringDecoder2.decode(-64774548321788L),
                PlatformType.getName(admob.adsStatus.type),
                StringDecoder2.decode(-64808908060156L),
                StringDecoder2.decode(-64860447667708L)
            )
            StatReporter.recordEventBasic(
                admob.activity,
                admob.page,
                StringDecoder2.decode(-64886217471484L),
                PlatformName.getName(admob.adsStatus.name),
                PlatformType.getName(admob.adsStatus.type),
                admob.adid
            )
        }
        // Clearing the ad reference on click means a later show needs a fresh load, but the cache
        // entry for adid stays in place.
        admob.admobOpenAd = null
        val callback: AdCallback? = admob.request.callback
        if (callback != null) {
            admob.adsStatus
            admob.page
            admob.adid
            callback.onAdClicked()
        }
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        StringDecoder2.decode(-65075196032508L)
        AdManager.getInstance().platform?.isDebug()
        admob.admobOpenAd = null
        val callback: AdCallback? = admob.request.callback
        if (callback != null) {
            admob.adsStatus
            val page = admob.page
            admob.adid
            // Dismissal reaches the caller through onAdLoadFailed with the page, the same call a
            // failed show makes, so both paths end the wait for the open ad.
            callback.onAdLoadFailed(page)
        }
        // Removal runs after the callback, whether or not a callback was set.
        OpenAdmob.cache.remove(admob.adid)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // A failed show clears the ad reference and reports it closed, so the screen waiting on
        // it goes on. The cache entry is kept.
        admob.admobOpenAd = null
        admob.request.callback?.onAdLoadFailed(admob.page)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        StringDecoder2.decode(-65259879626236L)
        AdManager.getInstance().platform?.isDebug()
        // The cache entry goes at impression, before the callback, so the dismiss that follows has
        // nothing left to remove.
        OpenAdmob.cache.remove(admob.adid)
        AdManager.getInstance().platform?.saveLog(
            StringDecoder2.decode(-65328599102972L),
            StringDecoder2.decode(-65345778972156L),
            admob.page,
            StringDecoder2.decode(-65367253808636L),
            PlatformName.getName(admob.adsStatus.name),
            StringDecoder2.decode(-65410203481596L),
            PlatformType.getName(admob.adsStatus.type),
            StringDecoder2.decode(-65444563219964L),
            StringDecoder2.decode(-65496102827516L)
        )
        val callback: AdCallback? = admob.request.callback
        if (callback != null) {
            admob.adsStatus
            val page = admob.page
            admob.adid
            // At impression the caller is told through onAdDisplayFailed with the page.
            callback.onAdDisplayFailed(page)
        }
        // The show is counted last, after the callback has been read from the request.
        admob.request.recordShow()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        DebugUtils.log(StringDecoder2.decode(-64907692307964L))
    }
}
