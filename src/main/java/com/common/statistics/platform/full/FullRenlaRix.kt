/*
 * Loads a RenlaRix interstitial after SDK init and reuses a loaded wrapper from a per-adid cache
 * while it is under 30 minutes old. It falls back to the next platform through
 * loader.loadads(request) when init, construction or loading fails. load posts the init on the UI
 * thread, and FullInitListener calls loadInterstitial on success. A successful load records
 * loadTime, caches this wrapper, cancels the base timeout and reports through request.adsCallback,
 * and show displays the ad only when it is loaded. The cache entry is removed on render or expiry,
 * and onDestroy keeps the SDK ad while an entry for the adid remains.
 */
package com.common.statistics.platform.full

import tracking.AdEventReporter

import android.app.Activity

import com.common.statistics.Xdgat
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.platform.base.BaseFullUtils
import com.common.statistics.repository.beans.AdsStatus
import com.common.statistics.utils.AdsRequest
import com.common.statistics.utils.L
import com.renlarix.sdk.AdError
import com.renlarix.sdk.RenlaRix
import com.renlarix.sdk.RenlaRixInterstitialAd
import com.renlarix.sdk.SdkInitListener

import java.util.Date

import decoder.StringDecryptor

class FullRenlaRix(
    activity: Activity,
    senseName: String,
    adid: String,
    status: AdsStatus,
    loader: Xdgat,
    request: AdsRequest,
) : BaseFullUtils(activity, senseName, adid, status, loader, request) {

    /**
     * Same role as the banner's init listener: an error moves to the next platform, and success
     * marks the SDK initialized and starts the interstitial load.
     */
    class FullInitListener(private val fuse: FullRenlaRix) : SdkInitListener {
        override fun onInitError() {
            L.log(StringDecryptor.decrypt(-2030522345485L))
            //加载下一个广告平台
            try {
                fuse.loader.loadads(fuse.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onInitSuccess() {
            StatManager.isRenlaRixInit = true
            fuse.loadInterstitial()
        }

    }

    companion object {
        /**
         * Keyed by adid and shared by all instances; it holds the wrapper whose ad loaded, so a
         * later request for the same adid can reuse it instead of loading again.
         */
        val cache = LinkedHashMap<String, FullRenlaRix>()
    }

    var interstitial: RenlaRixInterstitialAd? = null

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread(Runnable {
            // 初始化SDK
            try {
                RenlaRix.init(FullInitListener(this))
            } catch (e: Exception) {
                e.printStackTrace()
                //加载下一个广告平台
                try {
                    loader.loadads(request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    fun loadInterstitial() {
        try {
            val cached = cache[adid]
            if (cached != null) {
                // Example: a wrapper loaded at T and requested at T+20 min gives 1,200,000 <
                // 1,800,000 ms, so if its ad is still loaded it is rebound to this request's
                // activity, senseName, status, loader and request and returned through
                // onAdLoadWithAdid. At T+31 min, or when the ad is not loaded, the entry is
                // dropped and a fresh load starts.
                if (System.currentTimeMillis() - cached.loadTime < 30 * 60 * 1000 && cached.interstitial?.isLoaded == true) {
                    cached.activity = activity
                    cached.senseName = senseName
                    cached.adsStatus = adsStatus
                    cached.loader = loader
                    cached.request = request
                    L.log(StringDecryptor.decrypt(-2335465023501L) + Date(cached.loadTime))
                    if (request.adsCallback != null) request.adsCallback?.onAdLoadWithAdid(cached, null, adsStatus, senseName, adid)
                    return
                }
                L.log(StringDecryptor.decrypt(-2485788878861L))
                cache.remove(adid)
            }

            //释放广告资源
            releaseAd()

            interstitial = RenlaRixInterstitialAd(loader.context, adid)
            interstitial!!.setListener(object : RenlaRixInterstitialAd.Listener {
                override fun onAdLoaded() {
                    L.log(StringDecryptor.decrypt(-1291787970573L))
                    loadTime = System.currentTimeMillis()
                    // The wrapper is cached before the check below, so even a result discarded for
                    // destruction or timeout stays reusable; onDestroy then keeps the SDK ad
                    // because the entry exists.
                    cache[adid] = this@FullRenlaRix
                    // A load that arrives after a timeout or destruction is not forwarded to the
                    // caller.
                    if (activity.isDestroyed || isDestroy || isTimeout) {
                        onDestroy()
                        L.log(StringDecryptor.decrypt(-1407752087565L))
                        return
                    }
                    finishLoad = true
                    //取消超时
                    cancelTimeout()

                    //回调广告加载成功
                    if (request.adsCallback != null) request.adsCallback?.onAdLoadWithAdid(this@FullRenlaRix, null, adsStatus, senseName, adid)
                }

                override fun onAdRendered() {
                    L.log(StringDecryptor.decrypt(-1489356466189L))
                    AdEventReporter.reportEvent(loader.context, senseName, StringDecryptor.decrypt(-1583845746701L), PlatformName.getName(adsStatus.name), PlatformType.getName(adsStatus.type), adid)
                    if (request.adsCallback != null) request.adsCallback?.onAdShow(adsStatus, senseName, adid)

                    // A shown ad's adid is removed from the cache.
                    cache.remove(adid)
                }

                override fun onAdClicked() {
                    L.log(StringDecryptor.decrypt(-1592435681293L))
                    AdEventReporter.reportEvent(loader.context, senseName, StringDecryptor.decrypt(-1678335027213L), PlatformName.getName(adsStatus.name), PlatformType.getName(adsStatus.type), adid)
                    if (request.adsCallback != null) request.adsCallback?.onAdClicked(adsStatus, senseName, adid)
                }

                override fun onAdExpired() {
                    L.log(StringDecryptor.decrypt(-1686924961805L))
                    // An expired ad is dropped from the cache so a later request loads a fresh
                    // one.
                    cache.remove(adid)
                }

                override fun onAdNotFilled() {
                    onAdError(AdError.NO_FILL)
                }

                override fun onAdError(error: AdError?) {
                    L.log(StringDecryptor.decrypt(-1811479013389L) + error?.errorMessage)
                    onDestroy()
                    // When the base timeout has already fired, no fallback load starts from here.
                    if (isTimeout) return
                    try {
                        loader.loadads(request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdClosed() {
                    L.log(StringDecryptor.decrypt(-1910263261197L))
                    try {
                        // Clearing interstitial turns a later show on this wrapper into a no-op.
                        interstitial = null
                        if (request.adsCallback != null) request.adsCallback?.onAdClose(this@FullRenlaRix, adsStatus, senseName, adid)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            // Loading starts only after the listener is attached, so every load result reaches
            // this wrapper.
            interstitial!!.loadAd()
        } catch (e: Exception) {
            // Any failure while building or starting the interstitial moves to the next platform.
            e.printStackTrace()
            //加载下一个广告平台
            try {
                loader.loadads(request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The ad is displayed only if present and loaded; otherwise nothing happens and no callback
     * fires.
     */
    override fun show() {
        //展示插屏广告
        interstitial?.takeIf { it.isLoaded }?.showAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        //取消超时
        cancelTimeout()
        // The SDK ad reference is kept while any wrapper is cached for this adid, so a cached
        // instance stays showable; otherwise it is dropped.
        if (cache[adid] == null) {
            interstitial = null
        }
    }
}
