/*
 * Handles Vungle load results for one `FullVungle`. On success it caches the instance and sets
 * `isLoadAds`. It then either tears the instance down, if the activity is destroyed, the instance
 * is destroyed or the timeout has fired, or it marks the load finished, cancels the timeout and
 * calls `onAdReady`. On failure it destroys the instance and, unless the timeout has fired, hands
 * the request to `loader`.
 */
package com.github.mitefen.full

import com.mx.evnelia.pro.App
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.error.VungleException
import config.AppConfigHolder
import encoding.EncodedStrings

class LoadCallback(private val vungle: FullVungle) : LoadAdCallback {
    override fun onAdLoad(placementId: String) {
        EncodedStrings.decode(5478319229908406240L)
        if (AppConfigHolder.instance.settings != null) {
            App.instance
        }
        vungle.loadTime = System.currentTimeMillis()
        // The instance is cached before the late-load check. If that check then calls `onDestroy`,
        // `cache[adid] === this` holds and the entry just added is removed again.
        FullVungle.cache[vungle.adid] = vungle
        vungle.isLoadAds = true
        //广告加载完成，判断是否超时
        if (vungle.activity.isDestroyed || vungle.isDestroy || vungle.isTimeout) {
            vungle.onDestroy()
            EncodedStrings.decode(5478319152598994912L)
            if (AppConfigHolder.instance.settings != null) {
                App.instance
            }
            return
        }
        // Set only on this path, so a late load never counts as finished.
        vungle.finishLoad = true
        vungle.cancelTimeout()
        vungle.request.callback?.onAdReady(vungle, null, vungle.page)
    }

    override fun onError(placementId: String, exception: VungleException) {
        "${EncodedStrings.decode(5478318955030499296L)}${exception.exceptionCode}"
        if (AppConfigHolder.instance.settings != null) {
            App.instance
        }
        vungle.onDestroy()
        // `onDestroy` has already run, so the instance is torn down even when the timeout has
        // fired.
        if (vungle.isTimeout) {
            return
        }
        try {
            vungle.loader.load(vungle.request)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
