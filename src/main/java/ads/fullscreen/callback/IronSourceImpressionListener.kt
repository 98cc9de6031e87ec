/*
 * Turns an IronSource impression-revenue report into show accounting for one FullIronSource
 * wrapper. It acts only when data is present, the wrapper is not destroyed and its isShowing flag
 * is set. It then writes a platform log, records a revenue event through StatReporter, forwards
 * the raw data to AdRevenueTracker, tells the request callback the ad was shown and counts the
 * show on the request.
 */
package ads.fullscreen.callback

import app.ads3.AdRevenueTracker
import app.core.AdManager
import app.stats.StatReporter
import app.strings2.StringDecoder2
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.mx.evnelia.pro.adplatform.full.FullIronSource
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType

class IronSourceImpressionListener(@JvmField val fullAd: FullIronSource) : ImpressionDataListener {
    override fun onImpressionSuccess(data: ImpressionData?) {
        // All three conditions must hold; a null report, or one arriving while the wrapper isn't
        // flagged as showing, is dropped with no logging, tracking or callback.
        if (data != null && fullAd.isDestroy.not() && fullAd.isShowing) {
            // debug text is decoded but not logged
            StringDecoder2.decode(-34666827576828L)
            if (AdManager.getInstance().platform?.isDebug() == true) {

            }
            StringBuilder().append(StringDecoder2.decode(-34761316857340L)).append(data.revenue)
            if (AdManager.getInstance().platform?.isDebug() == true) {

            }

            // The log and the stat event are both skipped when AdManager has no platform, but
            // revenue tracking, the show callback and the show count below still run.
            AdManager.getInstance().platform?.let { platform ->
                platform.saveLog(
                    StringDecoder2.decode(-34847216203260L),
                    StringDecoder2.decode(-34864396072444L),
                    fullAd.page,
                    StringDecoder2.decode(-34885870908924L),
                    PlatformName.getName(fullAd.adsStatus.name),
                    StringDecoder2.decode(-34928820581884L),
                    PlatformType.getName(fullAd.adsStatus.type),
                    StringDecoder2.decode(-34963180320252L),
                    StringDecoder2.decode(-35014719927804L)
                )
                // Unlike click events, this stat call also carries the reported revenue, converted
                // to text with toString.
                StatReporter.recordEvent(
                    fullAd.activity,
                    fullAd.page,
                    StringDecoder2.decode(-35049079666172L),
                    PlatformName.getName(fullAd.adsStatus.name),
                    PlatformType.getName(fullAd.adsStatus.type),
                    fullAd.adid,
                    data.revenue.toString()
                )
            }
            // The whole ImpressionData object is passed on, not just its revenue.
            AdRevenueTracker.trackAdRevenue(data)
            fullAd.request.callback?.let { callback ->
                fullAd.adsStatus
                val page = fullAd.page
                fullAd.adid
                callback.onAdShow(page)
            }
            fullAd.request.recordShow()
            // Clearing isShowing after the show is counted means that only the first report per
            // showing passes the check at the top; any further report for the same showing is
            // ignored.
            fullAd.isShowing = false
        }
    }

}
