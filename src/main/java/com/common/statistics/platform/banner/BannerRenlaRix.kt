/*
 * Loads a RenlaRix banner after the SDK is initialized on the UI thread, and falls back to the
 * next platform through loader.loadads(request) when init, construction or loading fails. load
 * posts the init, and BannerInitListener marks the SDK as initialized in StatManager and then
 * calls loadBanner. loadBanner builds the banner, attaches a listener, turns on auto refresh and
 * starts loading. The listener either re-adds the banner to its current parent or hands it to
 * request.adsCallback, reports the first display and every click, and destroys the banner on
 * errors. firstShow is shared between the render and error callbacks, so a failure after the first
 * display does not trigger a fallback.
 */
package com.common.statistics.platform.banner

import tracking.AdEventReporter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import com.common.statistics.Xdgat
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.platform.base.BaseBannerUtils
import com.common.statistics.repository.beans.AdsStatus
import com.common.statistics.utils.AdsRequest
import com.common.statistics.utils.L
import com.renlarix.sdk.AdError
import com.renlarix.sdk.RenlaRix
import com.renlarix.sdk.RenlaRixBannerAd
import com.renlarix.sdk.SdkInitListener

import decoder.StringDecryptor

class BannerRenlaRix(
    activity: Activity,
    senseName: String,
    adid: String,
    status: AdsStatus,
    loader: Xdgat,
    request: AdsRequest,
) : BaseBannerUtils(activity, senseName, adid, status, loader, request) {

    /**
     * Routes the SDK init result back to the owning banner: an error moves to the loader's next
     * platform, and success records the init globally and starts the banner load.
     */
    class BannerInitListener(private val fuse: BannerRenlaRix) : SdkInitListener {
        override fun onInitError() {
            L.log(StringDecryptor.decrypt(-6411388987405L))
            //加载下一个广告平台
            try {
                fuse.loader.loadads(fuse.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onInitSuccess() {
            StatManager.isRenlaRixInit = true
            fuse.loadBanner()
        }

    }

    /**
     * Shared by the listener callbacks and onDestroy, and null after onDestroy.
     */
    var banner: RenlaRixBannerAd? = null
    /**
     * Set by the first onAdRendered; once true, later renders are not reported and onAdError no
     * longer falls back to another platform.
     */
    private var firstShow = false

    override fun load() {
        // The SDK init and the callbacks it triggers start from a runnable posted to the UI
        // thread; an exception thrown by init itself goes straight to the next platform.
        StatManager.getInstance()!!.postRunOnUiThread(Runnable {
            // 初始化SDK
            try {
                RenlaRix.init(BannerInitListener(this))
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

    fun loadBanner() {
        try {
            banner = RenlaRixBannerAd(
                loader.context, adid, if (isPhone()) RenlaRixBannerAd.AdSize.BANNER_320x50 else RenlaRixBannerAd.AdSize.BANNER_300x250
            )
            banner!!.setListener(object : RenlaRixBannerAd.Listener {
                override fun onAdLoaded() {
                    L.log(StringDecryptor.decrypt(-4886675597325L))
                    // A load that finishes after the activity or this wrapper was destroyed is
                    // discarded, and the banner is released.
                    if (activity.isDestroyed || isDestroy) {
                        onDestroy()
                        L.log(StringDecryptor.decrypt(-4989754812429L))
                        return
                    }
                    //添加view到布局中
                    var parent: ViewGroup? = null
                    // If the banner already sits in a layout, it is detached and re-added to the
                    // same parent while that parent is attached to a window; with no parent, or a
                    // detached one, the banner goes to the callback for the caller to place.
                    if (banner != null && banner?.getParent() != null) {
                        parent = banner?.getParent() as ViewGroup?
                        parent?.removeView(banner)
                    }
                    if (parent != null && parent.isAttachedToWindow()) {
                        parent?.addView(banner)
                    } else {
                        if (request.adsCallback != null) request.adsCallback?.onAdLoadWithAdid(this@BannerRenlaRix, banner, adsStatus, senseName, adid)
                    }
                }

                override fun onAdRendered() {
                    L.log(StringDecryptor.decrypt(-5079949125645L))
                    if (activity.isDestroyed) {
                        L.log(activity.javaClass.toString() + StringDecryptor.decrypt(-5183028340749L))
                        return
                    }
                    // Only the first render of this wrapper is reported and forwarded as onAdShow.
                    if (!isFirstShow()) {
                        setFirstShow(true)
                        AdEventReporter.reportEvent(activity, senseName, StringDecryptor.decrypt(-5213093111821L), PlatformName.getName(adsStatus.name), PlatformType.getName(adsStatus.type), adid)
                        if (request.adsCallback != null) request.adsCallback?.onAdShow(adsStatus, senseName, adid)
                    }
                }

                override fun onAdClicked() {
                    L.log(StringDecryptor.decrypt(-5221683046413L))
                    AdEventReporter.reportEvent(activity, senseName, StringDecryptor.decrypt(-5316172326925L), PlatformName.getName(adsStatus.name), PlatformType.getName(adsStatus.type), adid)
                    if (request.adsCallback != null) request.adsCallback?.onAdClicked(adsStatus, senseName, adid)
                    try {
                        // Each click also schedules a new loadads for the same request 1500 ms
                        // later on the main looper.
                        Handler(Looper.getMainLooper()).postDelayed({
                            try {
                                //加载一个广告
                                loader.loadads(request)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }, 1500)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdExpired() {
                    L.log(StringDecryptor.decrypt(-5324762261517L))
                }

                override fun onAdNotFilled() {
                    // A no-fill is handled as an AdError.NO_FILL error, so it takes the same
                    // teardown and fallback path.
                    onAdError(AdError.NO_FILL)
                }

                override fun onAdError(error: AdError?) {
                    L.log(StringDecryptor.decrypt(-5457906247693L) + error?.errorMessage)
                    // The banner is destroyed on any error, but fallback happens only before the
                    // first show, so a failure after display just leaves no banner.
                    onDestroy()
                    if (!isFirstShow()) {
                        try {
                            loader.loadads(request)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onAdExpanded() {
                    L.log(StringDecryptor.decrypt(-5565280430093L))
                }

                override fun onAdCollapsed() {
                    L.log(StringDecryptor.decrypt(-5702719383565L))
                }
            })
            // Auto refresh is enabled with an interval value of 60 before loading starts, and
            // refreshed ads report through the same listener.
            banner!!.setAutorefreshEnabled(true)
            banner!!.setAutorefreshInterval(60)
            banner!!.loadAd()
        } catch (e: Exception) {
            // Any exception while building or starting the banner moves to the next platform.
            e.printStackTrace()
            try {
                loader.loadads(request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        // The base teardown runs first, then the SDK banner is destroyed and dropped; a repeated
        // call finds banner null and skips the destroy.
        super.onDestroy()
        banner?.destroy()
        banner = null
    }

    fun isFirstShow(): Boolean {
        return firstShow
    }

    fun setFirstShow(firstShow: Boolean) {
        this.firstShow = firstShow
    }
}
