/*
 * Runnable that handles MainActivity's pending full-screen ad through its FullAdMeta. It stores
 * showAd as canShow and shows a loaded ad through AdController2; if no ad is loaded and noAd is
 * false, it posts a MultiTaskRunnable on the activity's handler instead.
 */
package com.mx.evnelia.pro.ringtone.mainPage;

import android.app.Activity;

import com.mx.evnelia.pro.utils.sponsor.FullAdMeta;

import app.ad.splash.AppOpenAdUtils;
import app.ad.splash.AdController2;

import app.ui.tasks.MultiTaskRunnable;

public final class ShowFullAdRunnable implements Runnable {
    public final MainActivity activity;
    public final boolean showAd;
    public final Activity hostActivity;

    public ShowFullAdRunnable(MainActivity activity, boolean showAd, Activity hostActivity) {
        this.activity = activity;
        this.showAd = showAd;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        boolean showAd = this.showAd;
        Activity hostActivity = this.hostActivity;
        if (activity.fullAdMeta != null) {
            long time = System.currentTimeMillis();
            FullAdMeta fullAdMeta = activity.fullAdMeta;
            fullAdMeta.canShow = showAd;
            if (fullAdMeta.fullAd!=null){
                AdController2.showFullAd(hostActivity,fullAdMeta);
            } else if (!fullAdMeta.noAd) {
                // The delay is the loading timeout times 1000 minus 2000 ms, with a floor of 100:
                // a timeout of 5 gives 3000 ms, and a timeout of 2 gives 100 ms.
                activity.handler.postDelayed(new MultiTaskRunnable(activity,2), Math.max(100L, AppOpenAdUtils.getLoadingOverTime(0) * 1000L - 2000L));
            }
        }
    }
}
