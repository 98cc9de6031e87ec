/*
 * Holds the Mintegral interstitial handler for one scene and ad id: load posts a task to the UI
 * thread, show plays the handler only once it reports ready, and onDestroy drops it.
 */
package com.mx.evnelia.pro.statistics.platform.full;

import android.app.Activity;

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.base.BaseFullUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

import app.ads.core.AdPlatformTask;

public class FullMintegral extends BaseFullUtils {

    public MBNewInterstitialHandler interstitialHandler;

    public FullMintegral(Activity activity, String senseName, String adid, LogStatus status, StatisticsUtil loader, LogRequest request) {
        super(activity, senseName, adid, status, loader, request);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new AdPlatformTask(this, 2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped; after this, show does nothing until a new handler is
        // assigned.
        interstitialHandler = null;
    }

    @Override
    public void show() {
        if (interstitialHandler != null && interstitialHandler.isReady()) {
            interstitialHandler.show();
        }
    }
}
