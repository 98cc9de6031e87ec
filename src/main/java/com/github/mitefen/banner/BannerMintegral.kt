/*
 * Wraps a Mintegral MBBannerView for BaseBannerUtils. It forwards pause and resume to the view and
 * releases it on destroy, and load defers the work to the UI thread.
 */
package com.github.mitefen.banner

import ads.AdBannerHost
import ads.AdConfig2
import android.app.Activity
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.mbridge.msdk.out.MBBannerView
import dispatch.SwitchRunnable

class BannerMintegral(activity: Activity, tag: String, adid: String, adsStatus: AdsStatus, host: AdBannerHost, config: AdConfig2) : BaseBannerUtils(activity, tag, adid, adsStatus, host, config) {
    /**
     * Set outside this class; it becomes null again after onDestroy, so later pause and resume
     * calls skip it.
     */
    var mbBannerView: MBBannerView? = null
    /**
     * Read and set by AdListener2 to count only one impression.
     */
    var isFirstShow = false
    override fun onDestroy() {
        super.onDestroy()
        if (mbBannerView != null) {
            mbBannerView!!.release()
            mbBannerView = null
        }
    }

    override fun onPause() {
        super.onPause()
        if (mbBannerView != null) {
            mbBannerView!!.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mbBannerView != null) {
            mbBannerView!!.onResume()
        }
    }

    override fun load() {
        // Loading only posts SwitchRunnable with index 2 to the UI thread; no view is built in
        // this method.
        StatManager.getInstance()!!.postRunOnUiThread(SwitchRunnable(this, 2))
    }

}
