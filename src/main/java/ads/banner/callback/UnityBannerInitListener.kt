/*
 * Creates and loads the Unity banner once the Unity Ads SDK finishes initializing, and handles a
 * failed initialization by destroying the banner and retrying.
 */
package ads.banner.callback

import app.ads3.DebugUtils
import app.strings2.StringDecoder2
import com.mx.evnelia.pro.adplatform.banner.BannerUnity
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

class UnityBannerInitListener(private val unityAd: BannerUnity, private val listener: BannerView.IListener): IUnityAdsInitializationListener {
    override fun onInitializationComplete() {

        // The banner format asks for a 320 by 50 size and any other format for 300 by 250.
        var adWidth = if (unityAd.isBanner()) 320 else 300
        var adHeight = if (unityAd.isBanner()) 50 else 250

        unityAd.unityBanner = BannerView(unityAd.activity, unityAd.adid, UnityBannerSize(adWidth, adHeight))
        // The listener is attached before load() so that the load's events reach it.
        unityAd.unityBanner!!.listener = listener
        unityAd.unityBanner!!.load()
    }

    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
        DebugUtils.log(StringDecoder2.decode(-13831941223932L) + error + StringDecoder2.decode(-14085344294396L) + message)
        // After destroying the banner, a new load runs only if nothing was shown yet; otherwise
        // nothing further happens.
        unityAd.onDestroy()

        if (!unityAd.isFirstShow()){
            try {
                unityAd.loader.loadAd(unityAd.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
