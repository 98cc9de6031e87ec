/*
 * Starts the banner load once Unity Ads finishes initializing, and cleans up if initialization
 * fails. On success it creates a BannerView whose size depends on pangle.isBanner, attaches the
 * given listener and calls load. On failure it destroys the loader and, if nothing has been shown
 * yet, starts a new load through the host.
 */
package com.github.mitefen.banner

import com.mx.evnelia.pro.App
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import appconfig.AppConfigHolder
import strings.EncodedStrings

class BannerInitListener(val pangle: BannerUnity, val bannerAdListener: BannerView.IListener) : IUnityAdsInitializationListener {

    override fun onInitializationComplete() {
        // The size is 320x50 for a standard banner and 300x250 otherwise.
        val width = if (pangle.isBanner) 320 else 300
        val height = if (pangle.isBanner) 50 else 250

        pangle.unityBanner = BannerView(pangle.activity, pangle.adid, UnityBannerSize(width, height))
        // The listener is set before load() so that the load result reaches it.
        pangle.unityBanner!!.setListener(bannerAdListener)

        pangle.unityBanner!!.load()
    }

    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
        StringBuilder().append(EncodedStrings.decode(5478210056134709216L)).append(error)
            .append(EncodedStrings.decode(5478209802731638752L)).append(message)

        if (AppConfigHolder.AppConfigInstance.config.adDebug != null) {
            App.instance
        }
        pangle.onDestroy()

        // Unlike a failed banner load, a failed initialization after the first show sends no
        // onAdFailed; the loader is only destroyed.
        if (!pangle.isFirstShow) {
            try {
                pangle.loader.load(pangle.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
