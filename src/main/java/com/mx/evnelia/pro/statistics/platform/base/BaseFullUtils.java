/*
 * Base for full-screen interstitial ads: subclasses load through load() and display through
 * show(). loadTime holds when this instance loaded, and FullInmobi compares it against the clock
 * to decide whether a cached ad may be reused.
 */
package com.mx.evnelia.pro.statistics.platform.base;

import android.app.Activity;

import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

public abstract class BaseFullUtils extends BaseAdUtils {

    public long loadTime;//记录当前实例的加载时间

    public BaseFullUtils(Activity activity, String senseName, String adid, LogStatus adsStatus, StatisticsUtil loader, LogRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }

    public abstract void show();

    public long getLoadTime() {
        return loadTime;
    }

}
