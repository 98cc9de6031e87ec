/*
 * Wraps an AppLovin MaxRewardedAd. load posts a LoadTaskRunnable to the UI thread through
 * StatManager. show displays the ad only when it is ready, and it uses page as the placement when
 * page is not empty. A companion cache keyed by adid decides whether onDestroy may destroy the ad.
 */
package com.mx.evnelia.pro.adplatform.rewarded

import android.app.Activity
import android.text.TextUtils
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import com.applovin.mediation.ads.MaxRewardedAd
import com.renlarix.sdk.LoadTaskRunnable
import com.mx.evnelia.pro.adplatform.custom.rewarded.CloseRewardedActivity
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class RewardedMax(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : BaseRewardedAdUtils(activity, page, adid, adsStatus, loader, request) {

    @JvmField
    var maxRewardedAd: MaxRewardedAd? = null

    companion object {
        @JvmField
        val cache: MutableMap<String, Any> = LinkedHashMap()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        if (cache[adid] == null) {
            if (maxRewardedAd != null) {
                // destroy releases the SDK ad before the reference is dropped.
                maxRewardedAd!!.destroy()
            }
            maxRewardedAd = null
        }
    }

    override fun show() {
        val ad = maxRewardedAd ?: return
        if (ad.isReady) {
            CloseRewardedActivity.dismissed = true
            CloseRewardedActivity.created = false
            try {
                // With page "home", showAd("home") is called; with an empty page, plain showAd()
                // is called instead.
                if (!TextUtils.isEmpty(page)) {
                    maxRewardedAd!!.showAd(page)
                } else {
                    maxRewardedAd!!.showAd()
                }
            } catch (e: Exception) {
                // Exceptions from showAd are printed, so show returns normally with no callback.
                e.printStackTrace()
            }
        }
    }

    override fun load() {
        StatManager.getInstance().postRunOnUiThread(LoadTaskRunnable(this, 2))
    }
}
