package com.applovin.exoplayer2.h;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.mx.evnelia.pro.adplatform.open.OpenMax;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;

import app.ads3.AdRevenueTracker;
import app.stats.StatReporter;

/**
 * The app's revenue listener that AppOpenLoadTask sets on a MAX app-open ad (kind 2, target an
 * OpenMax): the paid revenue goes to the ad stats and to AdRevenueTracker, as the other MAX
 * formats' revenue listeners do.
 */
public final class OpenMaxRevenueListener implements MaxAdRevenueListener {
    public final Object target;
    public final int kind;

    public OpenMaxRevenueListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        OpenMax openMax = (OpenMax) target;
        StatReporter.reportAdRevenue(openMax.getActivity(), openMax.getPage(), "revenue",
                PlatformName.getName(openMax.getAdsStatus().name) + "-" + maxAd.getNetworkName(),
                PlatformType.getName(openMax.getAdsStatus().type), openMax.getAdid(), String.valueOf(maxAd.getRevenue()));
        AdRevenueTracker.trackAdRevenue(maxAd);
    }
}
