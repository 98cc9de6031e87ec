/*
 * Base class shared by the banner loaders. It extends AdLoader2 with a load-timeout task, a
 * container builder and the banner-size test the subclasses use. Subclasses pass their loaded SDK
 * view to addBannerMargin, which inflates the banner or larger container layout, places the view
 * inside it and wires the ad hint from the platform's click listener. cancelTimeout takes
 * timeoutTask off AdManager's main handler.
 */
package com.mx.evnelia.pro.adplatform.banner

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import app.ads.core.BannerLoadTask
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.ads.model.AdLoader2
import app.core.AdManager

/**
 * Banner 广告的基类
 */
abstract class BaseBannerUtils(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : AdLoader2(activity, page, adid, adsStatus, loader, request) {

    var loadTime = 0L
    var isTimeout = false
    @JvmField
    var finishLoad = false
    /**
     * There is one task per instance. Handler.removeCallbacks in cancelTimeout matches this exact
     * object.
     */
    val timeoutTask = BannerLoadTask(this, loader, request)
    protected var inflater: LayoutInflater? = LayoutInflater.from(activity)
    /**
     * 取消超时
     */
    fun cancelTimeout() {
        // Nothing is removed when there is no platform or loadTimeout is 0 or less. For example, a
        // loadTimeout of 0 leaves the handler untouched.
        if ((AdManager.getInstance().platform?.loadTimeout ?: 0) > 0) {
            AdManager.getInstance().mainHandler.removeCallbacks(timeoutTask)
        }
    }

    /**
     * 添加广告间距
     */
    fun addBannerMargin(view: View?): LinearLayout {
        val layout: LinearLayout = (inflater?.inflate(if (isBanner()) R.layout.ad_show_container_banner else R.layout.ad_show_container, null, false)) as LinearLayout
        (layout.findViewById<LinearLayout>(R.id.ad_container))!!.run {
            removeAllViews()
            addView(view)
        }
        val platform = AdManager.getInstance().platform
        if (platform != null) {
            // With no click listener the hint is hidden but still takes up its space, because the
            // visibility is INVISIBLE. Otherwise it is shown and wired to that listener. With no
            // platform, the hint keeps its inflated state.
            if (platform.getClickListener(activity) == null) {
                layout.findViewById<View>(R.id.ad_hint)!!.visibility = View.INVISIBLE
            } else {
                layout.findViewById<View>(R.id.ad_hint)!!.visibility = View.VISIBLE
                layout.findViewById<View>(R.id.ad_hint)!!.setOnClickListener(platform.getClickListener(activity))
            }
        }
        return layout
    }

    open fun onPause() {

    }

    open fun onResume() {

    }

    // type 为 1 时使用 Banner 尺寸
    fun isBanner() = adsStatus.type == 1
}
