/*
 * Handles IronSource impression data for a RewardedIronSource holder. Each non-null impression for
 * a holder not yet destroyed first writes a platform log entry. It then records a statistics event
 * that carries the impression revenue as text, marks a show on the request, passes the data to
 * AdRevenueTracker and finally calls the request's callback. The log, the event and the show count
 * depend on AdManager having a platform, while revenue tracking and the callback do not.
 */
package ads.rewarded

import app.ads3.AdRevenueTracker
import app.core.AdManager
import app.stats.StatReporter
import app.strings2.StringDecoder2
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.mx.evnelia.pro.adplatform.rewarded.RewardedIronSource
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType

class IronSourceImpressionListener(private val source: RewardedIronSource):
ImpressionDataListener {
    override fun onImpressionSuccess(data: ImpressionData?) {
        if (data == null) {
            return
        }
        // Impressions that arrive after the holder was destroyed are dropped before any logging,
        // tracking or callback.
        if (source.isDestroy) return
        StringDecoder2.decode(-85858542777852L)
        val platform = AdManager.getInstance().platform
        if (platform != null) {
            val debug = platform.isDebug()
        }
        StringBuilder().append(StringDecoder2.decode(-85970211927548L)).append(data.revenue)
            .append(StringDecoder2.decode(-86056111273468L)).append(data)
        val platform2 = AdManager.getInstance().platform
        if (platform2 != null) {
            val debug2 = platform2.isDebug()
        }
        val platform3 = AdManager.getInstance().platform
        if (platform3 != null) {
            platform3.saveLog(
                StringDecoder2.decode(-86111945848316L),
                StringDecoder2.decode(-86129125717500L),
                source.page,
                StringDecoder2.decode(-86150600553980L),
                PlatformName.getName(source.adsStatus.name),
                StringDecoder2.decode(-86193550226940L),
                PlatformType.getName(source.adsStatus.type),
                StringDecoder2.decode(-86227909965308L),
                StringDecoder2.decode(-86279449572860L)
            )
            // Unlike the Admob show event, this uses recordEvent with the revenue appended as a
            // string, so a revenue of 0.0042 is passed as "0.0042".
            StatReporter.recordEvent(
                source.activity,
                source.page,
                StringDecoder2.decode(-86313809311228L),
                PlatformName.getName(source.adsStatus.name),
                PlatformType.getName(source.adsStatus.type),
                source.adid,
                "${data.revenue}"
            )
            source.request.recordShow()
        }
        // The impression data is handed over unchanged, after the platform-dependent steps above.
        AdRevenueTracker.trackAdRevenue(data)
        source.request.callback?.onAdDisplayFailed(source.page)
    }
}
