/*
 * Shared state and timeout handling for one ad request against one network. Each instance holds
 * the activity, scene name, placement id, network status, the StatisticsUtil whose loadAd(request)
 * is called again when this attempt fails, and the LogRequest for this request. Subclasses
 * implement load(). A subclass that calls startTimeout() must set loaded or call cancelTimeout()
 * within six seconds; otherwise the timeout task hands the same request back to the loader.
 * onDestroy only sets the destroyed flag, which the timeout task and listeners check before
 * acting.
 */
package com.mx.evnelia.pro.statistics.platform.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.L;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

import app.strings2.StringTable;

public abstract class BaseAdUtils {

    //是否超时
    public boolean timedOut = false;
    public boolean loaded = false;

    public boolean destroyed;

    public Handler handler;
    public Runnable timeoutTask;

    public Activity activity;
    public String senseName;

    //广告平台id
    public String adid;
    //单个广告平台
    public LogStatus adsStatus;
    //入口
    public StatisticsUtil loader;
    //单次广告请求的数据
    public LogRequest request;

    public BaseAdUtils(Activity activity, String senseName, String adid, LogStatus adsStatus, StatisticsUtil loader, LogRequest request) {
        this.handler = new Handler(Looper.getMainLooper());
        // Runs on the main looper, so it reads loaded and destroyed on that thread. A destroyed
        // instance does nothing. An instance that is not yet loaded is marked timed out and its
        // request is passed back to the loader.
        this.timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (!loaded) {
                    L.log(StringTable.lookup(-31481975552894L));
                    timedOut = true;
                    try {
                        // Exceptions from loadAd are caught so the main-thread handler returns
                        // normally.
                        BaseAdUtils.this.loader.loadAd(BaseAdUtils.this.request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        this.activity = activity;
        this.senseName = senseName;
        this.adid = adid;
        this.adsStatus = adsStatus;
        this.loader = loader;
        this.request = request;
    }

    public abstract void load();

    /**
     * Resetting both flags lets the same instance be used for another attempt. removeCallbacks in
     * cancelTimeout clears every pending post of this Runnable, so calling this twice needs only
     * one cancel.
     */
    public final void startTimeout() {
        timedOut = false;
        loaded = false;
        handler.postDelayed(timeoutTask, 6000L);
    }

    public final void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    public void onDestroy() {
        destroyed = true;
    }

    public boolean isDestroy() {
        return destroyed;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getSenseName() {
        return senseName;
    }

    public String getAdid() {
        return adid;
    }

    public LogStatus getAdsStatus() {
        return adsStatus;
    }

    public StatisticsUtil getLoader() {
        return loader;
    }

    public LogRequest getRequest() {
        return request;
    }

}
