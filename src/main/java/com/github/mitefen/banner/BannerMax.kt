/*
 * Shows an AppLovin MAX banner ad for a page and reports its lifecycle to the host. load creates a
 * MaxAdView for the MAX unit key and starts loading it, and MaxAdListener2 receives every result.
 * On load, the view is detached from any old parent and then either re-added or wrapped, sized and
 * passed to request.callback. The first onAdDisplayed, guarded by isFirstShow, triggers tracking,
 * onAdImpression and onShown. Failures destroy the view and retry through the loader until
 * something has been shown; after that they report onLoadFailed. Clicks and hides are forwarded to
 * the callback.
 */
package com.github.mitefen.banner

import android.app.Activity
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.mx.evnelia.pro.App
import adcore.AdBannerHost
import adcore.AdConfig2
import appconfig.AppConfigHolder
import tracking.AdEventTracker
import decoding.DecodeUtil
import reporting.AdEventReporter

class BannerMax(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    callback: AdBannerHost,
    request: AdConfig2
) : BaseBannerUtils(activity, page, adid, adsStatus, callback, request) {
    /**
     * Set by the first onAdDisplayed. It stops repeated impression reporting, and it turns later
     * load failures into onLoadFailed instead of a reload.
     */
    var isFirstShow = false
    /**
     * Null before the posted block in load runs and after a failed load clears it.
     */
    var maxBanner: MaxAdView? = null
    /**
     * Holds the last MaxAd given to onAdLoaded, assigned before the destroyed check.
     */
    var adObject: MaxAd? = null
    override fun load() {
        // The view is created inside a block posted through StatManager, so maxBanner is still
        // null when load returns.
        StatManager.getInstance().postRunOnUiThread {
            maxBanner =
                MaxAdView(
                    getKey(adsStatus, AdsField.UNIT_BANNER_MAX),
                    activity
                )
            // The listener is attached before loadAd, so the load result always reaches
            // MaxAdListener2.
            maxBanner?.setListener(MaxAdListener2(this))
            maxBanner?.loadAd()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers a view that onAdLoadFailed has already destroyed and cleared.
        maxBanner?.destroy()
    }


    /**
     * Turns MAX view events into host callbacks and reporting; onAdExpanded and onAdCollapsed are
     * left empty.
     */
    class MaxAdListener2(private val banner: BannerMax) : MaxAdViewAdListener {
        override fun onAdExpanded(p0: MaxAd?) {
        }

        override fun onAdCollapsed(p0: MaxAd?) {
        }

        override fun onAdLoaded(ad: MaxAd?) {
            DecodeUtil.decode(5478220694768701408)
            if (AppConfigHolder.get().debugApp != null) {
                val d = App.instance
            }
            banner.adObject = ad
            // If the activity or this banner was destroyed during loading, the ad is dropped
            // through onDestroy and the host is not told.
            if (banner.activity.isDestroyed || banner.isDestroy()) {
                banner.onDestroy()
                DecodeUtil.decode(5478220621754257376)
                if (AppConfigHolder.get().debugApp != null) {
                    val d = App.instance
                }
                return
            }
            var parent: ViewGroup? = null
            // The view is detached from any earlier parent first, because Android's addView throws
            // for a child that already has a parent.
            if (banner.maxBanner?.parent != null) {
                parent = banner.maxBanner?.parent as ViewGroup
                if (parent != null) {
                    parent.removeView(banner.maxBanner)
                }
            }
            // A still-attached parent takes the view back without another onAdLoaded; otherwise
            // the view is wrapped and handed over.
            if (parent != null && parent.isAttachedToWindow) {
                parent.addView(banner.maxBanner)
            } else {
                val adViewLayout = banner.addBannerMargin(banner.maxBanner)

                // AppLovinSdkUtils.dpToPx scales by screen density. For example, at a density of
                // 3.0, 70 dp becomes 210 px and 270 dp becomes 810 px.
                val height = if (banner.isBanner()) {
                    AppLovinSdkUtils.dpToPx(banner.activity, 70)
                } else {
                    AppLovinSdkUtils.dpToPx(banner.activity, 270)
                }
                var adViewParams = adViewLayout.layoutParams
                // Existing params keep their other values, and only the height is replaced.
                if (adViewParams == null) {
                    adViewParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height
                    )
                }
                adViewParams.height = height
                adViewLayout.layoutParams = adViewParams
                banner.request.callback?.onAdLoaded(
                    banner,
                    adViewLayout, banner.page
                )
            }
        }

        override fun onAdLoadFailed(adUnitId: String?, errorCode: MaxError?) {
            DecodeUtil.decode(5478219861545045984)
            errorCode?.message
            if (AppConfigHolder.get().debugApp != null) {
                val d = App.instance
            }

            // Destroying and clearing the view here means the later onDestroy finds maxBanner null
            // and does not destroy it a second time.
            banner.maxBanner?.let {
                it.destroy()
                banner.maxBanner = null
            }
            banner.onDestroy()
            // Before any show, the loader reloads the same request, and any exception is printed.
            // After a show, the host gets onLoadFailed.
            if (!banner.isFirstShow) {//重试
              try {
                    banner.loader.reload(banner.request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                banner.request.callback?.onLoadFailed()
            }
        }

        /**
         * A display failure changes no state and calls no callback.
         */
        override fun onAdDisplayFailed(ad: MaxAd?, errorCode: MaxError?) {
            DecodeUtil.decode(5478219775645700064)
            errorCode?.message
            if (AppConfigHolder.get().debugApp != null) {
                val d = App.instance
            }
        }

        override fun onAdDisplayed(ad: MaxAd?) {
            DecodeUtil.decode(5478220561624715232)
            if (AppConfigHolder.get().debugApp != null) {
                val d = App.instance
            }
            // This return comes before isFirstShow is set, so a later display can still count as
            // the first one.
            if (banner.activity.isDestroyed) {
                banner.activity.javaClass.toString()
                DecodeUtil.decode(5478220488610271200)
                if (AppConfigHolder.get().debugApp != null) {
                    val d = App.instance
                }
                return
            }
            // For MAX, the first show is counted here rather than from impression data. No show or
            // revenue report is sent, only tracking.
            if (!banner.isFirstShow) {
                banner.isFirstShow = true
                if (AppConfigHolder.get().debugApp != null) {
                    // The platform label joins the platform name and ad?.networkName with '-'; a
                    // null ad gives the text "null" as the network part.
                    AdEventTracker.track(
                        DecodeUtil.decode(5478220458545500128),
                        DecodeUtil.decode(5478220441365630944),
                        banner.page,
                        DecodeUtil.decode(5478220419890794464),
                        PlatformName.getName(banner.adsStatus.name) + '-' + ad?.networkName,
                        DecodeUtil.decode(5478220376941121504),
                        PlatformType.getName(banner.adsStatus.type),
                        DecodeUtil.decode(5478220342581383136),
                        DecodeUtil.decode(5478220291041775584),
                    )
                }
                banner.request.callback?.onAdImpression(
                    banner.page
                )
                banner.request.onShown()
            }
        }

        override fun onAdHidden(ad: MaxAd?) {
            DecodeUtil.decode(5478220256682037216)
            if (AppConfigHolder.get().debugApp != null) {
                val d = App.instance
            }

            // onAdHidden is forwarded to the host only while the activity is still alive.
            if (banner.activity.isDestroyed) {
                banner.activity.javaClass.toString()
                DecodeUtil.decode(5478220157897789408)
                if (AppConfigHolder.get().debugApp != null) {
                    val d = App.instance
                }
                return
            }
            banner.request.callback?.onAdHidden(
                banner.page
            )

        }

        override fun onAdClicked(ad: MaxAd?) {
            DecodeUtil.decode(5478220127833018336)
            if (AppConfigHolder.get().debugApp != null) {
                val d = App.instance
            }
            // Tracking and reportClick run only when debugApp is set, and they use the same
            // platform-network label as the display tracking.
            if (AppConfigHolder.get().debugApp != null) {
                AdEventTracker.track(
                    DecodeUtil.decode(5478220063408508896),
                    DecodeUtil.decode(5478220046228639712),
                    banner.page,
                    DecodeUtil.decode(5478220024753803232),
                    PlatformName.getName(banner.adsStatus.name) + '-' + ad?.networkName,
                    DecodeUtil.decode(5478219981804130272),
                    PlatformType.getName(banner.adsStatus.type),
                    DecodeUtil.decode(5478219947444391904),
                    DecodeUtil.decode(5478219895904784352),
                )
                AdEventReporter.reportClick(
                    banner.activity,
                    banner.page,
                    DecodeUtil.decode(5478219870134980576),
                    PlatformName.getName(banner.adsStatus.name) + '-' + ad?.networkName,
                    PlatformType.getName(banner.adsStatus.type),
                    banner.adid
                )
            }
            // The click reaches the host whether or not reporting ran.
            banner.request.callback?.onAdClicked()
        }
    }

}
