/*
 * Host-app contract that the statistics code calls for the Application, a main-thread Handler,
 * product and version ids, per-network app ids and keys, report URLs, and debug switches. It also
 * covers log saving, lock checks, revenue callbacks, HTTP get/post, the Android id and the ad
 * adapter. StatManager.init uses getApplication and getAdapterApi, and postRunOnUiThread uses
 * getMainHandler.
 */
package com.mx.evnelia.pro.statistics.api;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.DrawableRes;

import com.mx.evnelia.pro.statistics.repository.beans.BaseStatisticsBean;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.io.InputStream;
import java.util.Map;

import adapter.EventCallback;

public interface StatisticsApi {
    BaseStatisticsBean getDataStatLearnBean(Context context);

    Application getApplication();

    Handler getMainHandler();

    int getProductId();

    int getVersionCode(Context context);

    String getVungleAppId();

    String getDayLiveUrl();

    String getAdLogUrl();

    String getIronSourceAppKey();

    String getInmobiAppId();

    String getRenlaRixAppKey();

    String getAdcolonyAppId();

    String getPangleAppId();

    boolean isDebug();

    boolean isAdDebug();

    @DrawableRes
    int getAppIcon();
    void saveLog(String adName, String providerName, String adType, String code, String message);
    void saveLog(String adName, String providerName, String adType, String code, String message, String openBy, String refer, String campaignId, String pushId);
    boolean isLocked(String adName);
    void onAdRevenueCall(Object logLevelPlay);

    int getLimitNumber();

    void saveLog(String adName, String providerName, String adType);
    void saveLog(String message);

    /**
     * Neither method returns a result; success delivers the response InputStream to one Action1
     * and failure delivers the Exception to the other.
     */
    void post(String url, String json, Map<String, String> values, Action1<InputStream> success, Action1<Exception> failed);
    void get(String url, Map<String, String> values, Action1<InputStream> success, Action1<Exception> failed);
    String getAndroidId(Context context);

    EventCallback getAdapterApi();
}
