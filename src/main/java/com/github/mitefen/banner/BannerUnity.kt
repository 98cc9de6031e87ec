/*
 * Extends BaseBannerUtils with Unity-specific state: the current BannerView and the isFirstShow
 * flag, which both listeners read and set.
 */
package com.github.mitefen.banner

import tasks.BannerLoadTask
import android.app.Activity
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.unity3d.services.banners.BannerView
import adcore.AdBannerHost
import adcore.AdConfig2

class BannerUnity(
    activity: Activity,
    adid: String,
    page: String,
    adsStatus: AdsStatus,
    loader: AdBannerHost,
    request: AdConfig2
) : BaseBannerUtils(
    activity, adid, page, adsStatus, loader, request
) {
    var unityBanner: BannerView? = null
    var isFirstShow = false

    override fun load() {
        // Loading is deferred to a BannerLoadTask posted to the UI thread through StatManager, so
        // it does not run synchronously in the caller.
        StatManager.getInstance().postRunOnUiThread(BannerLoadTask(this, 2))
    }

    override fun onDestroy() {
        // The base cleanup runs first. Then the BannerView is destroyed and cleared, so the
        // listeners' null checks see no banner. A second call skips the banner part.
        super.onDestroy()
        if (unityBanner != null) {
            unityBanner!!.destroy()
            unityBanner = null
        }
    }
}
