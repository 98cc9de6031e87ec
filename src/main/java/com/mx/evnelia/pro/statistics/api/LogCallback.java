/*
 * Contract for reporting ad events: show, click, close, load, load failure and a custom failure.
 * Each carries a LogStatus and two strings; close and load also pass the BaseAdUtils involved, and
 * load passes the ad's View.
 */
package com.mx.evnelia.pro.statistics.api;

import android.view.View;

import com.mx.evnelia.pro.statistics.platform.base.BaseAdUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;

public interface LogCallback {
    void onAdShow(LogStatus status, String info, String value);
    void onAdClicked(LogStatus status, String info, String value);
    void onAdClose(BaseAdUtils baseAdUtils, LogStatus status, String info, String value);
    void onAdLoadWithAdid(BaseAdUtils baseAdUtils , View adView, LogStatus status, String type, String value);
    void onLoadFailed(LogStatus status, String info, String value);
    void onCustomFail(String value);
}
