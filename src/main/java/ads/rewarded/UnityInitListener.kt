/*
 * Drives the Unity Ads rewarded load for one RewardedUnity. When the SDK finishes initialising,
 * the timeout starts and a load is requested with the nested load listener. An init or load
 * failure destroys the ad and, unless the timeout has fired, reloads the same request through the
 * loader. A successful load marks the ad finished and ready, cancels the timeout and hands it to
 * the request callback with no view.
 */
package ads.rewarded

import app.ads3.DebugUtils
import com.mx.evnelia.pro.adplatform.rewarded.RewardedUnity
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import app.core.AdManager
import app.strings2.StringDecoder2

class UnityInitListener(private val rewardedUnity: RewardedUnity) :
    IUnityAdsInitializationListener {
    override fun onInitializationComplete() {
        // The timeout starts before UnityAds.load so the load is covered by it; a successful load
        // cancels it.
        rewardedUnity.startTimeout()
        UnityAds.load(rewardedUnity.adid, UnityLoadListener(rewardedUnity))
    }

    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String) {
        DebugUtils.d(StringDecoder2.decode(-95775622264316L) + error + StringDecoder2.decode(-96037615269372L) + message)
        rewardedUnity.onDestroy()
        // Once the timeout has fired, no reload is made.
        if (rewardedUnity.isTimeout) return
        try {
            rewardedUnity.loader.loadAd(rewardedUnity.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class UnityLoadListener(private val rewardedUnity: RewardedUnity) : IUnityAdsLoadListener {
        override fun onUnityAdsAdLoaded(placementId: String) {
            // debug trace: the message is built and the flag is read, nothing is logged
            StringDecoder2.decode(-95152852006396L)
            AdManager.getInstance().platform?.isDebug()
            // loadTime is set before the checks below, so it is recorded even for a load that is
            // dropped.
            rewardedUnity.loadTime = System.currentTimeMillis()
            // A load that arrives after the activity is gone, after the ad was destroyed or after
            // the timeout is dropped, and the ad is destroyed.
            if (rewardedUnity.activity.isDestroyed || rewardedUnity.isDestroy || rewardedUnity.isTimeout) {
                rewardedUnity.onDestroy()
                StringDecoder2.decode(-95243046319612L)
                AdManager.getInstance().platform?.isDebug()
                return
            }
            // The ad is marked finished and the timeout cancelled before it is marked ready and
            // handed on.
            rewardedUnity.finishLoad = true
            rewardedUnity.cancelTimeout()
            rewardedUnity.ready = true
            rewardedUnity.request.callback?.let { callBack ->
                rewardedUnity.adsStatus
                val page = rewardedUnity.page
                rewardedUnity.adid
                // A null view is passed because this rewarded ad has no view of its own.
                callBack.onAdRendered(rewardedUnity, null, page)
            }
        }

        override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
            DebugUtils.d(StringDecoder2.decode(-95432024880636L) + placementId + StringDecoder2.decode(-95638183310844L) + error + StringDecoder2.decode(
                -95702607820284L
            ) + message
            )
            rewardedUnity.onDestroy()
            if (rewardedUnity.isTimeout) return
            try {
                rewardedUnity.loader.loadAd(rewardedUnity.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
