/*
 * Keeps a Unity BannerView for one banner slot. load posts a BannerUnityLoadRunnable, built with
 * this instance and the argument 1, through StatManager's UI-thread runner. onDestroy releases the
 * view.
 */
package com.mx.evnelia.pro.adplatform.banner

import android.app.Activity
import com.renlarix.sdk.BannerUnityLoadRunnable
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import com.unity3d.services.banners.BannerView
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3

/**
 * Unity Banner 广告
 */
class BannerUnity(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {

    private var firstShow = false
    @JvmField
    var unityBanner: BannerView? = null

    override fun load() {
        StatManager.getInstance().postRunOnUiThread(BannerUnityLoadRunnable(this@BannerUnity, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // run only executes when a view exists, so a repeated onDestroy only reaches
        // super.onDestroy.
        unityBanner?.run {
            destroy()
            unityBanner = null
        }
    }

    fun isFirstShow() = firstShow

    fun setFirstShow(firstShow: Boolean) {
        this.firstShow = firstShow
    }
}
