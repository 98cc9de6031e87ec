/*
 * Base for banner ads: it adds empty onResume and onPause hooks for subclasses to override, and a
 * type check on the network status.
 */
package com.mx.evnelia.pro.statistics.platform.base;

import android.app.Activity;

import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

public abstract class BaseBannerUtils extends BaseAdUtils {

    public BaseBannerUtils(Activity activity, String senseName, String adid, LogStatus adsStatus, StatisticsUtil loader, LogRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }

    public void onResume() {

    }

    public void onPause() {

    }

    /**
     * adsStatus.type 1 means banner; any other value returns false.
     */
    public final boolean isBanner() {
        return adsStatus.type == 1;
    }
}
