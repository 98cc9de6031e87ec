/*
 * Loads a rewarded ad by posting a RewardedCustomLoadTask onto the UI thread through StatManager,
 * and shows it by launching AdPlatformRewardedActivity, which gets this instance from a static
 * field set just before the launch. urlMapping and platformMessage are public mutable state for
 * other code to set and read.
 */
package com.github.mitefen.rewarded

import android.app.Activity
import android.content.Intent

import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.beans.PlatformMessage
import com.github.mitefen.custom.rewarded.AdPlatformRewardedActivity

import adcore.AdBannerHost
import adcore.AdConfig2

class RewardedCustom(
    activity: Activity,
    adid: String,
    page: String,
    adsStatus: AdsStatus,
    loader: AdBannerHost,
    config: AdConfig2
) : BaseRewardedAdUtils(activity, adid, page, adsStatus, loader, config) {

    var urlMapping: MutableMap<String, String>? = null
    var platformMessage: PlatformMessage? = null
    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread(
            RewardedCustomLoadTask(
                this
            )
        )
    }

    override fun show() {
        // This must happen before startActivity so the new activity finds the instance; each later
        // show() overwrites it with the newer instance.
        AdPlatformRewardedActivity.currentCustom = (this)
        val intent = Intent(activity, AdPlatformRewardedActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // A destroyed host is skipped without notice and launch exceptions are only printed,
            // so show() never throws and the caller gets no failure signal.
            if (!activity.isDestroyed) {
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
