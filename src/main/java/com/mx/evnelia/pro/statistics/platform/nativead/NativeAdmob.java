/*
 * Holds one AdMob native ad for a placement on top of the base request state. load() hands the
 * work to an AdLoadTask run on the UI thread, and onDestroy() frees the stored NativeAd after the
 * base class cleanup.
 */
package com.mx.evnelia.pro.statistics.platform.nativead;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.base.BaseNativeUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

import ads.AdLoadTask;

public class NativeAdmob extends BaseNativeUtils {

    /**
     * Nothing in this class assigns it. onDestroy() resets it to null, so a second call skips
     * destroy().
     */
    public NativeAd nativeAd;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    public NativeAdmob(Activity context, String senseName, String adid,
                       LogStatus adsStatus, StatisticsUtil iStatisticsApi, LogRequest request) {
        super(context, senseName, adid, adsStatus, iStatisticsApi, request);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new AdLoadTask(this, 1));
    }
}
