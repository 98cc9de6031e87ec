/*
 * Banner variant that holds an AdMob AdView. load posts an AdmobLoadTask (with argument 1) to the
 * UI thread through StatManager, and onDestroy runs base cleanup before destroying any held
 * AdView.
 */
package com.github.mitefen.banner

import admobtask.AdmobLoadTask
import android.app.Activity
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.google.android.gms.ads.AdView
import adcore.AdBannerHost
import adcore.AdConfig2

class BannerAdmob constructor(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    host: AdBannerHost,
    request: AdConfig2
) : BaseBannerUtils(activity, page, adid, adsStatus, host, request) {

    var admobBanner: AdView? = null
    /**
     * Set to true by BannerAdmobAdListener on the first impression. Until then, a failed load
     * retries through the loader; afterwards, failures go to the request callback instead.
     */
    var isFirstShow: Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        if (admobBanner != null) {
            admobBanner!!.destroy()
        }
    }

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread(AdmobLoadTask(this, 1))
    }
}
