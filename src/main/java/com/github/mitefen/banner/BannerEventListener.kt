/*
 * Handles the Unity banner callbacks for one BannerUnity. On a successful load it either puts the
 * banner back into its previous parent, if that parent is still attached, or wraps it with
 * addBannerMargin, sizes the wrapper and passes it to the request callback. Only the first show,
 * guarded by loader.isFirstShow, sends show tracking, onAdShown and request.onShown. A load
 * failure destroys the banner and then either starts a new load through the host, before any show,
 * or sends onAdFailed, after one. Clicks are tracked when adDebug is set and are always forwarded
 * to the callback.
 */
package com.github.mitefen.banner

import reporting.AdEventReporter
import android.view.ViewGroup
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.github.mitefen.utils.SizeUtils
import com.mx.evnelia.pro.App
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import appconfig.AppConfigHolder
import tracking.AdEventTracker
import strings.EncodedStrings

/**
 * Every callback reads and changes state on this BannerUnity: its banner view, activity, request
 * and isFirstShow flag.
 */
class BannerEventListener(val loader: BannerUnity) : BannerView.IListener {

    override fun onBannerLoaded(ad: BannerView) {
        EncodedStrings.decode(5478208973802950624L)
        if (AppConfigHolder.AppConfigInstance.config.adDebug != null) {
            App.instance
        }
        // If the activity or the loader was torn down while the ad loaded, the banner is released
        // through loader.onDestroy and nothing reaches the callback.
        if (loader.activity.isDestroyed || loader.isDestroy) {
            loader.onDestroy()
            EncodedStrings.decode(5478208892198572000L)

            if (AppConfigHolder.AppConfigInstance.config.adDebug != null) {
                App.instance
            }

            return
        }

        // The banner is detached first because Android throws IllegalStateException when a view
        // that still has a parent is added to another ViewGroup.
        var adParent: ViewGroup? = null
        if (loader.unityBanner != null) {
            if (loader.unityBanner!!.parent != null) {
                adParent = loader.unityBanner!!.parent as ViewGroup?
                if (adParent != null) {
                   adParent.removeView(loader.unityBanner)
                }
            }
        }

        // Still attached: put the banner back into its old parent, otherwise hand a new container to the callback
        if (adParent != null && adParent.isAttachedToWindow) {
            // In this branch only the view is re-parented; no onAdLoaded, show tracking or onShown
            // runs.
            adParent.addView(loader.unityBanner)
        } else {

            // The view returned by addBannerMargin, not the bare banner, is the one that gets
            // sized and handed to onAdLoaded.
            val addView = loader.addBannerMargin(loader.unityBanner)

            // The height is 70 dp for a standard banner and 270 dp otherwise, 20 more than the 50
            // or 250 heights requested in BannerInitListener. It is converted to pixels for the
            // loader's activity.
            val height =
                SizeUtils.dpToPx(loader.activity, if (loader.isBanner) 70 else 270)
           var layoutParams = addView.layoutParams
            // A view that has not been laid out can have null layoutParams, so a
            // MATCH_PARENT-width set is created. Existing params keep their width, and only the
            // height is replaced.
            if (layoutParams == null) {
           layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
            }
            layoutParams.height = height
            addView.layoutParams = layoutParams


            val adsCallback = loader.request.callback
            if (adsCallback != null) {
                loader.adsStatus
                val page = loader.page
                loader.adid
                adsCallback.onAdLoaded(loader, addView, page)
            }

            EncodedStrings.decode(5478208823479095264L)
            if (AppConfigHolder.AppConfigInstance.config.adDebug != null) {
                App.instance
            }
            // This is rechecked after onAdLoaded. If the activity is destroyed by then, the method
            // returns before the show is counted, and isFirstShow stays false.
            if (loader.activity.isDestroyed) {
                loader.activity.javaClass.toString()
                EncodedStrings.decode(5478208741874716640L)
                if (AppConfigHolder.AppConfigInstance.config.adDebug != null) {
                    App.instance
                }
                return
            }
            // Setting isFirstShow here makes the show tracking, onAdShown and request.onShown run
            // at most once for each BannerUnity, even if onBannerLoaded fires again.
            if (!loader.isFirstShow) {
                loader.isFirstShow = true
                // The tracker and reporter calls run only when config.adDebug is non-null.
                // onAdShown and request.onShown below run either way.
                if (AppConfigHolder.AppConfigInstance.config.adDebug != null) {

                    AdEventTracker.track(EncodedStrings.decode(5478208711809945568L),
                        EncodedStrings.decode(5478208694630076384L), loader.page,
                        EncodedStrings.decode(5478208673155239904L),
                        PlatformName.getName(loader.adsStatus.name),
                        EncodedStrings.decode(5478208630205566944L),
                        PlatformType.getName(loader.adsStatus.type),
                        EncodedStrings.decode(5478208595845828576L),
                        EncodedStrings.decode(5478208544306221024L)
                    )

                    AdEventReporter.report(
                        loader.activity,
                        loader.page,
                        EncodedStrings.decode(5478208509946482656L),
                        PlatformName.getName(loader.adsStatus.name),
                        PlatformType.getName(loader.adsStatus.type),
                        loader.adid
                    )
                }
                val adCallback = loader.request.callback
                if (adCallback != null) {
                    loader.adsStatus
                    val page = loader.page
                    loader.adid
                    adCallback.onAdShown(page)
                }
                loader.request.onShown()
            }
        }
    }

