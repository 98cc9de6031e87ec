package com.mx.evnelia.pro.adplatform.nativead

import android.app.Activity
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import com.google.android.gms.ads.nativead.NativeAd
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class NativeAdmob(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : BaseNativeUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Released and cleared in onDestroy.
     */
    @JvmField
    var nativeAd: NativeAd? = null
    override fun onDestroy() {
        super.onDestroy()
        // Destroy the held ad, then clear it so a repeated onDestroy skips the native call.
        if (null != nativeAd) {
            nativeAd!!.destroy()
            nativeAd = null
        }
    }

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread { nativeAd }
    }
}
