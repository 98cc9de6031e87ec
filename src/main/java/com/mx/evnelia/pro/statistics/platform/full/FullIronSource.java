/*
 * IronSource interstitial adapter. load() posts an AdShowTask built with this instance and the
 * value 1 to the UI thread. show() shows the interstitial for placement adid only when IronSource
 * reports one ready. AdListener2 forwards IronSource interstitial events for an instance of this
 * class. onDestroy unregisters impressionListener from IronSource when one is set.
 */
package com.mx.evnelia.pro.statistics.platform.full;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.base.BaseFullUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

import ads.AdShowTask;

import app.ads2.IronSourceImpressionListener;

public class FullIronSource extends BaseFullUtils {

    public IronSourceImpressionListener impressionListener;
    public boolean impressionRegistered;


    public FullIronSource(Activity activity, String senseName, String adid, LogStatus adsStatus, StatisticsUtil loader, LogRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new AdShowTask(this, 1));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The destroyed flag is set first, and removal errors are caught, so a failed unregister
        // does not undo it.
        if (impressionListener != null) {
            try {
                IronSource.removeImpressionDataListener(impressionListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show() {
        // isInterstitialReady takes no placement, so readiness is checked for the SDK as a whole,
        // not per adid.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial(adid);
        }
    }
}