    override fun onBannerFailedToLoad(bannerView: BannerView, errorInfo: BannerErrorInfo) {
        StringBuilder().append(EncodedStrings.decode(5478208402572300256L)).append(bannerView.placementId)
            .append(EncodedStrings.decode(5478208153464197088L)).append(errorInfo.errorCode)
            .append(EncodedStrings.decode(5478208089039687648L)).append(errorInfo.errorMessage)

        if (AppConfigHolder.AppConfigInstance.config.adDebug != null) {
            App.instance
        }
        // The failed banner is destroyed first, so unityBanner is null before any new load starts.
        loader.onDestroy()
        // Before the first show, a failure starts a new load of the same request through the host,
        // and any exception from it is printed, not rethrown. After a show, no retry happens, and
        // the callback gets onAdFailed instead.
        if (!loader.isFirstShow) {
            try {
                loader.loader.load(loader.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val callback = loader.request.callback
            callback?.onAdFailed()
        }
    }

    override fun onBannerClick(bannerView: BannerView) {
        EncodedStrings.decode(5478208020320210912L)

        if (AppConfigHolder.AppConfigInstance.config.adDebug != null) {
            App.instance
        }
        // Click tracking is gated by adDebug just like show tracking, but onAdClicked below is
        // sent even when adDebug is null.
        if (AppConfigHolder.AppConfigInstance.config.adDebug != null) {

            AdEventTracker.track(EncodedStrings.decode(5478207947305766880L),
                EncodedStrings.decode(5478207930125897696L), loader.page,
                EncodedStrings.decode(5478207908651061216L), PlatformName.getName(loader.adsStatus.name),
                EncodedStrings.decode(5478207865701388256L), PlatformType.getName(loader.adsStatus.type),
                EncodedStrings.decode(5478207831341649888L), EncodedStrings.decode(5478207779802042336L)
            )

            AdEventReporter.report(
                loader.activity,
                loader.page,
                EncodedStrings.decode(5478207754032238560L),
                PlatformName.getName(loader.adsStatus.name),
                PlatformType.getName(loader.adsStatus.type),
                loader.adid
            )
        }
        val callback = loader.request.callback
        if (callback != null) {
            loader.adsStatus
            loader.page
            loader.adid
            callback.onAdClicked()
        }
    }

    override fun onBannerLeftApplication(bannerView: BannerView) {
        StringBuilder().append(EncodedStrings.decode(5478207689607729120L)).append(bannerView.placementId)
        if (AppConfigHolder.AppConfigInstance.config.adDebug != null) {
            App.instance
        }
    }
}
