package com.mx.evnelia.pro.adplatform.nativead

import android.app.Activity
import android.text.TextUtils
import ads.nativead.MaxNativeListener
import app.listener.AdEventDispatcher
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class NativeMax(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : BaseNativeUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * maxAdLoader and maxNative are released together in onDestroy.
     */
    @JvmField
    var maxAdLoader: MaxNativeAdLoader? = null
    @JvmField
    var maxNative: MaxAd? = null
    override fun onDestroy() {
        super.onDestroy()
        // Destroying the ad needs both the loaded ad and the loader that produced it; the loader
        // is released after it.
        if (null != maxNative) {
            if (null != maxAdLoader) {
                maxAdLoader!!.destroy(maxNative)
            }
        }
        maxAdLoader?.destroy()
    }

    /**
     * Asks MAX for one native ad on the UI thread: MaxNativeListener takes the result, and
     * AdEventDispatcher its revenue. Without an ad id the request moves to the next network.
     */
    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread {
            if (TextUtils.isEmpty(adid)) {
                loader.loadAd(request)
                return@postRunOnUiThread
            }
            val nativeLoader = MaxNativeAdLoader(adid, activity)
            maxAdLoader = nativeLoader
            nativeLoader.setNativeAdListener(MaxNativeListener(this))
            nativeLoader.setRevenueListener(AdEventDispatcher(this, 0))
            nativeLoader.loadAd()
        }
    }
}
