package app.statistics;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.platform.banner.BannerIronSource;
import com.mx.evnelia.pro.statistics.utils.L;

import app.stats.StatReporter;

import app.strings2.StringTable;

public final class BannerImpressionListener implements ImpressionDataListener {
    public final BannerIronSource banner;

    public BannerImpressionListener(BannerIronSource banner) {
        this.banner = banner;
    }

    @Override
    public void onImpressionSuccess(ImpressionData impressionData) {
        BannerIronSource source = banner;
        // Null data or a released banner is ignored entirely, with no logging and no revenue
        // forwarded.
        if (impressionData != null && !source.released) {
            double revenue = impressionData.getRevenue();
            L.log(StringTable.get(-25945762708350L) + revenue);
            // Once the activity is destroyed only a log line is written. Neither the show event
            // nor revenue is reported.
            if (source.activity.isDestroyed()) {
                L.log(source.activity.getClass().getName() + StringTable.get(-26104676498302L));
            } else {
                // The show event is reported only once per banner; revenue is forwarded on every impression.
                if (!source.impressionReported) {
                    // The flag is set before reporting, so a later impression cannot report the
                    // show event again.
                    source.impressionReported = true;
                    StatReporter.reportAdEvent(source.activity, source.adUnitId, StringTable.get(-26134741269374L),
                            PlatformName.getName(source.platform.name), PlatformType.getName(source.platform.type),
                            source.placement, String.valueOf(revenue));
                    // The log callback is optional.
                    if (source.options.getLogCallback() != null) {
                        source.options.getLogCallback().onAdShow(source.platform, source.adUnitId, source.placement);
                    }
                }
                StatManager.getInstance().getStatisticsApi().onAdRevenueCall(impressionData);
            }
        }
    }
}
