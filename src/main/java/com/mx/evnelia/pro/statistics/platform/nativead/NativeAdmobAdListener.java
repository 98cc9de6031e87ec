/*
 * Reacts to AdMob ad events for one NativeAdmob and reads its activity, senseName, adid,
 * adsStatus, request and loader. A click logs a message and bumps the request count in
 * AdQuotaManager. It then records a basic event, notifies the request's log callback if one is
 * set, and schedules release of the ad plus a click log through the loader. A load failure frees
 * the ad and asks the loader to go on with the request. A close only forwards to the callback, and
 * load, open and impression just log or call super.
 */
package com.mx.evnelia.pro.statistics.platform.nativead;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.L;

import app.stats.AdQuotaManager;
import app.stats.StatReporter;

import app.strings2.StringTable;

public final class NativeAdmobAdListener extends AdListener {
    public final NativeAdmob admob;

    public NativeAdmobAdListener(NativeAdmob admob) {
        this.admob = admob;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        L.log(StringTable.lookup(-43580898425726L));
        AdQuotaManager.incrementRequestCount();
        StatReporter.recordEventBasic(
            admob.activity,
            admob.senseName,
            StringTable.lookup(-43653912869758L),
            PlatformName.getName(admob.adsStatus.name),
            PlatformType.getName(admob.adsStatus.type),
            admob.adid
        );
        // The log callback is optional, so each handler checks for null before notifying it.
        if (admob.request.getLogCallback() != null) {
            admob.request.getLogCallback().onAdClicked(
                admob.adsStatus,
                admob.senseName,
                admob.adid);
        }

        // Two seconds after the click the ad is released and the click logged through the loader
        // on the main thread, as NativeRenlaRix does (the posted lambda,
        // com.google.android.exoplayer2.ui.o000000_2, stands nowhere)
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            // onDestroy() nulls nativeAd first, so logClickEvent runs with the ad already
            // released. For a click at time t, both happen at t + 2000 ms.
            handler.postDelayed(() -> {
                admob.onDestroy();
                admob.loader.logClickEvent(admob.request);
            }, 2000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        L.log(StringTable.lookup(-43258775878526L));
        if (admob.request.getLogCallback() != null) {
            // Unlike the click callback, this one also receives the wrapper itself.
            admob.request.getLogCallback().onAdClose(
                admob,
                admob.adsStatus,
                admob.senseName,
                admob.adid);
        }
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        L.log(StringTable.lookup(-43172876532606L) + adError.getMessage());
        // The failed ad is freed before the loader is asked to continue. A throw from loadAd is
        // only printed, so the listener never rethrows.
        admob.onDestroy();
        try {
            admob.loader.loadAd(admob.request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        L.log(StringTable.lookup(-43473524243326L));
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        L.log(StringTable.lookup(-43366150060926L));
    }
}
