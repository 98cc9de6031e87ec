/*
 * Shows IronSource interstitials through the SDK's global interstitial state. load posts
 * UiThreadRunnable to the UI thread. show displays an ad only when IronSource reports one ready,
 * passing adid as the placement name. impressionDataListener is a public field; when it is set,
 * onDestroy unregisters it as well as cancelling the timeout.
 */
package com.mx.evnelia.pro.adplatform.full

import android.app.Activity
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.renlarix.sdk.internal.UiThreadRunnable
import com.mx.evnelia.pro.adplatform.custom.rewarded.CloseRewardedActivity
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class FullIronSource(
    activity: Activity, page: String, adid: String,
    adsStatus: LogStatus, loader: AdLoader3, request: AdDispatcher
) : BaseFullUtils(
    activity, page, adid, adsStatus, loader, request
) {

    @JvmField
    var impressionDataListener: ImpressionDataListener? = null

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        if (null != impressionDataListener) {
            try {
                // A failure to unregister is only printed, so destroy still completes.
                IronSource.removeImpressionDataListener(impressionDataListener!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmField
    var isShowing = false

    override fun show() {
        if (IronSource.isInterstitialReady()) {
            // The shared dismissed flag is reset and this wrapper is marked as showing before the
            // SDK call. Nothing changes when no ad is ready.
            CloseRewardedActivity.dismissed = false
            isShowing = true
            IronSource.showInterstitial(adid)
        }
    }

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread(UiThreadRunnable(this, 1))
    }


}
