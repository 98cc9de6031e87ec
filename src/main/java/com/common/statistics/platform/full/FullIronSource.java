/*
 * Wraps an IronSource interstitial behind the BaseFullUtils load, show and destroy methods.
 * Loading is handed to StatManager as an IronSourceLoad task, showing goes straight to the static
 * IronSource API, and InterstitialCallbacks reports results back through the request's ads
 * callback.
 */
package com.common.statistics.platform.full;

import tasks.ImpressionListener;
import tasks.IronSourceLoad;

import android.app.Activity;

import com.common.statistics.AdsLoader;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseFullUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.ironsource.mediationsdk.IronSource;

public class FullIronSource extends BaseFullUtils {
    public ImpressionListener impressionListener;
    public FullIronSource(Activity activity, String senseName, String adid, AdsStatus adsStatus, AdsLoader loader, AdsRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new IronSourceLoad(this, 0));
    }
    
    public boolean cancelled = false;
    
    @Override
    public void show() {
        // Readiness is read from the global IronSource state, not from this instance; when nothing
        // is ready the call does nothing and no callback fires.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial(adid);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (impressionListener != null) {
            // Removal failures are only printed, so they do not stop the teardown.
            try {
                IronSource.removeImpressionDataListener(impressionListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
}
