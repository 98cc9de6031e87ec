package com.mx.evnelia.pro.adplatform.full

import ads.fullscreen.callback.UnityInitListener
import android.app.Activity
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.core.AdManager
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

/**
 * Unity Ads interstitial (network 10). Unity Ads is initialised on each load; UnityInitListener then
 * loads the placement and reports it.
 */
class FullUnity(
    activity: Activity, page: String, adid: String,
    adsStatus: LogStatus, loader: AdLoader3, request: AdDispatcher
) : BaseFullUtils(activity, page, adid, adsStatus, loader, request) {
    /** Set when Unity reports the placement loaded; show does nothing before. */
    @JvmField
    var loadAds = false

    /** Starts the load timeout; UnityInitListener calls it just before UnityAds.load. */
    fun prepare() = startTimeout()

    override fun load() {
        StatManager.getInstance().postRunOnUiThread {
            val debug = AdManager.getInstance().platform?.isAdDebug() ?: false
            UnityAds.initialize(activity.applicationContext, "YOUR_UNITY_GAME_ID", debug, UnityInitListener(this))
        }
    }

    override fun show() {
        if (loadAds) {
            UnityAds.show(activity, adid, UnityAdsShowOptions(), ShowListener(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        loadAds = false
    }

    class ShowListener(private val unity: FullUnity) : IUnityAdsShowListener {
        override fun onUnityAdsShowStart(placementId: String) {
            unity.request.callback?.onAdShow(unity.page)
            unity.request.recordShow()
        }

        override fun onUnityAdsShowClick(placementId: String) {
            unity.request.callback?.onAdClicked()
        }

        override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
            unity.onDestroy()
            unity.request.callback?.onAdClose(unity.page)
        }

        override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
            unity.onDestroy()
            unity.request.callback?.onAdClose(unity.page)
        }
    }
}
