package ads.banner.callback

import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.mx.evnelia.pro.adplatform.banner.BannerIronSource
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import app.ads3.AdRevenueTracker
import app.core.AdManager
import app.stats.StatReporter
import app.strings2.StringDecoder2

internal class IronSourceImpressionListener(private val banner: BannerIronSource) : ImpressionDataListener {
    override fun onImpressionSuccess(impressionData: ImpressionData?) {
        if (impressionData != null && !banner.isDestroy) {
            StringDecoder2.decode(id = -7_630_008_448_508L)
            if (AdManager.getInstance().platform != null) {
                AdManager.getInstance().platform!!.isDebug()
            }
            StringBuilder().append(StringDecoder2.decode(id = -7_733_087_663_612L)).append(impressionData.revenue)
            if (AdManager.getInstance().platform != null) {
                AdManager.getInstance().platform!!.isDebug()
            }
            if (banner.activity.isDestroyed) {
                StringBuilder().append(banner.activity.javaClass).append(StringDecoder2.decode(id = -7_818_987_009_532L))
                if (AdManager.getInstance().platform != null) {
                    AdManager.getInstance().platform!!.isDebug()
                    return
                }
                return
            } else if (!banner.isFirstShow) {
                banner.isFirstShow = true
                if (AdManager.getInstance().platform != null) {
                    AdManager.getInstance().platform!!.saveLog(
                        StringDecoder2.decode(id = -7_849_051_780_604L),
                        StringDecoder2.decode(id = -7_866_231_649_788L),
                        banner.page,
                        StringDecoder2.decode(id = -7_887_706_486_268L),
                        PlatformName.getName(banner.adsStatus.name),
                        StringDecoder2.decode(id = -7_930_656_159_228L),
                        PlatformType.getName(banner.adsStatus.type),
                        StringDecoder2.decode(id = -7_965_015_897_596L),
                        StringDecoder2.decode(id = -8_016_555_505_148L)
                    )
                    StatReporter.recordEvent(
                        banner.activity,
                        banner.page,
                        StringDecoder2.decode(id = -8_050_915_243_516L),
                        PlatformName.getName(banner.adsStatus.name),
                        PlatformType.getName(banner.adsStatus.type),
                        banner.adid,
                        impressionData.revenue.toString()
                    )
                    AdRevenueTracker.trackAdRevenue(impressionData)
                }
                val callback = banner.request.callback
                if (callback != null) {
                    banner.adsStatus
                    val page = banner.page
                    banner.adid
                    callback.onAdDisplayFailed(page)
                }
                banner.request.recordShow()
            }
        }
    }
}
