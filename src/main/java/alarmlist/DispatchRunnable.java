package alarmlist;

import android.app.Service;
import android.text.TextUtils;

import com.common.livelibs.services.LocalService;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.banner.BannerIronSource;
import com.mx.evnelia.pro.statistics.utils.L;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeVideoBActivity.ShowContentTask;

import java.util.Objects;

import app.statistics.BannerImpressionListener;

import app.strings2.StringTable;

/**
 * Dispatches on kind: 0 stops the service, 1 loads an IronSource banner, and any other value
 * reveals the content of a ShowContentTask.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Service service = (LocalService) target;
                int i = LocalService.DEFAULT_VALUE;
                service.stopSelf();
                return;
            case 1:
                BannerIronSource bannerIronSource = (BannerIronSource) target;
                Objects.requireNonNull(bannerIronSource);
                // Without the statistics API nothing happens, not even a logEvent.
                if (StatManager.getInstance().getStatisticsApi() != null) {
                    // An empty ad id and a missing activity both end in logEvent on the request
                    // instead of a banner load.
                    if (TextUtils.isEmpty(bannerIronSource.adid)) {
                        L.log(StringTable.lookup(-25812618722174L));
                        bannerIronSource.loader.logEvent(bannerIronSource.request);
                    } else if (bannerIronSource.activity == null) {
                        bannerIronSource.loader.logEvent(bannerIronSource.request);
                    } else {
                        // The advertiser id is set as the user id before init, so it is already in
                        // place when init runs.
                        IronSource.setUserId(IronSource.getAdvertiserId(bannerIronSource.loader.getContext()));
                        // A failing init is only printed; the banner is still created and loaded.
                        try {
                            if (StatManager.getInstance().getStatisticsApi() != null) {
                                IronSource.init(bannerIronSource.activity, StatManager.getInstance().getStatisticsApi().getIronSourceAppKey(), IronSource.AD_UNIT.BANNER);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bannerIronSource.bannerLayout = IronSource.createBanner(bannerIronSource.activity, bannerIronSource.isBanner() ? ISBannerSize.BANNER : ISBannerSize.RECTANGLE);
                        bannerIronSource.bannerLayout.setBannerListener(new BannerIronSource.BannerIronSourceListener(bannerIronSource));
                        // The listener is kept on the banner object as well as registered with
                        // IronSource, so the same instance can be reached later.
                        BannerImpressionListener bannerImpressionListener = new BannerImpressionListener(bannerIronSource);
                        bannerIronSource.impressionListener = bannerImpressionListener;
                        IronSource.addImpressionDataListener(bannerImpressionListener);
                        IronSource.loadBanner(bannerIronSource.bannerLayout, bannerIronSource.adid);
                    }
                }
                return;
            default:
                ShowContentTask showContentTask = (ShowContentTask) target;
                // Skipped once the activity is destroyed. 0 is VISIBLE and 4 is INVISIBLE, so the
                // loading view keeps its space in the layout.
                if (!showContentTask.activity.isDestroyed()) {
                    showContentTask.activity.contentView.setVisibility(0);
                    showContentTask.activity.loadingView.setVisibility(4);
                }
                return;
        }
    }
    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
