/*
 * Wraps an AdColony interstitial for one ad id. load posts a runnable to the UI thread,
 * FullAdcolonyListener fills interstitial and the shared cache, and show plays the ad only while
 * it has not expired.
 */
package com.github.mitefen.full

import adtasks.AdcolonyLoadRunnable
import android.app.Activity
import com.adcolony.sdk.AdColonyInterstitial
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import adcore.AdBannerHost
import adcore.AdConfig2

class FullAdcolony(activity: Activity, page: String, adid: String, adsStatus: AdsStatus, host: AdBannerHost,
                   request: AdConfig2
): BaseFullUtils(activity, page, adid, adsStatus, host, request) {
    companion object {
        /**
         * Keyed by adid, it holds the instance whose interstitial is loaded and waiting, so that
         * instance's onDestroy does not free it.
         */
        val cache = mutableMapOf<String, FullAdcolony>()
    }

    var interstitial: AdColonyInterstitial? = null

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()

        // While this instance is the cache entry for this adid, the loaded interstitial is kept
        // alive for a later show.
        if (cache[adid] !== this) {
            interstitial?.destroy()
            interstitial = null
        }
    }

    override fun show() {
        // A null or expired interstitial is skipped silently, and no failure callback is sent.
        if (interstitial != null && interstitial?.isExpired == false)
            interstitial?.show()
    }

    override fun load() {
        StatManager.getInstance().postRunOnUiThread(AdcolonyLoadRunnable(this, 0))
    }
}
