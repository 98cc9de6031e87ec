/*
 * Wraps an AdMob InterstitialAd for the full-screen dispatcher. load posts MultiTaskRunnable to
 * the UI thread, and show displays admobFullAd on the current activity. This class never assigns
 * admobFullAd a non-null value. onDestroy cancels the pending timeout and drops the ad reference.
 */
package com.mx.evnelia.pro.adplatform.full

import android.app.Activity
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.ui.tasks.MultiTaskRunnable
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class FullAdmob(
    activity: Activity, page: String, adid: String,
    adsStatus: LogStatus, loader: AdLoader3, request: AdDispatcher
) : BaseFullUtils(
    activity, page, adid, adsStatus, loader, request
) {
    @JvmField
    var admobFullAd: InterstitialAd? = null

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        admobFullAd = null
    }

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread(MultiTaskRunnable(this, 1))
    }

    override fun show() {
        admobFullAd?.show(activity)
    }

}
