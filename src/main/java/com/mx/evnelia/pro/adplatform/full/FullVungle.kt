package com.mx.evnelia.pro.adplatform.full

import android.app.Activity
import android.text.TextUtils
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.core.AdManager
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import com.vungle.ads.AdConfig
import com.vungle.ads.BaseAd
import com.vungle.ads.InitializationListener
import com.vungle.ads.InterstitialAd
import com.vungle.ads.InterstitialAdListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError

/**
 * Vungle interstitial (network 14). The SDK is initialised on first use; a failed init or load
 * moves the request to the next network.
 */
class FullVungle(
    activity: Activity, page: String, adid: String,
    adsStatus: LogStatus, loader: AdLoader3, request: AdDispatcher
) : BaseFullUtils(activity, page, adid, adsStatus, loader, request) {
    @JvmField
    var interstitialAd: InterstitialAd? = null

    override fun load() {
        StatManager.getInstance().postRunOnUiThread { loadRequest() }
    }

    private fun loadRequest() {
        val platform = AdManager.getInstance().platform
        if (TextUtils.isEmpty(adid) || platform == null) {
            loader.loadAd(request)
            return
        }
        if (!VungleAds.isInitialized()) {
            VungleAds.init(activity.applicationContext, platform.vungleAppId, object : InitializationListener {
                override fun onSuccess() = loadRequest()
                override fun onError(vungleError: VungleError) = loader.loadAd(request)
            })
            return
        }
        startTimeout()
        val ad = InterstitialAd(activity, adid, AdConfig())
        ad.adListener = Listener(this)
        interstitialAd = ad
        ad.load(null)
    }

    override fun show() {
        if (interstitialAd?.canPlayAd() == true) {
            interstitialAd?.play(activity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        interstitialAd = null
    }

    class Listener(private val vungle: FullVungle) : InterstitialAdListener {
        override fun onAdLoaded(baseAd: BaseAd) {
            if (vungle.activity.isDestroyed || vungle.isDestroy || vungle.isTimeout) {
                vungle.onDestroy()
                return
            }
            vungle.finishLoad = true
            vungle.cancelTimeout()
            vungle.request.callback?.onAdRendered(vungle, null, vungle.page)
        }

        override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
            vungle.onDestroy()
            if (!vungle.isTimeout) vungle.loader.loadAd(vungle.request)
        }

        override fun onAdImpression(baseAd: BaseAd) {
            vungle.request.callback?.onAdImpression(vungle.page)
            vungle.request.recordShow()
        }

        override fun onAdClicked(baseAd: BaseAd) {
            vungle.request.callback?.onAdClicked()
        }

        override fun onAdEnd(baseAd: BaseAd) {
            vungle.request.callback?.onAdClose(vungle.page)
        }

        override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
            vungle.request.callback?.onAdClose(vungle.page)
        }
    }

    companion object {
        /** Read by AdLoader3 before each Vungle interstitial; nothing is cached here yet. */
        @JvmField
        val cache = LinkedHashMap<String, FullVungle>()
    }
}
