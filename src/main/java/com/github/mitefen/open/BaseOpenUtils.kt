/*
 * Shared state for app-open ad sources: subclasses supply show(), and their load callbacks set
 * loadTime when an ad arrives.
 */
package com.github.mitefen.open

import android.app.Activity
import android.view.ViewGroup
import com.common.statistics.repository.beans.AdsStatus
import ads.AdBannerHost
import ads.AdConfig2
import ads.AdInstance

abstract class BaseOpenUtils(
    activity: Activity,
    adid: String,
    page: String,
    adsStatus: AdsStatus,
    loader: AdBannerHost,
    request: AdConfig2
) :
    AdInstance(activity, adid, page, adsStatus, loader, request) {


    abstract fun show()

    var loadTime: Long = 0
    var adLayout: ViewGroup? = null

    /**
     * Cache lifetime in milliseconds: 3600 / 2 * 1000 = 1,800,000, which is 30 minutes.
     */
    var maxCacheTime = 3600 / 2 * 1000L


}
