/*
 * Wraps an MBSplashHandler as an open-screen ad. load asks the handler to preload on the UI
 * thread, LoadListener records the result and reports it to the request's listener, and show puts
 * the ad into adLayout once it is ready. A companion map shared by all instances holds the most
 * recently loaded wrapper for each adid. While a wrapper is that entry, onDestroy keeps its
 * handler alive, and ShowListener removes the entry once the ad is shown or dismissed. The hasAd
 * flag is set by a successful load, cleared by the show and failure callbacks, and gates show.
 */
package com.github.mitefen.open

import android.app.Activity
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.mbridge.msdk.out.MBSplashHandler
import com.mbridge.msdk.out.MBSplashLoadListener
import com.mbridge.msdk.out.MBSplashShowListener
import com.mbridge.msdk.out.MBridgeIds
import com.mx.evnelia.pro.App
import adcore.AdBannerHost
import adcore.AdConfig2
import appconfig.AppConfigHolder
import tracking.AdEventTracker
import strings.EncodedStrings
import reporting.AdEventReporter

class OpenMintegral : BaseOpenUtils {
    /**
     * Not assigned in this class; while it is null, load and show do nothing.
     */
    var mtgOpenAd: MBSplashHandler? = null
        /**
         * True only between a successful load and the next show success, show failure, dismiss or
         * load failure; show requires it as well as isReady.
         */
        var hasAd = false
    companion object {
        /**
         * Keyed by adid and shared by every instance. A later successful load under the same adid
         * replaces the earlier wrapper, so that earlier wrapper's next onDestroy releases its
         * handler.
         */
        private val cache = mutableMapOf<String, OpenMintegral>()
    }

    constructor(activity: Activity, adid: String, page: String, status: AdsStatus, callback: AdBannerHost, config: AdConfig2)
            : super(activity, adid, page, status, callback, config)


    override fun onDestroy() {
        super.onDestroy()
        // The handler is released only when this instance is not the one cached under this adid.
        // A loaded ad that has not been shown or dismissed survives the wrapper's destroy. onDismiss
        // and onShowSuccessed clear the entry so a later destroy releases it.
        if (cache[adid] !== this) {
            mtgOpenAd?.onDestroy()
            mtgOpenAd = null
        }
    }

    /**
     * Does nothing unless the handler exists and reports ready, hasAd is set and adLayout is
     * non-null; no callback fires when a check fails.
     */
    override fun show() {
        mtgOpenAd?.let {
            if (it.isReady() && hasAd) {
                if (adLayout != null) {
                    mtgOpenAd!!.show(adLayout)
                }
            }
        }
    }

    override fun load() {
        // preLoad is posted to the UI thread through StatManager, and its result arrives later
        // through LoadListener rather than as a return value.
        StatManager.getInstance()!!.postRunOnUiThread {
            mtgOpenAd?.preLoad()
        }
    }

    /**
     * Passes the SDK's load results to the owning wrapper's flags, the shared cache and the
     * request.
     */
    class LoadListener(private val mintegral: OpenMintegral) : MBSplashLoadListener {

