/*
 * Receives IronSource banner events for a BannerIronSource and acts on that banner's fields. A
 * load either re-inserts the banner layout into its live parent or hands it to the request's log
 * callback. It tears the banner down instead when the activity or the banner is already destroyed.
 * A failure destroys the banner and, unless loaded3 is set, retries through the fallback loader. A
 * click is recorded and forwarded, and a close is reported 1500 ms later. The screen and
 * leave-application events are only logged.
 */
package com.mx.evnelia.pro.statistics.platform.banner;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.L;

import app.stats.StatReporter;

import app.strings2.StringTable;

public final class BannerIronSourceListener implements BannerListener {
    private final BannerIronSource banner;

    public BannerIronSourceListener(BannerIronSource banner) {
        this.banner = banner;
    }

    @Override
    public final void onBannerAdLoaded() {
        L.log(StringTable.lookup(-24734581930878L));
        if (!banner.activity.isDestroyed()) {
            // A banner destroyed while loading is torn down again instead of being shown.
            if (banner.destroyed) {
                banner.onDestroy();
                L.log(StringTable.lookup(-24837661145982L));
                return;
            }
            ViewGroup viewGroup = null;
            // Re-attach the layout to its current parent if it still has one, otherwise hand it to the callback
            if (banner.bannerLayout != null && banner.bannerLayout.getParent() != null) {
                viewGroup = (ViewGroup) banner.bannerLayout.getParent();
                viewGroup.removeView(banner.bannerLayout);
            }
            // A detached parent counts as no parent, so the layout is handed to the callback
            // instead of being re-added.
            if (viewGroup != null && viewGroup.isAttachedToWindow()) {
                viewGroup.addView(banner.bannerLayout);
            } else {
                if (banner.request.getLogCallback() != null) {
                    banner.request.getLogCallback().onAdLoadWithAdid(banner, banner.bannerLayout, banner.adsStatus, banner.senseName, banner.adid);
                }
            }
        } else {
            banner.onDestroy();
            L.log(StringTable.lookup(-24837661145982L));
        }
    }

    @Override
    public final void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        L.log(StringTable.lookup(-24927855459198L) + ironSourceError.getErrorMessage());
        // Destroying first removes the impression listener and the layout before any retry.
        banner.onDestroy();
        if (!banner.loaded3) {
            try {
                // Fallback errors are printed and dropped so they do not propagate into the
                // IronSource callback.
                banner.loader.loadAd(banner.request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onBannerAdClicked() {
        L.log(StringTable.lookup(-25043819576190L));
        // The click is recorded and forwarded to the callback regardless of whether the activity
        // is still alive.
        StatReporter.recordEventBasic(banner.activity, banner.senseName, StringTable.lookup(-25138308856702L), PlatformName.getName(banner.adsStatus.name), PlatformType.getName(banner.adsStatus.type), banner.adid);
        if (banner.request.getLogCallback() != null) {
            banner.request.getLogCallback().onAdClicked(banner.adsStatus, banner.senseName, banner.adid);
        }
        try {
            // The close is reported on the main thread 1500 ms after the click, as the other
            // networks' banners do (the posted lambda, com.renlarix.sdk.vast.OooO0o_2, stands
            // nowhere); errors are printed and dropped.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (banner.request.getLogCallback() != null) {
                    banner.request.getLogCallback().onAdClose(banner, banner.adsStatus, banner.senseName, banner.adid);
                }
            }, 1500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBannerAdLeftApplication() {
        L.log(StringTable.lookup(-25533445847934L));
    }

    @Override
    public final void onBannerAdScreenPresented() {
        L.log(StringTable.lookup(-25146898791294L));
    }

    @Override
    public final void onBannerAdScreenDismissed() {
        L.log(StringTable.lookup(-25340172319614L));
    }


}
