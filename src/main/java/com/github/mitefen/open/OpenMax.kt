/*
 * Wraps an AppLovin MAX app-open ad whose loaded instances are kept in a shared cache keyed by
 * adid; AdListener2 fills and clears that cache.
 */
package com.github.mitefen.open

import android.app.Activity
import android.text.TextUtils
import com.applovin.mediation.ads.MaxAppOpenAd
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import ads.AdBannerHost
import ads.AdConfig2
import tasks.OpenMaxLoader
import java.util.LinkedHashMap

class OpenMax(
    activity: Activity,
    md5Adid: String,
    page: String,
    adsStatus: AdsStatus,
    loader: AdBannerHost,
    request: AdConfig2
) :
    BaseOpenUtils(activity, md5Adid, page, adsStatus, loader, request) {

    companion object {
        val cache = LinkedHashMap<String, OpenMax>()
    }

    var maxOpenAd: MaxAppOpenAd? = null

    override fun onDestroy() {
        super.onDestroy()
        // Destroying is skipped while the cache still holds this adid, so a cached ad outlives its
        // owner's destroy.
        if (cache[adid] == null) {
            maxOpenAd?.destroy()
            maxOpenAd = null
        }

    }

    override fun show() {
        if (maxOpenAd?.isReady == true) {
            // An empty page shows the ad with no placement; otherwise page is passed as the
            // placement.
            if (TextUtils.isEmpty(page)) {
                maxOpenAd!!.showAd()
            } else {
                maxOpenAd!!.showAd(page)
            }
        }
    }


    override fun load() {

        StatManager.getInstance().postRunOnUiThread(OpenMaxLoader(this, 1))

    }

}
