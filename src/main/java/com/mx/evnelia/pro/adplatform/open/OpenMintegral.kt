/*
 * Wraps a Mintegral splash handler as an app-open ad. load posts OpenMintegralLoadRunnable to the
 * UI thread. show renders into adLayout, and only when the handler is ready, hasAd is true and
 * adLayout is set. Unlike the AdMob and MAX wrappers, onDestroy compares the cached entry by
 * identity instead of only checking that it is absent.
 */
package com.mx.evnelia.pro.adplatform.open

import android.app.Activity
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import com.google.android.exoplayer2.ui.OpenMintegralLoadRunnable
import com.mbridge.msdk.out.MBSplashHandler
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class OpenMintegral(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) :
    BaseOpenUtils(activity, page, adid, adsStatus, loader, request) {
    @JvmField
    var mtgOpenAd: MBSplashHandler? = null
    @JvmField
    var hasAd = false


    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread(OpenMintegralLoadRunnable(this, 3))
    }

    override fun show() {
        if (mtgOpenAd != null && mtgOpenAd!!.isReady && hasAd && adLayout != null) {
            mtgOpenAd!!.show(adLayout!!)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The handler is destroyed only when this instance is not the one cached for this adid,
        // so a cached splash survives this instance.
        val ad: Any? = cache[adid]
        if (ad !== this) {
            mtgOpenAd?.onDestroy()
            mtgOpenAd = null
        }
    }

    companion object {
        @JvmField
        val cache: LinkedHashMap<String, Any> = LinkedHashMap()
    }
}
