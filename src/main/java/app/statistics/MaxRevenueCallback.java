/*
 * Serves two roles over one target object. As an Action0, it casts the target to MiddleAction0 and
 * runs it. As a MAX revenue listener, it casts the target to BannerMax and reports paid revenue.
 * Each revenue event goes to the statistics API first. The show is then logged and reported at
 * most once per banner, guarded by its shown flag, and skipped while the host activity is
 * destroyed. The target must match the interface being used, or the cast throws
 * ClassCastException.
 */
package app.statistics;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.github.dranorix.utils.action.MiddleAction0;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.platform.banner.BannerMax;
import com.mx.evnelia.pro.statistics.utils.L;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.stats.StatReporter;

import app.strings2.StringTable;

public final class MaxRevenueCallback implements MaxAdRevenueListener, Action0 {
    public final Object target;

    public MaxRevenueCallback(Object target) {
        this.target = target;
    }

    @Override
    public void call() {
        MiddleAction0 action = (MiddleAction0) target;
        action.call();
    }

    @Override
    public void onAdRevenuePaid(final MaxAd ad) {
        BannerMax banner = (BannerMax) target;
        // Forwarded before the destroyed check, so revenue is recorded even when the activity is
        // gone.
        StatManager.getInstance().getStatisticsApi().onAdRevenueCall(ad);
        double revenue = ad.getRevenue();
        L.log(StringTable.get(-28406778968958L) + revenue);
        if (banner.activity.isDestroyed()) {
            L.log(banner.activity.getClass().getName() + StringTable.get(-28535627987838L));
        } else if (!banner.shown) {
            banner.shown = true;
            // Banner and MREC slots log under different labels.
            if (banner.isBanner()) {
                StatManager.getInstance().getStatisticsApi()
                        .saveLog(StringTable.get(-28565692758910L), banner.senseName, StringTable.get(-28591462562686L));
            } else {
                StatManager.getInstance().getStatisticsApi()
                        .saveLog(StringTable.get(-28643002170238L), banner.senseName, StringTable.get(-28668771974014L));
            }
            // The reported platform name is joined with the network that served the ad.
            StatReporter.reportAdEvent(banner.adView.getContext(), banner.senseName, StringTable.get(-28711721646974L),
                    PlatformName.getName(banner.adsStatus.name) + StringTable.get(-28720311581566L) + ad.getNetworkName(),
                    PlatformType.getName(banner.adsStatus.type), banner.adid, String.valueOf(revenue));
            if (banner.request.getLogCallback() != null) {
                banner.request.getLogCallback().onAdShow(banner.adsStatus, banner.senseName, banner.adid);
            }
        }
    }
}
