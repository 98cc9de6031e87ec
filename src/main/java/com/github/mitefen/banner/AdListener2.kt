/*
 * Maps Mintegral banner events onto the BannerMintegral wrapper and its request callback. A load
 * failure tears the banner down, then either hands the request back to the loader or reports
 * onFailed, depending on whether an impression was already counted. A successful load either
 * re-adds the view to its live parent or wraps and sizes it before calling onLoaded. Impression,
 * click and close events forward to the callback, and isFirstShow limits impression handling to
 * once.
 */
package com.github.mitefen.banner

import android.view.ViewGroup
import appconfig.AppConfigHolder
import codec.EncodedStrings
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.github.mitefen.utils.DisplayUtils
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBridgeIds
import com.mx.evnelia.pro.App
import reporting.AdEventReporter
import tracking.AdEventTracker

class AdListener2(private val banner: BannerMintegral) : BannerAdListener {
    override fun showFullScreen(mBridgeIds: MBridgeIds) {
        EncodedStrings.get(5478225874499260384L)
        if (AppConfigHolder.get().isDebug != null) {
            App.instance
        }
    }

    override fun closeFullScreen(mBridgeIds: MBridgeIds) {
        EncodedStrings.get(5478225715585470432L)
        if (AppConfigHolder.get().isDebug != null) {
            App.instance
        }
    }

