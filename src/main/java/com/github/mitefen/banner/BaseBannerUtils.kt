/*
 * Base for banner ad instances. It keeps load and timeout flags, a TimeoutTask made in the
 * constructor, and an inflater for wrapping a network's ad view in a margin layout. cancelTimeout
 * removes the task from the shared handler. Subclasses call addBannerMargin before handing the
 * wrapper to their callback.
 */
package com.github.mitefen.banner

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.R
import adcore.AdBannerHost
import adcore.AdConfig2
import adcore.AdInstance
import adconfig.AppConfigHolder
import adclick.ClickListenerProvider
import adtimeout.TimeoutTask

abstract class BaseBannerUtils(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    host: AdBannerHost,
    adConfig: AdConfig2
) : AdInstance(activity, page, adid, adsStatus, host, adConfig) {
    var isTimeout = false
    var isFinishLoad = false
    var loadTime: Long = 0
    private var inflater: LayoutInflater? = null
    var timeoutTask: TimeoutTask


    open fun onResume() {}
    open fun onPause() {}
    /**
     * True only when adsStatus.type is 1; every other type is treated as a rectangle.
     */
    val isBanner: Boolean
        get() = adsStatus.type == 1

    init {
        inflater = LayoutInflater.from(activity)
        timeoutTask= TimeoutTask(this,host,adConfig)
    }

    fun cancelTimeout() {
        val viewProvider = AppConfigHolder.instance.viewProvider
        // The task is removed only when a provider exists and its delay() is positive. With a zero
        // delay or no provider, nothing is removed.
        if (viewProvider != null && (viewProvider as ClickListenerProvider).delay() > 0L) {
            AppConfigHolder.instance.handler.removeCallbacks(timeoutTask)
        }
    }

    /**
     * Puts view alone in the ad_container of the banner or rectangle margin layout. The close
     * button is shown and wired only when a provider exists.
     */
    fun addBannerMargin(view: View?): LinearLayout {
        val type = if (isBanner) R.layout.active_ad_banner_margin else R.layout.active_ad_margin
        val layout = inflater?.inflate(type, null, false) as LinearLayout
        val adContainer = layout.findViewById<LinearLayout>(R.id.ad_container)
        adContainer.removeAllViews()
        adContainer.addView(view)
        val viewProvider = AppConfigHolder.instance.viewProvider
        if (viewProvider != null) {
            activity
            val provider = (viewProvider as ClickListenerProvider)
            layout.findViewById<View>(R.id.ad_close).visibility = View.VISIBLE
            layout.findViewById<View>(R.id.ad_close)
                .setOnClickListener(provider.createClickListener(activity))
        }
        return layout
    }
}
