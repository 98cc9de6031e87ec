package com.common.statistics.platform.nativead;

import nativetasks.AdmobLoadTask;

import android.app.Activity;

import com.common.statistics.AdsLoader;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseNativeUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdmob extends BaseNativeUtils{


    public NativeAdmob(Activity activity, String senseName, String adsId, AdsStatus adsStatus, AdsLoader loader, AdsRequest request) {
        super(activity, senseName, adsId, adsStatus, loader, request);
    }

    /**
     * Released and set to null in onDestroy, so calling onDestroy twice is harmless.
     */
    public NativeAd nativeAd;

    @Override
    public void load() {
        // The load is posted to the UI thread rather than run here.
        StatManager.getInstance().postRunOnUiThread(new AdmobLoadTask(this, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
