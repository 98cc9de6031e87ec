/*
 * Relays AdMob full-screen ad events for one FullAdmob to the shared platform log, the stats
 * reporter and the request's callback. Clicks and impressions write a log entry through
 * AdManager's platform when one is set, and clicks also record a basic stats event. Dismissal and
 * a failed show both clear admob.admobFullAd and report onAdClosed with the page, so the caller
 * always hears that the ad closed. Impressions notify the callback and then call recordShow on the
 * request.
 */
package ads.fullscreen.callback

import app.ads3.DebugUtils
import app.core.AdManager
import app.stats.AdQuotaManager
import app.stats.StatReporter
import app.strings2.StringDecoder2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.mx.evnelia.pro.adplatform.full.FullAdmob
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType

class AdmobFullCallback(private val admob: FullAdmob) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        StringDecoder2.decode(-30023967929852L)

        AdManager.getInstance().platform?.apply { if (isDebug()) {
        } }

        AdQuotaManager.incrementRequestCount()

        // This block runs only when AdManager holds a platform; with none, neither the log entry
        // nor the stats event is sent, but the callback below still fires.
        AdManager.getInstance().platform?.apply {
            saveLog(StringDecoder2.decode(-30088392439292L), StringDecoder2.decode(-30105572308476L), admob.page, StringDecoder2.decode(-30127047144956L), PlatformName.getName(admob.adsStatus.name), StringDecoder2.decode(-30169996817916L), PlatformType.getName(admob.adsStatus.type), StringDecoder2.decode(-30204356556284L), StringDecoder2.decode(-30255896163836L))
            StatReporter.recordEventBasic(admob.activity, admob.page, StringDecoder2.decode(-30281665967612L), PlatformName.getName(admob.adsStatus.name), PlatformType.getName(admob.adsStatus.type), admob.adid)
        }

        // The held ad is released on click as well as on dismissal, so this FullAdmob no longer
        // references an ad that has been clicked.
        admob.admobFullAd = null
        admob.request.callback?.apply { onAdClicked() }
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        StringDecoder2.decode(-30492119365116L)

        AdManager.getInstance().platform?.apply { if (isDebug()) {
        } }

        // The ad is cleared before the callback runs, so a callback that starts a new load already
        // sees admobFullAd as null.
        admob.admobFullAd = null
        admob.request.callback?.apply { onAdClosed(admob.page) }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)
        // A failed show drops the ad and reports it closed, so the screen waiting on it goes on.
        admob.admobFullAd = null
        admob.request.callback?.apply { onAdClosed(admob.page) }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        StringDecoder2.decode(-30676802958844L)

        AdManager.getInstance().platform?.apply { if (isDebug()) {
        } }

        AdQuotaManager.incrementClickCount()

        AdManager.getInstance().platform?.apply { saveLog(StringDecoder2.decode(-30749817402876L), StringDecoder2.decode(-30766997272060L), admob.page, StringDecoder2.decode(-30788472108540L), PlatformName.getName(admob.adsStatus.name), StringDecoder2.decode(-30831421781500L), PlatformType.getName(admob.adsStatus.type), StringDecoder2.decode(-30865781519868L), StringDecoder2.decode(-30917321127420L)) }

        // Only impressions notify onAdImpression and call recordShow; the showed event below does
        // neither.
        admob.request.callback?.apply { onAdImpression(admob.page) }
        admob.request.recordShow()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        // Showing only writes a debug log, and counting the show is left to onAdImpression.
        DebugUtils.log(StringDecoder2.decode(-30324615640572L))
    }
}
