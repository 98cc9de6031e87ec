/*
 * Shows an IronSource banner in the waterfall. load() posts a BannerTask for this adapter to the
 * UI thread, where the banner layout is built. onDestroy undoes that work. ironSourceBanner and
 * impressionDataListener are not assigned in this class; here they are only read during teardown.
 */
package com.mx.evnelia.pro.adplatform.banner

import android.app.Activity
import android.view.ViewGroup
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.background.tasks.BannerTask
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

/**
 * IronSource banner adapter. isBanner() picks BANNER, otherwise RECTANGLE.
 */
class BannerIronSource(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {
    @JvmField
    var isFirstShow: Boolean = false
    @JvmField
    var ironSourceBanner: IronSourceBannerLayout? = null
    /**
     * Removed from IronSource at teardown, but only when one has been set.
     */
    @JvmField
    var impressionDataListener: ImpressionDataListener? = null

    override fun onDestroy() {
        super.onDestroy()
        impressionDataListener?.let {
            // A failure while removing the listener is only printed, so destroyBanner below still
            // runs.
            try {
                IronSource.removeImpressionDataListener(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        IronSource.destroyBanner(ironSourceBanner)
    }

    /** The banner layout is created and loaded on the UI thread by BannerTask, with IronSourceBannerListener. */
    override fun load() {
        StatManager.getInstance().postRunOnUiThread(BannerTask(this, 1))
    }
}
