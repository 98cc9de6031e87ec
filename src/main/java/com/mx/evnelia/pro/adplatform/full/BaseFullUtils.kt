/*
 * Adds a load timeout to AdLoader2 for full-screen ad wrappers. A subclass calls startTimeout when
 * it begins a request, which posts timeoutRunnable on the main handler after the platform's
 * loadTimeout. It calls cancelTimeout on success, failure or destroy. Both flags are reset at each
 * start, so values from an earlier request do not carry over.
 */
package com.mx.evnelia.pro.adplatform.full

import android.app.Activity
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader2
import app.ads.model.AdLoader3
import app.ads5.FullAdLoadRunnable
import app.core.AdManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

abstract class BaseFullUtils(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : AdLoader2(
    activity, page, adid, adsStatus, loader, request
), IFullAd {


    val timeoutRunnable = FullAdLoadRunnable(this, loader, request)
    var loadTime: Long = 0//加载成功时间戳，1800000 30分钟
    @JvmField
    var finishLoad = false
    var isTimeout = false

    // 开始超时任务，在load中调用
    fun startTimeout() {
        isTimeout = false
        finishLoad = false
        AdManager.getInstance().platform?.apply {
            // A loadTimeout of zero or less disables the timeout. cancelTimeout checks the same
            // condition.
            if (loadTimeout > 0)
                AdManager.getInstance().mainHandler.postDelayed(timeoutRunnable, loadTimeout)
        }
    }

    // 取消超时任务，在加载成功或者失败时调用
    fun cancelTimeout() {
        AdManager.getInstance().platform?.apply {
            if (loadTimeout > 0) AdManager.getInstance().mainHandler.removeCallbacks(timeoutRunnable)
        }
    }


}
