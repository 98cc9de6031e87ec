/*
 * Wraps an AdMob AppOpenAd. load posts a loading task to the UI thread through StatManager, and
 * show displays the held ad on the activity. onDestroy clears the reference only when the shared
 * companion cache has no entry for this adid.
 */
package com.mx.evnelia.pro.adplatform.open

import android.app.Activity
import app.misc.tasks.AdActionRunnable
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import com.google.android.gms.ads.appopen.AppOpenAd
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class OpenAdmob(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) :
    BaseOpenUtils(activity, page, adid, adsStatus, loader, request) {
    @JvmField
    var admobOpenAd: AppOpenAd? = null


    override fun load() {
        // The work is posted to the UI thread instead of running on the caller's thread.
        StatManager.getInstance()!!.postRunOnUiThread(AdActionRunnable(this, 0))
    }

    override fun show() {
        if (admobOpenAd != null) {
            admobOpenAd!!.show(activity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val ad = cache[adid]
        if (ad == null) {
            admobOpenAd = null
        }
    }

    companion object {
        @JvmField
        val cache: LinkedHashMap<String, Any> = LinkedHashMap()
    }
}
