/*
 * Wraps an AppLovin MAX app-open ad. load posts AppOpenLoadTask to the UI thread. show displays
 * only an ad the SDK reports ready, passing page as the placement when it is non-empty. onDestroy
 * destroys and clears the ad only when the companion cache holds no entry for adid.
 */
package com.mx.evnelia.pro.adplatform.open

import android.app.Activity
import android.text.TextUtils
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.util3.AppOpenLoadTask
import com.applovin.mediation.ads.MaxAppOpenAd
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class OpenMax(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) :
    BaseOpenUtils(activity, page, adid, adsStatus, loader, request) {
    @JvmField
    var maxOpenAd: MaxAppOpenAd? = null

    override fun onDestroy() {
        super.onDestroy()
        val ad: Any? = cache[adid]
        if (ad == null) {
            maxOpenAd?.destroy()
            maxOpenAd = null
        }
    }

    override fun show() {
        // The isReady guard makes a call before loading finishes do nothing.
        if (maxOpenAd != null && maxOpenAd!!.isReady) {
            if (!TextUtils.isEmpty(page)) {
                maxOpenAd!!.showAd(page)
            } else {
                maxOpenAd!!.showAd()
            }
        }
    }


    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread(AppOpenLoadTask(this, 2))
    }

    companion object {
        @JvmField
        val cache: LinkedHashMap<String, Any> = LinkedHashMap()
    }
}
