/*
 * Loads a RenlaRix banner and reports what happens to it through the shared AdDispatcher callback.
 * load posts loadBanner, which builds the ad view, attaches one listener, turns on auto-refresh
 * with an interval of 60 and starts the request. When the ad loads, the view is wrapped by
 * addBannerMargin and handed to callback.onAdRendered. The first render and every click are logged
 * through the platform and StatReporter. Errors destroy the ad, then either pass the request to
 * loader.loadAd or call callback.onAdLoaded, depending on whether a render has already happened.
 */
package com.mx.evnelia.pro.adplatform.banner

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.renlarix.sdk.AdError
import com.renlarix.sdk.RenlaRixBannerAd
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.core.AdManager
import app.ads3.DebugUtils
import app.stats.StatReporter
import strings.StringDecoder

/**
 * RenlaRix Banner 广告
 */
class BannerRenlaRix(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {

    /**
     * Becomes true on the first onAdRendered that passes the activity check. Once true, errors
     * stop handing the request to another loader and later renders skip the impression logging.
     */
    private var firstShow = false
    @JvmField
    var banner: RenlaRixBannerAd? = null

    override fun load() {
        // The view is created inside the runnable given to StatManager.postRunOnUiThread, not on
        // the caller's stack.
        StatManager.getInstance().postRunOnUiThread {
            loadBanner()
        }
    }

    fun loadBanner() {
        try {
            // Size follows isBanner: adsStatus.type 1 gives BANNER_320x50, and any other type, for
            // example 2, gives BANNER_300x250.
            banner = RenlaRixBannerAd(
                activity,
                adid,
                if (isBanner()) RenlaRixBannerAd.AdSize.BANNER_320x50 else RenlaRixBannerAd.AdSize.BANNER_300x250
            )
            val defaultBannerListener: RenlaRixBannerAd.Listener = object : RenlaRixBannerAd.Listener {
                override fun onAdExpired() {
                    DebugUtils.log(StringDecoder.decode(-12887048418812))
                }

                override fun onAdLoaded() {
                    StringDecoder.decode(-12053824763388)
                    if (AdManager.getInstance().platform?.isDebug() == true) {
                    }

                    // Either the activity or this loader may have been destroyed while the request
                    // was in flight. In that case the fresh ad is released through onDestroy and
                    // nothing reaches the callback.
                    if (activity.isDestroyed || isDestroy) {
                        onDestroy()
                        StringDecoder.decode(-12156903978492)
                        if (AdManager.getInstance().platform?.isDebug() == true) {
                        }
                        return
                    }
                    lateinit var layout: LinearLayout
                    // A banner that already has a parent has been shown before. It is taken out of
                    // that parent and, if the parent is still attached to a window, put back, and
                    // the method returns without calling onAdRendered again. A detached parent
                    // falls through, and the banner is wrapped in a new container.
                    if (banner?.parent != null) {
                        val parent = banner!!.parent as ViewGroup?
                        if (parent != null) {
                            parent.removeView(banner)
                            if (parent.isAttachedToWindow) {
                                parent.addView(banner)
                                return
                            }
                        }
                    }
                    // The container comes from addBannerMargin, with the banner inside
                    // ad_container. The callback receives this loader, that container and the
                    // page.
                    layout = addBannerMargin(banner)
                    request.callback?.onAdRendered(
                        this@BannerRenlaRix,
                        layout,
                        page
                    )
                }

                override fun onAdNotFilled() {
                    // A no-fill goes through onAdError with AdError.NO_FILL, so it takes the same
                    // destroy-and-fallback path as any other error.
                    onAdError(AdError.NO_FILL)
                }

                override fun onAdExpanded() {
                    DebugUtils.log(StringDecoder.decode(-13127566587388))
                }

                override fun onAdCollapsed() {
                    DebugUtils.log(StringDecoder.decode(-13265005540860))
                }

                override fun onAdError(adError: AdError?) {
                    DebugUtils.log("${StringDecoder.decode(-13020192404988)}${adError?.errorMessage}")

                    // The ad is destroyed and the field cleared before the next step, so a
                    // fallback load starts with no RenlaRix view still held here.
                    onDestroy()
                    // Before any render, the request moves on to loader.loadAd, and an exception
                    // there is only printed. After a render, the error is reported as
                    // callback.onAdLoaded and no other load is started.
                    if (!isFirstShow()) {
                        try {
                            loader.loadAd(request)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } else {
                        request.callback?.onAdLoaded()
                    }
                }

                override fun onAdClicked() {
                    StringDecoder.decode(-12590695675388)
                    if (AdManager.getInstance().platform?.isDebug() == true) {
                    }
                    // The click is logged only when a platform exists. callback.onAdClicked is
                    // called either way.
                    val platform = AdManager.getInstance().platform
                    if (platform != null) {
                        platform.saveLog(
                            StringDecoder.decode(-12685184955900),
                            StringDecoder.decode(-12702364825084),
                            page, StringDecoder.decode(-12723839661564),
                            PlatformName.getName(adsStatus.name),
                            StringDecoder.decode(-12766789334524),
                            PlatformType.getName(adsStatus.type),
                            StringDecoder.decode(-12801149072892),
                            StringDecoder.decode(-12852688680444)
                        )
                        StatReporter.recordEventBasic(
                            activity, page,
                            StringDecoder.decode(-12878458484220),
                            PlatformName.getName(adsStatus.name),
                            PlatformType.getName(adsStatus.type), adid
                        )
                    }
                    request.callback?.onAdClicked()
                }

                override fun onAdRendered() {
                    StringDecoder.decode(-12247098291708)
                    if (AdManager.getInstance().platform?.isDebug() == true) {
                    }

                    // Returning here leaves firstShow false, so a later error still takes the
                    // fallback path.
                    if (activity.isDestroyed) {
                        // Activity is destroyed, cannot show the ad
                        "${activity.javaClass}${StringDecoder.decode(-12350177506812)}"
                        if (AdManager.getInstance().platform?.isDebug() == true) {
                        }
                        return
                    }

                    // firstShow is set before logging, so this block runs at most once per
                    // instance unless setFirstShow(false) resets it.
                    if (!isFirstShow()) {
                        firstShow = true
                        val platform = AdManager.getInstance().platform
                        if (platform != null) {
                            platform.saveLog(
                                StringDecoder.decode(-12380242277884),
                                StringDecoder.decode(-12397422147068), page,
                                StringDecoder.decode(-12418896983548),
                                PlatformName.getName(adsStatus.name),
                                StringDecoder.decode(-12461846656508),
                                PlatformType.getName(adsStatus.type),
                                StringDecoder.decode(-12496206394876),
                                StringDecoder.decode(-12547746002428)
                            )
                            StatReporter.recordEventBasic(
                                activity, page,
                                StringDecoder.decode(-12582105740796),
                                PlatformName.getName(adsStatus.name),
                                PlatformType.getName(adsStatus.type), adid
                            )
                        }
                        request.callback?.onAdDisplayFailed(page)
                        request.recordShow()
                    }
                }
            }

            // The listener is attached before loadAd, so the callbacks for this request go to it.
            banner!!.setListener(defaultBannerListener)
            banner!!.setAutorefreshEnabled(true)
            banner!!.setAutorefreshInterval(60)
            banner!!.loadAd()
        } catch (ex: Exception) {
            ex.printStackTrace()
            try {
                loader.loadAd(request)
            } catch (ex1: Exception) {
                ex1.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A second call finds banner already null and only repeats super.onDestroy.
        banner?.destroy()
        banner = null
    }

    fun isFirstShow() = firstShow

    /**
     * Lets outside code change the flag that decides between fallback and onAdLoaded on error, and
     * whether a render is logged.
     */
    fun setFirstShow(firstShow: Boolean) {
        this.firstShow = firstShow
    }
}