        override fun onLoadFailed(ids: MBridgeIds?, msg: String?, reqType: Int) {
            EncodedStrings.decode(5478231642640338912L)
            if (AppConfigHolder.getInstance().adClick != null) {
                App.app
            }
            // Cleared before onDestroy runs. The handler is kept if this instance is still cached
            // under this adid.
            mintegral.hasAd = false
            // 广告失败时 销毁广告实例
            mintegral.onDestroy()
            // Wrapped so that an exception thrown by the loader's failure handling is printed
            // instead of propagating back into the SDK callback.
            try {
                mintegral.loader.onLoadFailed(mintegral.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        override fun onLoadSuccessed(ids: MBridgeIds?, reqType: Int) {
            EncodedStrings.decode(5478231801554128864L)
            if (AppConfigHolder.getInstance().adClick != null) {
                App.app
            }
            mintegral.hasAd = true
            mintegral.loadTime = System.currentTimeMillis()
            // The wrapper is cached before the listener is called, so a destroy triggered during
            // onAdLoaded keeps the handler for this adid.
            cache[mintegral.adid] = mintegral
            // Example: if the activity finished during loading, the listener is skipped and
            // onDestroy runs, but because this wrapper was just cached under adid, the handler
            // stays until a show or dismiss callback removes the entry.
            if (!mintegral.activity.isDestroyed && !mintegral.isDestroy()) {
                mintegral.request.listener?.onAdLoaded(mintegral, null, mintegral.page)
            } else {
                mintegral.onDestroy()
                EncodedStrings.decode(5478231715654782944L)
                if (AppConfigHolder.getInstance().adClick != null) {
                    App.app
                }
            }
        }

        override fun isSupportZoomOut(ids: MBridgeIds?, isSupport: Boolean) {

        }
    }

    /**
     * Maps display events onto the wrapper's hasAd flag, its cache entry and the request listener.
     */
    class ShowListener(private val mintegral: OpenMintegral) : MBSplashShowListener {

        override fun onAdClicked(ids: MBridgeIds?) {
            EncodedStrings.decode(5478233768649150432L)
            if (AppConfigHolder.getInstance().adClick != null) {
                App.app
            }
            // Tracking and reporting run only when adClick config exists; the listener
            // notification below runs either way.
            if (AppConfigHolder.getInstance().adClick != null) {
                AdEventTracker.onAdEventv3(
                    EncodedStrings.decode(5478233687044771808L),
                    EncodedStrings.decode(5478233669864902624L),
                    mintegral.page,
                    EncodedStrings.decode(5478233648390066144L),
                    PlatformName.getName(mintegral.adsStatus.name),
                    EncodedStrings.decode(5478233605440393184L),
                    PlatformType.getName(mintegral.adsStatus.type),
                    EncodedStrings.decode(5478233571080654816L),
                    EncodedStrings.decode(5478233519541047264L)
                )
                AdEventReporter.reportAdEvent(
                    mintegral.activity,
                    mintegral.page,
                    EncodedStrings.decode(5478233493771243488L),
                    PlatformName.getName(mintegral.adsStatus.name),
                    PlatformType.getName(mintegral.adsStatus.type),
                    mintegral.adid
                )
            }
            mintegral.request.listener?.onAdClicked()
        }

        override fun onAdTick(ids: MBridgeIds?, millis: Long) {
            EncodedStrings.decode(5478233485181308896L)

            if (AppConfigHolder.getInstance().adClick != null) {
                App.app
            }
        }

        override fun onDismiss(ids: MBridgeIds?, type: Int) {
            EncodedStrings.decode(5478233880318300128L)
            if (AppConfigHolder.getInstance().adClick != null) {
                App.app
            }
            mintegral.hasAd = false
            // Removing the entry lets this wrapper's next onDestroy release the handler.
            cache.remove(mintegral.adid)
            mintegral.request.listener?.onAdClosed(
                mintegral.page
            )
        }

        override fun onShowFailed(ids: MBridgeIds?, msg: String?) {
            EncodedStrings.decode(5478234000577384416L)
            if (AppConfigHolder.getInstance().adClick != null) {
                App.app
            }
            // Only hasAd is cleared here. The cache entry stays and the request listener is not
            // told, so a later onDestroy still keeps the handler.
            mintegral.hasAd = false
        }

        override fun onShowSuccessed(ids: MBridgeIds?) {
            EncodedStrings.decode(5478234301225095136L)
            if (AppConfigHolder.getInstance().adClick != null) {
                App.app
            }
            // hasAd is cleared as soon as display succeeds, so a second show call does nothing.
            mintegral.hasAd = false
            cache.remove(mintegral.adid)
            if (AppConfigHolder.getInstance().adClick != null) {
                AdEventTracker.onAdEventv3(
                    EncodedStrings.decode(5478234211030781920L),
                    EncodedStrings.decode(5478234193850912736L),
                    mintegral.page,
                    EncodedStrings.decode(5478234172376076256L),
                    PlatformName.getName(mintegral.adsStatus.name),
                    EncodedStrings.decode(5478234129426403296L),
                    PlatformType.getName(mintegral.adsStatus.type),
                    EncodedStrings.decode(5478234095066664928L),
                    EncodedStrings.decode(5478234043527057376L)
                )
                AdEventReporter.reportAdEvent(
                    mintegral.activity,
                    mintegral.page,
                    EncodedStrings.decode(5478234009167319008L),
                    PlatformName.getName(mintegral.adsStatus.name),
                    PlatformType.getName(mintegral.adsStatus.type),
                    mintegral.adid
                )
            }
            mintegral.request.listener?.onAdShown(
                mintegral.page
            )
            // Runs after the listener's onAdShown, on every successful show.
            mintegral.request.onShown()

        }

        override fun onZoomOutPlayFinish(ids: MBridgeIds?) {
            EncodedStrings.decode(5478233236073205728L)
            if (AppConfigHolder.getInstance().adClick != null) {
                App.app
            }
        }

        override fun onZoomOutPlayStart(ids: MBridgeIds?) {
            EncodedStrings.decode(5478233382102093792L)
            if (AppConfigHolder.getInstance().adClick != null) {
                App.app
            }
        }
    }
}
