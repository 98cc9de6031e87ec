/*
 * Wraps an AdMob app-open ad: load() posts an OpenAdmobLoader task to the UI thread, LoadCallback
 * fills admobOpenAd and the shared cache, and show() presents the ad on the stored activity if one
 * is loaded.
 */
package com.github.mitefen.open

import android.app.Activity
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.google.android.gms.ads.appopen.AppOpenAd
import ads.AdBannerHost
import ads.AdConfig2
import tasks.OpenAdmobLoader

class OpenAdmob(
    activity: Activity,
    adid: String,
    page: String,
    adsStatus: AdsStatus,
    loader: AdBannerHost,
    request: AdConfig2
) :
    BaseOpenUtils(activity, adid, page, adsStatus, loader, request) {
    var admobOpenAd: AppOpenAd? = null

    companion object {
        val cache = LinkedHashMap<String, OpenAdmob>()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The ad is kept while a cache entry exists for this adid.
        if (cache[adid] == null) {
            admobOpenAd = null
        }
    }


    override fun load() {
        StatManager.getInstance().postRunOnUiThread(OpenAdmobLoader(this, 2))
    }

    override fun show() {
        admobOpenAd?.show(activity)
    }

}
