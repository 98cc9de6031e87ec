/*
 * Relays AdMob native ad events for one NativeAdmob to the app's statistics and to the request's
 * callback. Clicks and impressions bump AdQuotaManager counters and are written through the
 * platform's saveLog, and clicks also go to StatReporter. A failed load destroys the current ad
 * and asks the shared loader to load the same request again. Click, close and impression each
 * reach the request callback when one is set, and an impression is then recorded on the request.
 */
package ads.nativead

import app.ads3.DebugUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.mx.evnelia.pro.adplatform.nativead.NativeAdmob
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import app.core.AdManager
import app.stats.AdQuotaManager
import app.stats.StatReporter
import app.strings2.StringDecoder2

class AdmobListener(private val admob: NativeAdmob) : AdListener() {

    /**
     * Called when an ad is clicked.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        // debug trace: the message is built and the flag is read, nothing is logged
        StringDecoder2.decode(-49767932589564L)
        AdManager.getInstance().platform?.isDebug()
        // The request count rises on every click, even when no platform is configured and nothing
        // is logged.
        AdQuotaManager.incrementRequestCount()
        val config = AdManager.getInstance().platform
        // Without a platform, the saveLog call and the click report are skipped and only the
        // callback below runs.
        if (null != config) {
            config.saveLog(
                StringDecoder2.decode(-49840947033596L),
                StringDecoder2.decode(-49858126902780L),
                admob.page,
                StringDecoder2.decode(-49879601739260L),
                PlatformName.getName(admob.adsStatus.name),
                StringDecoder2.decode(-49922551412220L),
                PlatformType.getName(admob.adsStatus.type),
                StringDecoder2.decode(-49956911150588L),
                StringDecoder2.decode(-50008450758140L)
            )
            StatReporter.reportAdClickEvent(admob.activity,admob.page,StringDecoder2.decode(-50034220561916L),PlatformName.getName(admob.adsStatus.name),PlatformType.getName(admob.adsStatus.type),admob.adid)
        }
        // The reads of adsStatus, page and adid have no effect; only onAdClicked reaches the
        // callback.
        admob.request.callback?.let { callBack ->
            admob.adsStatus
            admob.page
            admob.adid
            callBack.onAdClicked()
        }
    }

    /**
     * Called when an ad is closed.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        StringDecoder2.decode(-49132277429756L)
        AdManager.getInstance().platform?.isDebug()
        admob.request.callback?.let { callBack ->
            admob.adsStatus
            val page = admob.page
            admob.adid
            callBack.onAdClose(page)
        }
    }

    /**
     * Called when an ad request failed.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        DebugUtils.d(StringDecoder2.decode(-49046378083836L) + loadAdError.message)
        // The failed ad is released before the reload, and the reload reuses admob.request, so its
        // callback stays attached. An exception from loadAd is printed and swallowed, so nothing
        // else runs for this failure.
        admob.onDestroy()
        try {
            admob.loader.loadAd(admob.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called when an impression is recorded for an ad.
     */
    override fun onAdImpression() {
        super.onAdImpression()
        StringDecoder2.decode(-49454399976956L)
        AdManager.getInstance().platform?.isDebug()
        // The open count rises before the destroyed check, so an impression on a destroyed
        // activity is still counted.
        AdQuotaManager.incrementOpenCount()
        // A destroyed activity returns early, which skips saveLog, onAdShow and recordShow.
        if (admob.activity.isDestroyed) {
            admob.activity.javaClass
                .toString() + StringDecoder2.decode(-49536004355580L)
            AdManager.getInstance().platform?.isDebug()
            return
        }
        val config = AdManager.getInstance().platform
        if (null != config) {
            config.saveLog(
                StringDecoder2.decode(-49566069126652L),
                StringDecoder2.decode(-49583248995836L),
                admob.page,
                StringDecoder2.decode(-49604723832316L),
                PlatformName.getName(admob.adsStatus.name),
                StringDecoder2.decode(-49647673505276L),
                PlatformType.getName(admob.adsStatus.type),
                StringDecoder2.decode(-49682033243644L),
                StringDecoder2.decode(-49733572851196L)
            )
        }
        admob.request.callback?.let { callBack ->
            admob.adsStatus
            val page = admob.page
            admob.adid
            callBack.onAdShow(page)
        }
        // Each impression is counted after onAdShow has been delivered.
        admob.request.recordShow()
    }

    /**
     * Called when an ad has loaded.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        // A successful load is only logged here; nothing reaches the callback.
        DebugUtils.d(StringDecoder2.decode(-49347025794556L))
    }

    /**
     * Called when an ad opens an overlay that covers the screen.
     */
    override fun onAdOpened() {
        super.onAdOpened()
        DebugUtils.d(StringDecoder2.decode(-49239651612156L))
    }
}
