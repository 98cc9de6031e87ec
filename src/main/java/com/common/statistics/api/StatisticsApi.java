/*
 * Contract the host app implements to give StatManager its configuration and services: endpoints,
 * product and debug settings, device identifiers, SDK app keys, a main-thread Handler, an adapter
 * api, logging hooks and HTTP calls.
 */
package com.common.statistics.api;

import adapter.AdapterApi;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.DrawableRes;

import com.common.statistics.beans.BaseStatisticsBean;
import com.common.statistics.utils.action.Action1;

import java.io.InputStream;
import java.util.Map;

public interface StatisticsApi {

    String getAdLogUrl();

    String getDayLiveUrl();

    boolean isAdDebug();

    boolean isDebug();

    int getProductId();

    int getLimitNumber();

    @DrawableRes
    int getAppIcon();

    int getVersionCode(Context context);

    String getAndroidId(Context context);

    /**
     * StatManager.init registers lifecycle callbacks on this Application and passes its
     * application context to Mobile Ads.
     */
    Application getApplication();

    void saveLog(String path);

    BaseStatisticsBean getDataStatLearnBean(Context context);

    boolean isAdLocked(String placementName);


    String getIronSourceAppKey();

    String getRenlaRixAppKey();

    String getVungleAppId();

    String getAdcolonyAppId();

    String getInmobiAppId();

    String getPangleAppId();

    /**
     * StatManager.postRunOnUiThread posts every Runnable it receives to this handler.
     */
    Handler getMainHandler();

    void onAdRevenueCall(Object adValue);

    /**
     * StatManager.init throws NullPointerException if this returns null, before setting any SDK
     * flag.
     */
    AdapterApi getAdapterApi();

    void saveLog(String pageName, String totalAdsAdmobCount, String s, String s1, String s2, String s3, String s4, String s5, String s6);

    void saveLog(String pageName, String s, String s1, String s2, String s3);

    void saveLog(String pageName, String click, String s);

    void post(String dayLiveUrl, String content, Map<String, String> headers, Action1<InputStream> onSuccess, Action1<Exception> onError);

    void get(String dayLiveUrl, Map<String, String> headers, Action1<InputStream> onSuccess, Action1<Exception> onError);
}