    /**
     * A failure before any impression lets the loader try the request again; a failure after one
     * is passed to the callback instead.
     */
    override fun onLoadFailed(mBridgeIds: MBridgeIds, s: String) {
        StringBuilder().append(EncodedStrings.get(5478226656183308256L)).append(s)
        if (AppConfigHolder.get().isDebug != null) {
            App.instance
        }
        // Releases mbBannerView and sets it to null before the retry, so a later success works
        // with whatever view the new load sets.
        banner.onDestroy()
        if (banner.isFirstShow.not()) {
            try {
                banner.loader.load(banner.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (banner.request.callback != null) {
            banner.request.callback!!.onFailed()
        }
    }

    override fun onLoadSuccessed(mBridgeIds: MBridgeIds) {
        EncodedStrings.get(5478226527334289376L)
        if (AppConfigHolder.get().isDebug != null) {
            App.instance
        }
        // If the banner was already destroyed or its activity is gone, the new view is released
        // and no callback fires.
        if (banner.activity.isDestroyed || banner.isDestroy) {
            banner.onDestroy()
            EncodedStrings.get(5478226428550041568L)
            if (AppConfigHolder.get().isDebug != null) {
                App.instance
            }
            return
        }
        run {
            run {
                var viewGroup: ViewGroup? = null
                // The view is first detached from any current parent, so it can never be added to
                // two parents.
                if (banner.mbBannerView != null) {
                    if (banner.mbBannerView!!.parent != null) {
                        viewGroup = banner.mbBannerView!!.parent as ViewGroup?
                        viewGroup?.removeView(banner.mbBannerView)
                    }
                }
                // If the old parent is still on screen, the view is put back there as a refresh
                // and onLoaded is not called again.
                if (viewGroup != null && viewGroup.isAttachedToWindow) {
                    viewGroup.addView(banner.mbBannerView)
                } else {
                    run {
                        // In every other case, including a first load with no parent, the view
                        // goes through addBannerMargin and the returned container is sized.
                        val target = banner.addBannerMargin(banner.mbBannerView)
                        // isBanner picks a 70 dp height; otherwise the height is 270 dp.
                        val height: Int = if (banner.isBanner) {
                            DisplayUtils.dpToPx(banner.activity, 70)
                        } else {
                            DisplayUtils.dpToPx(banner.activity, 270)
                        }
                        var layoutParams = target.layoutParams
                        // New params get MATCH_PARENT width; height is set on the next assignment
                        // whether or not the params were new.
                        if (layoutParams == null) {
                            layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    height
                            )
                        }
                        layoutParams.height = height
                        target.layoutParams = layoutParams
                        if (banner.request.callback != null) {
                            banner.adsStatus
                            val page = banner.page
                            banner.adid
                            // The caller receives the sized container, not the raw banner view.
                            banner.request.callback!!.onLoaded(banner, target, page)
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same steps as AdDisplayedAction: a destroyed activity is skipped, and only the
     * first impression is tracked, sent to onImpression and marked displayed.
     */
    override fun onLogImpression(mBridgeIds: MBridgeIds) {
        EncodedStrings.get(5478225552376713184L)
        if (AppConfigHolder.get().isDebug != null) {
            App.instance
        }
        if (banner.activity.isDestroyed) {
            banner.activity.javaClass.toString()
            EncodedStrings.get(5478225453592465376L)
            if (AppConfigHolder.get().isDebug != null) {
                App.instance
            }
            return
        }
        if (banner.isFirstShow.not()) {
            banner.isFirstShow = true
            if (AppConfigHolder.get().isDebug != null) {
                AdEventTracker.track(EncodedStrings.get(5478225423527694304L),
                        EncodedStrings.get(5478225406347825120L),
                        banner.page,
                        EncodedStrings.get(5478225384872988640L),
                        PlatformName.getName(banner.adsStatus.name),
                        EncodedStrings.get(5478225341923315680L),
                        PlatformType.getName(banner.adsStatus.type),
                        EncodedStrings.get(5478225307563577312L),
                        EncodedStrings.get(5478225256023969760L))
                AdEventReporter.report(banner.activity,
                        banner.page,
                        EncodedStrings.get(5478225221664231392L),
                        PlatformName.getName(banner.adsStatus.name),
                        PlatformType.getName(banner.adsStatus.type),
                        banner.adid
                )
            }
            if (banner.request.callback != null) {
                banner.adsStatus
                val page = banner.page
                banner.adid
                banner.request.callback!!.onImpression(page)
            }
            banner.request.markDisplayed()
        }
    }

    /**
     * Clicks have no first-show guard, so every click is tracked (when isDebug is non-null) and
     * forwarded.
     */
    override fun onClick(mBridgeIds: MBridgeIds) {
        EncodedStrings.get(5478226325470826464L)
        if (AppConfigHolder.get().isDebug != null) {
            App.instance
        }
        if (AppConfigHolder.get().isDebug != null) {
            AdEventTracker.track(EncodedStrings.get(5478226235276513248L),
                    EncodedStrings.get(5478226218096644064L),
                    banner.page,
                    EncodedStrings.get(5478226196621807584L),
                    PlatformName.getName(banner.adsStatus.name),
                    EncodedStrings.get(5478226153672134624L),
                    PlatformType.getName(banner.adsStatus.type),
                    EncodedStrings.get(5478226119312396256L),
                    EncodedStrings.get(5478226067772788704L))
            AdEventReporter.report(banner.activity,
                    banner.page,
                    EncodedStrings.get(5478226042002984928L),
                    PlatformName.getName(banner.adsStatus.name),
                    PlatformType.getName(banner.adsStatus.type),
                    banner.adid
            )
        }
        if (banner.request.callback != null) {
            banner.adsStatus
            banner.page
            banner.adid
            banner.request.callback!!.onAdClicked()
        }
    }

    override fun onLeaveApp(mBridgeIds: MBridgeIds) {
        EncodedStrings.get(5478226016233181152L)
        if (AppConfigHolder.get().isDebug != null) {
            App.instance
        }
    }

    /**
     * Close is forwarded unless the activity is destroyed; the banner itself is not released here.
     */
    override fun onCloseBanner(mBridgeIds: MBridgeIds) {
        EncodedStrings.get(5478225195894427616L)
        if (AppConfigHolder.get().isDebug != null) {
            App.instance
        }
        if (banner.activity.isDestroyed) {
            banner.activity.javaClass.toString()
            EncodedStrings.get(5478225071340376032L)
            if (AppConfigHolder.get().isDebug != null) {
                App.instance
            }
            return
        }
        if (banner.request.callback != null) {
            banner.adsStatus
            val page = banner.page
            banner.adid
            banner.request.callback!!.onClose(page)
        }
    }
}
