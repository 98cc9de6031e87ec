/*
 * Base for rewarded ad wrappers that adds a load timeout flag. startTimeout resets both flags and
 * schedules a runnable on the shared handler that sets isTimeout, and cancelTimeout removes that
 * runnable.
 */
package com.github.mitefen.rewarded

import android.app.Activity
import com.common.statistics.repository.beans.AdsStatus
import adcore.AdBannerHost
import adcore.AdConfig2
import adcore.AdInstance
import appconfig.AppConfigHolder
import adclick.ClickListenerProvider

abstract class BaseRewardedAdUtils : AdInstance {


    /**
     * Created once per instance, so removeCallbacks in cancelTimeout matches the same runnable
     * that startTimeout posted.
     */
    private var timeoutRunnable: Runnable

    var isFinishLoad = false
    var isTimeout = false
    var loadTime: Long = 0L
    constructor(activity: Activity, adid: String, page: String, status: AdsStatus, callback: AdBannerHost, config: AdConfig2)
            : super(activity, adid, page, status, callback, config) {
        timeoutRunnable = Runnable {
            // 加载超时
            isTimeout = true
        }
    }

    /**
     * Schedules only when adClick exists and its timeout is positive, and adClick must be a
     * ClickListenerProvider or the cast throws. Example: with timeout 5000, isTimeout turns true
     * 5000 ms later unless cancelTimeout runs first; with 0 it stays false.
     */
    fun startTimeout() {
        isTimeout = false
        isFinishLoad = false
        val adClick = AppConfigHolder.getInstance().adClick
        if(adClick!=null) {
            if ((adClick as ClickListenerProvider).timeout > 0) {
                AppConfigHolder.getInstance().handler.postDelayed(
                    timeoutRunnable,
                    adClick.timeout
                )
            }
        }
    }

    fun cancelTimeout() {
        val adClick = AppConfigHolder.getInstance().adClick
        if(adClick!=null) {
            if ((adClick as ClickListenerProvider).timeout > 0) {
                AppConfigHolder.getInstance().handler.removeCallbacks(timeoutRunnable)
            }
        }
    }

    abstract fun show()

}
