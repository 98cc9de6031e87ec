/*
 * Shows a Mintegral banner in the waterfall. load() posts a LoadTaskRunnable for this adapter to
 * the UI thread, and the resulting MBBannerView, kept in mbBannerView, follows the host's
 * lifecycle. Pause and resume are passed on to the view. onDestroy releases the view and clears
 * the field, so later lifecycle calls do nothing.
 */
package com.mx.evnelia.pro.adplatform.banner

import android.app.Activity
import android.view.ViewGroup
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import com.renlarix.sdk.LoadTaskRunnable
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class BannerMintegral(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) :
    BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {
    @JvmField
    var isFirstShow: Boolean = false
    /**
     * Null until a view is built, and null again after release.
     */
    @JvmField
    var mbBannerView: MBBannerView? = null

    override fun onDestroy() {
        super.onDestroy()
        mbBannerView?.let {
            it.release()
            mbBannerView = null
        }
    }

    override fun onPause() {
        super.onPause()
        mbBannerView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mbBannerView?.onResume()
    }

    /**
     * The MBBannerView is built and loaded on the UI thread by LoadTaskRunnable, with
     * MintegralBannerListener.
     */
    override fun load() {
        StatManager.getInstance().postRunOnUiThread(LoadTaskRunnable(this, 1))
    }
}
