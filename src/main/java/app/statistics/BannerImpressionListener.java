/*
 * Handles impression callbacks for an IronSource banner by reading and updating the shared
 * BannerIronSource state. It logs the revenue of each impression. The show is reported once per
 * banner, through StatReporter and the optional log callback, guarded by the loaded3 flag. The
 * impression data itself is forwarded to the statistics API on every call that passes the checks.
 */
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
        // Null data, or a banner already marked destroyed, ends the call with nothing logged or
        // reported.
        if (impressionData != null && !source.destroyed) {
            double revenue = impressionData.getRevenue();
            L.log(StringTable.get(-25945762708350L) + revenue);
            // A destroyed host activity gets only a log line; neither the show event nor the
            // revenue is forwarded.
            if (source.activity.isDestroyed()) {
                L.log(source.activity.getClass().getName() + StringTable.get(-26104676498302L));
            } else {
                // The show event is reported only once per banner; revenue is forwarded on every impression.
                if (!source.loaded3) {
                    source.loaded3 = true;
                    StatReporter.reportAdEvent(source.activity, source.senseName, StringTable.get(-26134741269374L),
                            PlatformName.getName(source.adsStatus.name), PlatformType.getName(source.adsStatus.type),
                            source.adid, String.valueOf(revenue));
                    // The log callback is optional; when the request has none, only the stat
                    // report is made.
                    if (source.request.getLogCallback() != null) {
                        source.request.getLogCallback().onAdShow(source.adsStatus, source.senseName, source.adid);
                    }
                }
                StatManager.getInstance().getStatisticsApi().onAdRevenueCall(impressionData);
            }
        }
    }
}
