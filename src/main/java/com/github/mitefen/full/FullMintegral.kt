/*
 * Wraps a Mintegral interstitial handler as a full-screen ad unit. load runs on the UI thread: it
 * builds the handler, attaches a FullMintegralListener, starts the timeout and then requests an
 * ad. show plays the ad only after the handler reports it is ready. onDestroy cancels the timeout.
 */
package com.github.mitefen.full

import android.app.Activity
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mx.evnelia.pro.App
import adcore.AdBannerHost
import adcore.AdConfig2

class FullMintegral(activity: Activity, page: String, adid: String, adsStatus: AdsStatus, host: AdBannerHost, request: AdConfig2) : BaseFullUtils(activity, page, adid, adsStatus, host, request) {
    var mMBInterstitalVideoHandler: MBNewInterstitialHandler? = null
    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
    }

    override fun show() {
        // When load has not run yet or no ad is ready, show does nothing and informs no one.
        if (mMBInterstitalVideoHandler != null && mMBInterstitalVideoHandler!!.isReady) {
            mMBInterstitalVideoHandler!!.show()
        }
    }

    override fun load() {
        checkNotNull(StatManager.getInstance()).postRunOnUiThread {
            mMBInterstitalVideoHandler = MBNewInterstitialHandler(App.instance, "", adid)
            mMBInterstitalVideoHandler!!.setInterstitialVideoListener(FullMintegralListener(this@FullMintegral))
            startTimeout()
            mMBInterstitalVideoHandler!!.load()
        }
    }
}
