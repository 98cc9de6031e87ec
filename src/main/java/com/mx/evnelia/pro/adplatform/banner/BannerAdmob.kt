package com.mx.evnelia.pro.adplatform.banner

import android.app.Activity
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import alarmlist.MultiTaskRunnable
import com.google.android.gms.ads.AdView
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

/**
 * AdMob banner adapter. isBanner() picks BANNER, otherwise MEDIUM_RECTANGLE.
 */
class BannerAdmob(
    activity: Activity, page: String, adid: String, adsStatus: LogStatus,
    loader: AdLoader3, request: AdDispatcher,
) : BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {
    @JvmField
    var admobBanner: AdView? = null
    @JvmField
    var isFirstShow: Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        // The reference is kept after destroy. A later load replaces it with a new AdView.
        admobBanner?.destroy()
    }

    /** The AdView is built and loaded on the UI thread by MultiTaskRunnable, with AdmobListener. */
    override fun load() {
        StatManager.getInstance().postRunOnUiThread(MultiTaskRunnable(this, 2))
    }
}
