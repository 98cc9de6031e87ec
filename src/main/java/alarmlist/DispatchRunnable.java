/*
 * Runs one deferred action chosen by kind against an untyped target. Only kind 1 does anything: it
 * takes a BannerIronSource and either returns the banner's stored request to its loader through
 * logEvent, or initialises IronSource for banners and starts a banner load. The load path needs a
 * statistics API from StatManager, a non-empty ad id and an activity, checked in that order.
 */
package alarmlist;

import android.text.TextUtils;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.banner.BannerIronSource;
import com.mx.evnelia.pro.statistics.platform.banner.BannerIronSourceListener;
import com.mx.evnelia.pro.statistics.utils.L;

import java.util.Objects;

import app.statistics.BannerImpressionListener;

import app.strings2.StringTable;

/**
 * Dispatches on kind: 1 loads an IronSource banner. (Kind 0 stopped the keep-alive library's
 * LocalService and belongs to that library, which is not here; the other kinds revealed the
 * content of a ShowContentTask, a paywall download callback that stands nowhere in the tree.)
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    @Override
    public final void run() {
        // Kinds other than 1 fall out of the switch and return without any effect.
        switch (this.kind) {
            case 1:
                // A kind-1 runnable built with another target type throws ClassCastException here,
                // and requireNonNull rejects a null target before any field is read.
                BannerIronSource bannerIronSource = (BannerIronSource) target;
                Objects.requireNonNull(bannerIronSource);
                // With no statistics API the whole case does nothing: no banner load and no
                // logEvent call.
                if (StatManager.getInstance().getStatisticsApi() != null) {
                    // An empty or null ad id, or a missing activity, ends by handing the stored
                    // request to the loader's logEvent instead of creating a banner.
                    if (TextUtils.isEmpty(bannerIronSource.adid)) {
                        L.log(StringTable.lookup(-25812618722174L));
                        bannerIronSource.loader.logEvent(bannerIronSource.request);
                    } else if (bannerIronSource.activity == null) {
                        bannerIronSource.loader.logEvent(bannerIronSource.request);
                    } else {
                        IronSource.setUserId(IronSource.getAdvertiserId(bannerIronSource.loader.getContext()));
                        try {
                            // The statistics API is read again for its app key. An init failure is
                            // only printed, and the banner is still created and loaded below.
                            if (StatManager.getInstance().getStatisticsApi() != null) {
                                IronSource.init(bannerIronSource.activity, StatManager.getInstance().getStatisticsApi().getIronSourceAppKey(), IronSource.AD_UNIT.BANNER);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // isBanner() chooses the standard BANNER size, otherwise RECTANGLE. The
                        // layout is stored on the banner object before its listener is attached.
                        bannerIronSource.bannerLayout = IronSource.createBanner(bannerIronSource.activity, bannerIronSource.isBanner() ? ISBannerSize.BANNER : ISBannerSize.RECTANGLE);
                        bannerIronSource.bannerLayout.setBannerListener(new BannerIronSourceListener(bannerIronSource));
                        // The same listener object is kept in impressionListener and registered
                        // with IronSource, so the banner object holds what was added to the SDK.
                        BannerImpressionListener bannerImpressionListener = new BannerImpressionListener(bannerIronSource);
                        bannerIronSource.impressionListener = bannerImpressionListener;
                        IronSource.addImpressionDataListener(bannerImpressionListener);
                        // The load starts last, after both listeners are in place, so its
                        // callbacks reach BannerIronSourceListener.
                        IronSource.loadBanner(bannerIronSource.bannerLayout, bannerIronSource.adid);
                    }
                }
                return;
        }
    }
    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
