/*
 * Base for native ads that adds only a loadTime field to the shared request state. It declares no
 * show method, so display is left to subclasses.
 */
package com.mx.evnelia.pro.statistics.platform.base;

import android.app.Activity;

import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

public abstract class BaseNativeUtils extends BaseAdUtils {

    public long loadTime;

    public BaseNativeUtils(Activity activity, String senseName, String adid, LogStatus adsStatus, StatisticsUtil loader, LogRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }

}
