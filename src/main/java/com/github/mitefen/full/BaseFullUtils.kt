/*
 * Supplies the load-timeout handling shared by the full-screen ad wrappers. startTimeout clears
 * isTimeout and isFinishLoad, then posts timeoutTask on the configured handler after the
 * provider's delay. cancelTimeout removes the task once a load succeeds or fails. Subclasses check
 * isTimeout to drop results that arrive too late.
 */
package com.github.mitefen.full

import adtasks.TimeoutTask
import android.app.Activity
import com.common.statistics.repository.beans.AdsStatus
import adcore.AdBannerHost
import adcore.AdConfig2
import adcore.AdInstance
import providers.ClickListenerProvider
import config.AppConfigHolder

abstract class BaseFullUtils(activity: Activity, page: String, adid: String, adsStatus: AdsStatus,
                             host: AdBannerHost, request: AdConfig2):
    AdInstance(activity, page, adid, adsStatus, host, request), IFullAd {
    var timeoutTask = TimeoutTask(this, host, request)
    var isTimeout = false
    var isFinishLoad = false

    var loadTime: Long = 0

    // Posts the timeout task when a positive delay is configured.
    fun startTimeout() {
        isTimeout = false
        isFinishLoad = false
        val delay = AppConfigHolder.instance.state.adViewProvider
        val provider = delay
        if (provider != null) {
            val time = (provider as ClickListenerProvider).delay
            // With no provider, or a delay of zero or less, no timeout is posted at all.
            if (time > 0)
                AppConfigHolder.instance.state.handler.postDelayed(timeoutTask, time)
        }
    }

    fun cancelTimeout() {
        val delay = AppConfigHolder.instance.state.adViewProvider
        val time = (delay as ClickListenerProvider?)?.delay ?: 0L
        // Mirrors the check in startTimeout: without a positive delay nothing was posted, so there
        // is nothing to remove.
        if (time > 0) {
            AppConfigHolder.instance.state.handler.removeCallbacks(timeoutTask)
        }
    }
}
