/*
 * Shows a rewarded ad drawn by the app's own AdPlatformRewardedActivity instead of a third-party
 * SDK. show hands this wrapper to that activity through a static field and then starts it. load
 * posts a DispatchRunnable to the UI thread through StatManager. platformMessage and urlMapping
 * are not read anywhere in this file.
 */
package com.mx.evnelia.pro.adplatform.rewarded

import android.app.Activity
import android.content.Intent
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import com.applovin.exoplayer2.dispatch.DispatchRunnable
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage
import com.mx.evnelia.pro.adplatform.custom.rewarded.AdPlatformRewardedActivity
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class RewardedCustom(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : BaseRewardedAdUtils(activity, page, adid, adsStatus, loader, request) {

    @JvmField
    var platformMessage: PlatformMessage? = null
    @JvmField
    var urlMapping: MutableMap<String?, String?>? = null

    override fun show() {
        // The static field is set before the start, so the new activity can reach this wrapper;
        // each later show call replaces it.
        AdPlatformRewardedActivity.rewardedCustom = this
        val intent = Intent(activity, AdPlatformRewardedActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // When the host activity is already destroyed, nothing is started and no callback is
            // told.
            if (!activity.isDestroyed) {
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun load() {
        StatManager.getInstance().postRunOnUiThread(DispatchRunnable(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
