/*
 * Wraps a Mintegral new-interstitial handler: load posts a MintegralLoad task through StatManager,
 * MintegralCallbacks forwards the SDK events, and show plays the handler once it reports ready.
 */
package com.common.statistics.platform.full;

import tasks.MintegralLoad;

import android.app.Activity;

import com.common.statistics.AdsLoader;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseFullUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;

public class FullMintegral extends BaseFullUtils {
    /**
     * Not assigned in this class; show does nothing while it is null.
     */
    public MBNewInterstitialHandler interstitialHandler;

    public FullMintegral(Activity activity, String senseName, String adid, AdsStatus adsStatus, AdsLoader loader, AdsRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new MintegralLoad(this, 0));
    }

    @Override
    public void show() {
        if (interstitialHandler != null && interstitialHandler.isReady()) {
            interstitialHandler.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After teardown the handler is dropped, so any later show call is ignored.
        interstitialHandler = null;
    }

}
