/*
 * Base for rewarded ad wrappers that adds a load timeout. startTimeout resets isTimeout and
 * finishLoad, then schedules timeoutTask on the AdManager main handler after the platform's
 * loadTimeout. cancelTimeout removes that task. RewardedAdcolony cancels it on fill, on failure
 * and on destroy.
 */
package com.mx.evnelia.pro.adplatform.rewarded

import android.app.Activity
import ads.RewardedShowTask
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader2
import app.ads.model.AdLoader3
import app.core.AdManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

abstract class BaseRewardedAdUtils(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) :
    AdLoader2(activity, page, adid, adsStatus, loader, request) {
    var loadTime: Long = 0
    var isTimeout = false
    @JvmField
    var finishLoad = false
    private val timeoutTask: RewardedShowTask


    fun startTimeout() {
        isTimeout = false
        finishLoad = false
        val stAppAdPlatform = AdManager.getInstance().platform
        // A missing platform or a loadTimeout of zero or less schedules nothing, so no timeout can
        // fire.
        if (stAppAdPlatform != null && stAppAdPlatform.loadTimeout > 0) {
            AdManager.getInstance().mainHandler.postDelayed(timeoutTask, stAppAdPlatform.loadTimeout)
        }
    }

    fun cancelTimeout() {
        val stAppAdPlatform = AdManager.getInstance().platform
        // The same guard applies here, so with no timeout configured there is nothing to remove.
        if (stAppAdPlatform != null && stAppAdPlatform.loadTimeout > 0) {
            AdManager.getInstance().mainHandler.removeCallbacks(timeoutTask)
        }
    }

    abstract fun show()

    init {
        timeoutTask = RewardedShowTask(this, loader, request)
    }
}
