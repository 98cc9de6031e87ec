/*
 * Reports the revenue of a FullIronSource ad once, when the IronSource SDK delivers impression
 * data. On the first impression it logs the revenue, records a stat event, tells the request's log
 * callback about the show, and passes the raw data to StatManager's statistics API. The listener
 * reads and writes the host's public fields directly. Once impressionRegistered is set, or once
 * the host's destroyed flag is set, every later impression is ignored.
 */
package app.ads2;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.platform.full.FullIronSource;
import com.mx.evnelia.pro.statistics.utils.L;

import app.stats.StatReporter;

import app.strings2.StringTable;

public final class IronSourceImpressionListener implements ImpressionDataListener {
    public final FullIronSource source;

    public IronSourceImpressionListener(FullIronSource source) {
        this.source = source;
    }

    @Override
    public final void onImpressionSuccess(ImpressionData impressionData) {
        FullIronSource host = this.source;
        if (host.destroyed || impressionData == null || host.impressionRegistered) {
            return;
        }
        // Revenue is reported only once per ad
        host.impressionRegistered = true;
        double value = impressionData.getRevenue();
        L.log(StringTable.lookup(-37228641794942L) + value);
        // The revenue goes out as String.valueOf text, for example 0.0012 becomes "0.0012" but
        // 0.0005 becomes "5.0E-4".
        StatReporter.recordEvent(host.activity, host.senseName, StringTable.lookup(-37374670683006L), PlatformName.getName(host.adsStatus.name), PlatformType.getName(host.adsStatus.type), host.adid, String.valueOf(value));
        if (host.request.getLogCallback() != null) {
            host.request.getLogCallback().onAdShow(host.adsStatus, host.senseName, host.adid);
        }
        StatManager.getInstance().getStatisticsApi().onAdRevenueCall(impressionData);
    }
}
