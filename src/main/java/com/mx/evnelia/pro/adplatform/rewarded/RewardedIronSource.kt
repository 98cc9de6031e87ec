/*
 * Shows IronSource rewarded videos through the SDK's static API instead of through an ad object.
 * load posts a RewardedIronSourceLoadRunnable to the UI thread through StatManager. show plays a
 * video only when the SDK reports one as available. onDestroy removes impressionDataListener from
 * IronSource when it is set and then cancels the timeout.
 */
package com.mx.evnelia.pro.adplatform.rewarded

import android.app.Activity
import androidx.profileinstaller.RewardedIronSourceLoadRunnable
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.mx.evnelia.pro.adplatform.custom.rewarded.CloseRewardedActivity
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class RewardedIronSource(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : BaseRewardedAdUtils(activity, page, adid, adsStatus, loader, request) {

    @JvmField
    var isFirstShow = false
    @JvmField
    var impressionDataListener: ImpressionDataListener? = null


    override fun onDestroy() {
        super.onDestroy()
        if (impressionDataListener != null) {
            try {
                // Errors from removing the listener are printed so that cancelTimeout still runs.
                IronSource.removeImpressionDataListener(impressionDataListener)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        cancelTimeout()
    }

    override fun show() {
        // Availability is asked of the SDK as a whole and not per adid; with no video available,
        // show does nothing.
        if (IronSource.isRewardedVideoAvailable()) {
            CloseRewardedActivity.dismissed = true
            CloseRewardedActivity.created = false
            // adid is passed as the placement name for this showing.
            IronSource.showRewardedVideo(adid)
        }
    }

    override fun load() {
        StatManager.getInstance().postRunOnUiThread(RewardedIronSourceLoadRunnable(this,1))
    }
}
