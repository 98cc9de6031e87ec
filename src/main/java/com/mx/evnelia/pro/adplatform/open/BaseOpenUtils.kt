/*
 * Base for app-open ad wrappers that adds a load timestamp, an optional container view and a cache
 * lifetime to AdLoader2, leaving show to each network.
 */
package com.mx.evnelia.pro.adplatform.open

import android.app.Activity
import android.view.ViewGroup
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader2
import app.ads.model.AdLoader3
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

abstract class BaseOpenUtils(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) :
    AdLoader2(activity, page, adid, adsStatus, loader, request) {
    var loadTime: Long = 0
    var adLayout: ViewGroup? = null
    /**
     * 1800000 ms is 30 minutes.
     */
    var maxCacheTime: Long = 1800000L




    abstract fun show()
}
