/*
 * Shows a VAST-based interstitial in its own MobfoxFullActivity. Loading posts a MobfoxLoad task
 * through StatManager; show needs vastData to be set and the instance not destroyed. It then parks
 * this instance in the static MobfoxFullActivity.pendingAd and starts that activity.
 */
package com.common.statistics.platform.full;

import strings.StringDecryptor;
import tasks.MobfoxLoad;

import android.app.Activity;
import android.content.Intent;

import com.common.statistics.AdsLoader;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseFullUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.ui.MobfoxFullActivity;
import com.common.statistics.utils.AdsRequest;
import com.common.statistics.utils.L;
import com.common.statistics.utils.vast.VASTData;

import java.util.HashMap;

public class FullMobfox extends BaseFullUtils {
    /**
     * Static map keyed by ad id; while an entry exists for this ad id, onDestroy keeps vastData
     * and pendingVideos.
     */
    public final static HashMap activeAds = new HashMap<>();
    
    public VASTData vastData;
    
    public FullMobfox(Activity activity, String senseName, String adid, AdsStatus adsStatus, AdsLoader loader, AdsRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new MobfoxLoad(this, 0));
    }
    
    @Override
    public void show() {
        if (destroyed || vastData == null) {
            L.log(StringDecryptor.decrypt(-20739399886861L) + destroyed + StringDecryptor.decrypt(-20786644527117L) + vastData);
            return;
        }
        // The activity picks the ad up from this static field, so it must be set before the intent
        // is started.
        MobfoxFullActivity.pendingAd = this;
        Intent intent = new Intent(loader.getContext(), MobfoxFullActivity.class);
        // The intent is built on the loader's context and flagged NEW_TASK, but it is started from
        // the stored activity, and only when that activity is not destroyed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (!activity.isDestroyed()) {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public HashMap pendingVideos = new HashMap<>();

    @Override
    public void onDestroy() {
        // The timeout is cancelled first and the base teardown runs last, after the local data is
        // released.
        cancelTimeout();
        if (activeAds.get(adid) == null) {
            vastData = null;
            pendingVideos.clear();
        }
        super.onDestroy();
    }
}
