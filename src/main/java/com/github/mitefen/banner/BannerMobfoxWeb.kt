/*
 * Holds the state of a web-view-based Mobfox banner. Loading is deferred to an IndexedRunnable on
 * the UI thread, and destroy tears down the web view.
 */
package com.github.mitefen.banner

import ads.AdBannerHost
import ads.AdConfig2
import android.app.Activity
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.utils.MobfoxWebView
import com.github.mitefen.views.VisibilityContainer
import dispatch.IndexedRunnable

class BannerMobfoxWeb(activity: Activity, pid: String, adid: String, adsStatus: AdsStatus, callback: AdBannerHost, config: AdConfig2) : BaseBannerUtils(activity, pid, adid, adsStatus, callback, config) {
    var parentLayout: VisibilityContainer? = null
    var webView: MobfoxWebView? = null
    var isFirstShow = false
    override fun load() {
        // This posts IndexedRunnable with index 1; the view is not built in this call.
        StatManager.getInstance()!!.postRunOnUiThread(IndexedRunnable(this, 1))
    }

    override fun onDestroy() {
        // The web view is destroyed before the base teardown; nulling it makes a repeated
        // onDestroy skip the destroy call.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
