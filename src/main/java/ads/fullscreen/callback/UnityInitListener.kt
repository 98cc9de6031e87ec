/*
 * Drives a FullUnity through Unity Ads initialization and loading. Once initialization completes,
 * it prepares the instance and loads adid with a nested load listener bound to the same instance.
 * Init failure and load failure both destroy the instance and, unless its timeout already fired,
 * pass the request back to unity.loader. A successful load sets loadAds and loadTime. It then
 * discards the result when the activity, the instance or the timeout has ended, or else sets
 * finishLoad, cancels the timeout and delivers the instance to callback.onAdLoaded.
 */
package ads.fullscreen.callback

import app.ads3.DebugUtils
import app.core.AdManager
import app.strings2.StringDecoder2
import com.mx.evnelia.pro.adplatform.full.FullUnity
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

class UnityInitListener(private val unity: FullUnity) : IUnityAdsInitializationListener {
    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String) {
        DebugUtils.log(StringDecoder2.decode(-44360568763900L) + error + StringDecoder2.decode(-44605381899772L) + message)

        unity.onDestroy()
        if (unity.isTimeout) {
            return
        }
        try {
            unity.loader.loadAd(unity.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInitializationComplete() {
        // prepare runs before UnityAds.load, so the instance is set up before any load callback
        // can reach it.
        unity.prepare()
        UnityAds.load(unity.adid, UnityLoadListener(unity))
    }

    class UnityLoadListener(private val unity: FullUnity) : IUnityAdsLoadListener {
        override fun onUnityAdsAdLoaded(placementId: String) {
            // loadAds is set even when the result is discarded below.
            unity.loadAds = true
            StringDecoder2.decode(-43785043146236L) + placementId

            AdManager.getInstance().platform?.apply { if (isDebug()) {
            } }

            unity.loadTime = System.currentTimeMillis()
            if (unity.activity.isDestroyed || unity.isDestroy || unity.isTimeout) {
                unity.onDestroy()
                StringDecoder2.decode(-43862352557564L)

                AdManager.getInstance().platform?.apply { if (isDebug()) {
                } }
                return
            }
            unity.finishLoad = true
            unity.cancelTimeout()
            unity.request.callback?.apply {
                onAdLoaded(unity, null, unity.page)
            }
        }

        override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
            DebugUtils.log(StringDecoder2.decode(-44034151249404L) + placementId + StringDecoder2.decode(-44223129810428L) + error + StringDecoder2.decode(-44287554319868L) + message)

            unity.onDestroy()
            if (unity.isTimeout) {
                return
            }
            try {
                unity.loader.loadAd(unity.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
