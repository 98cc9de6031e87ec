/*
 * Receives AdMob events for a BannerAdmob and acts on that banner's shared fields. A successful
 * load either re-inserts the ad view into its live parent or hands it to the request's log
 * callback. It tears the banner down instead if the activity or the banner is already destroyed. A
 * failure destroys the banner and, unless loaded2 is set, retries through the fallback loader.
 * Clicks and closes reach the callback only while the activity is alive.
 */
package com.mx.evnelia.pro.statistics.platform.banner;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.L;

import app.stats.StatReporter;
import app.stats.AdQuotaManager;

import app.strings2.StringTable;

public final class BannerAdmobListener extends AdListener {
    private final BannerAdmob banner;

    public BannerAdmobListener(BannerAdmob banner) {
        this.banner = banner;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        super.onAdLoaded();
        L.log(StringTable.lookup(-21582075935614L));
        if (!banner.activity.isDestroyed()) {
            // The banner may have been destroyed while the load was in flight; it is then torn
            // down again and not shown.
            if (banner.destroyed) {
                banner.onDestroy();
                L.log(StringTable.lookup(-21663680314238L));
                return;
            }
            ViewGroup viewGroup = null;

            // Re-attach the view to its current parent if it still has one, otherwise hand it to the callback
            if (banner.adView != null && banner.adView.getParent() != null) {
                viewGroup = (ViewGroup) banner.adView.getParent();
                viewGroup.removeView(banner.adView);
            }
            // A parent that is no longer attached to a window is treated like having no parent.
            // For example, on a first load the view has no parent, viewGroup stays null, and the
            // view goes to the callback.
            if (viewGroup != null && viewGroup.isAttachedToWindow()) {
                viewGroup.addView(banner.adView);

            } else {
                if (banner.request.getLogCallback() != null) {
                    banner.request.getLogCallback().onAdLoadWithAdid(banner, banner.adView, banner.adsStatus, banner.senseName, banner.adid);
                }
            }
        } else {
            banner.onDestroy();
            L.log(StringTable.lookup(-21663680314238L));
        }
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        L.log(StringTable.lookup(-21496176589694L) + loadAdError.getMessage());
        banner.onDestroy();
        if (!banner.loaded2) {
            try {
                // Exceptions from the fallback loader are printed and dropped so they do not
                // escape the SDK callback.
                banner.loader.loadAd(banner.request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdOpened() {
        super.onAdOpened();
        L.log(StringTable.lookup(-21732399790974L));
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClosed() {
        super.onAdClosed();
        L.log(StringTable.lookup(-21835479006078L));
        // Closes on a destroyed activity are only logged with the activity's class name.
        if (!banner.activity.isDestroyed()) {
            if (banner.request.getLogCallback() != null) {
                banner.request.getLogCallback().onAdClose(banner, banner.adsStatus, banner.senseName, banner.adid);
            }
        } else {
            L.log(banner.activity.getClass().getName() + StringTable.lookup(-21942853188478L));
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdImpression() {
        super.onAdImpression();
    }


    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
        super.onAdClicked();
        L.log(StringTable.lookup(-21972917959550L));
        // Only clicks on a live activity are counted toward the quota, recorded and forwarded to
        // the callback.
        if (!banner.activity.isDestroyed()) {
            AdQuotaManager.incrementRequestCount();
            StatReporter.recordEventBasic(banner.activity, banner.senseName, StringTable.lookup(-22075997174654L), PlatformName.getName(banner.adsStatus.name), PlatformType.getName(banner.adsStatus.type), banner.adid);
            if (banner.request.getLogCallback() != null) {
                banner.request.getLogCallback().onAdClicked(banner.adsStatus, banner.senseName, banner.adid);
            }
        } else {
            L.log(banner.activity.getClass().getName() + StringTable.lookup(-22045932403582L));
        }

    }
}
