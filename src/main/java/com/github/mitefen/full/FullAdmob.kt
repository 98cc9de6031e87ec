/*
 * Holds an AdMob interstitial for one ad id. load posts an AdmobLoadRunnable to the UI thread,
 * FullAdmobLoadCallback stores the result in admobFullAd, and show displays it on the wrapper's
 * activity, doing nothing while no ad is loaded.
 */
package com.github.mitefen.full

import lambdas.AdmobLoadRunnable
import android.app.Activity
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import adcore.AdBannerHost
import adcore.AdConfig2

class FullAdmob(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    host: AdBannerHost,
    request: AdConfig2
):  BaseFullUtils(activity, page, adid, adsStatus, host, request) {

    var admobFullAd: InterstitialAd? = null

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        admobFullAd = null
    }

    override fun load() {
        StatManager.getInstance().postRunOnUiThread(AdmobLoadRunnable(this, 1))
    }

    override fun show() {
        admobFullAd?.show(activity)
    }
}
