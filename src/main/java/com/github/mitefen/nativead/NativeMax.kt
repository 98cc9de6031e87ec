/*
 * Holds the MAX native loader and the loaded ad on top of BaseNativeUtils. load posts a
 * LoadRunnable to the UI thread, and onDestroy releases the held ad and then the loader.
 */
package com.github.mitefen.nativead

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import adcore.AdBannerHost
import adcore.AdSdkPrefs
import tasks.LoadRunnable

class NativeMax(activity: Activity, page: String, adid: String, adsStatus: AdsStatus, loader: AdBannerHost, prefs: AdSdkPrefs) :
    BaseNativeUtils(
        activity, page, adid, adsStatus,
        loader, prefs
    ) {
    var maxAdLoader: MaxNativeAdLoader? = null
    var maxNative: MaxAd? = null

    /**
     * The ad is destroyed through the loader before the loader itself. Both fields keep their
     * references after this call.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (maxNative != null) {
            if (maxAdLoader != null) {
                maxAdLoader!!.destroy(maxNative)
            }
        }
        maxAdLoader?.destroy()
    }

    override fun load() {
        // The load work is posted to run on the UI thread rather than on the caller's thread.
        StatManager.getInstance().postRunOnUiThread(LoadRunnable(this,2))

    }
}
