/*
 * Loads and shows a Pangle (PAGSdk) interstitial for one ad unit id, on top of BaseFullUtils.
 * load() posts the companion loadAd to the UI thread. If the SDK is initialized, loadAd either
 * hands back a cached instance for the same adid or starts a timeout and requests a new ad through
 * PangleLoadListener, which fills the instance and stores it in the shared cache. The cache is
 * keyed by adid and shared by every FullPangle. While the instance's entry is there, onDestroy
 * keeps the ad. If the SDK is not initialized yet, the call only starts PAGSdk.init.
 */
package com.github.mitefen.full

import android.app.Activity
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import java.util.Date
import adcore.AdBannerHost
import adcore.AdConfig2
import appconfig.AppConfigHolder
import strings.EncodedStrings

class FullPangle(
    activity: Activity,
    adid: String,
    page: String,
    adsStatus: AdsStatus,
    adEventsListener: AdBannerHost,
    adRequest: AdConfig2
) : BaseFullUtils(activity, adid, page, adsStatus, adEventsListener, adRequest) {
    companion object {
        /**
         * Holds one loaded instance per adid across all FullPangle objects. Entries are added when
         * an ad loads and removed here once they are stale or have no ad.
         */
        private val cache: MutableMap<String, FullPangle> =
            LinkedHashMap<String, FullPangle>()

        /**
         * 加载广告
         */
        fun loadAd(fullPangle: FullPangle) {
            // An empty or null adid fails at once through loader.onLoadFailed, before any timeout
            // is started.
            if (TextUtils.isEmpty(fullPangle.adid)) {
                EncodedStrings.get(5478321729579372512L)
                AppConfigHolder.getInstance().config?.let { App.instance }
                fullPangle.loader.onLoadFailed(fullPangle.request)
                return
            }
            val holder = AppConfigHolder.getInstance()
            // Without app config the load also fails at once.
            if (holder.config == null) {
                EncodedStrings.get(5478321622205190112L)
                AppConfigHolder.getInstance().config?.let { App.instance }
                fullPangle.loader.onLoadFailed(fullPangle.request)
                return
            }
            App.instance
            // The config is built on every call, but it is only used when the SDK still needs
            // initializing.
            val pAGConfig: PAGConfig =
                PAGConfig.Builder().appId("").appIcon(R.mipmap.app_icon).debugLog(false)
                    .build()
            if (PAGSdk.isInitSuccess()) {
                if (cache.get(fullPangle.adid) != null) {
                    // Reuse a cached ad that was loaded within the last 30 minutes
                    if ((System.currentTimeMillis() - cache.get(fullPangle.adid)!!.loadTime) < 1800000L) {
                        // Reuse also needs the cached instance to still hold an ad. An old or
                        // ad-less entry falls through and is removed below.
                        if (cache.get(fullPangle.adid)!!.pangleFullAd != null) {
                            // The cached instance takes over this caller's activity, page, status,
                            // loader and request. Its later show() and callbacks therefore serve
                            // the new caller, and onLoaded receives the cached instance, not
                            // fullPangle.
                            cache.get(fullPangle.adid)!!.activity = fullPangle.activity
                            cache.get(fullPangle.adid)!!.page = fullPangle.page
                            cache.get(fullPangle.adid)!!.adsStatus = fullPangle.adsStatus
                            cache.get(fullPangle.adid)!!.loader = fullPangle.loader
                            cache.get(fullPangle.adid)!!.request = fullPangle.request
                            EncodedStrings.get(5478321433226629088L)
                            Date(cache.get(fullPangle.adid)!!.loadTime).toString()
                            AppConfigHolder.getInstance().config
                            fullPangle.request.callback?.onLoaded(
                                cache.get(fullPangle.adid),
                                null,
                                fullPangle.page
                            )
                            return
                        }
                    }
                    // Reached for a stale or ad-less entry. For example, an entry loaded 31
                    // minutes ago gives 1860000 ≥ 1800000, so it is dropped and a new load
                    // follows.
                    EncodedStrings.get(5478321300082642912L)
                    AppConfigHolder.getInstance().config
                    cache.remove(fullPangle.adid)
                }
                // The timeout starts before the request, so isTimeout may already be set when the
                // listener fires.
                fullPangle.startTimeout()
                val request = PAGInterstitialRequest()

                PAGInterstitialAd.loadAd(
                    fullPangle.adid,
                    request,
                    PangleLoadListener().apply { owner = fullPangle }
                )
            } else {
                PAGSdk.init(fullPangle.activity, pAGConfig, PangleInitCallback())
            }
        }
    }

    private class PangleLoadListener internal constructor() : PAGInterstitialAdLoadListener {
        var owner: FullPangle? = null

        override fun onAdLoaded(ad: PAGInterstitialAd) {
            // The listener holds the instance that started the load. Without one, the result is
            // ignored.
            var fullPangle = owner
            if (fullPangle == null) return
            // The time and the cache entry are set before the state checks, so an ad that arrives
            // late can still be reused by a later loadAd for the same adid.
            fullPangle.loadTime = System.currentTimeMillis()
            fullPangle.pangleFullAd = ad
            cache[fullPangle.adid] = fullPangle
            // If the activity is gone, the instance was destroyed or the timeout fired, nothing is
            // delivered. onDestroy then keeps pangleFullAd because the cache entry now exists.
            if (fullPangle.activity.isDestroyed || fullPangle.isDestroy || fullPangle.isTimeout) {
                fullPangle.onDestroy()
                return
            }
            fullPangle?.finishLoad = true
            fullPangle?.cancelTimeout()
            // cache.get returns fullPangle itself here, since it was just stored.
            fullPangle?.request?.callback?.onLoaded(cache.get(fullPangle.adid), null, fullPangle.page)


        }

        override fun onError(code: Int, message: String) {
            var fullPangle = owner
            if (fullPangle == null) return
            // Cleanup runs first. Failure is reported only when isTimeout is false.
            fullPangle.onDestroy()
            if (!fullPangle.isTimeout) fullPangle.loader.onLoadFailed(fullPangle.request)

        }

    }

    private class PangleInitCallback internal constructor() : PAGSdk.PAGInitCallback {
        override fun success() {
        }

        override fun fail(code: Int, msg: String) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        // The ad is released only when no instance is cached for this adid. If any instance, this
        // one or another, is cached under the adid, pangleFullAd is kept.
        if (cache[adid] == null) {
            pangleFullAd = null
        }
    }

    var pangleFullAd: PAGInterstitialAd? = null
    override fun show() {
        // Does nothing when no ad has been loaded.
        pangleFullAd?.show(activity);
    }

    override fun load() {
        // The load always runs on the UI thread, whichever thread calls load().
        StatManager.getInstance().postRunOnUiThread { loadAd(this) }
    }

}
