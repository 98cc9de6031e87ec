/*
 * Shows an IronSource banner or rectangle ad for a page and reports its lifecycle to the host.
 * load builds the banner and then requests an ad for the unit key taken from adsStatus. Before
 * building it, load registers an impression listener and a banner listener. When the ad loads,
 * BannerEventListener sizes the view, wraps it and hands it to request.callback. The first
 * impression, guarded by isFirstShow, triggers tracking, onAdImpression and onShown. A failed load
 * destroys the banner and then either reloads, when nothing has been shown yet, or reports
 * onLoadFailed; onDestroy unregisters the impression listener and destroys the banner.
 */
package com.github.mitefen.banner

import android.app.Activity
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.github.mitefen.utils.DensityUtil
import com.mx.evnelia.pro.App
import adcore.AdBannerHost
import adcore.AdConfig2
import adevents.ImpressionReporter
import appconfig.AppConfigHolder
import tracking.AdEventTracker
import decoding.DecodeUtil
import reporting.AdEventReporter
import android.view.ViewGroup

class BannerIronSource(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    callback: AdBannerHost,
    request: AdConfig2
) : BaseBannerUtils(activity, page, adid, adsStatus, callback, request) {

    /**
     * Set once, by the first impression. It stops repeated impression reporting, and it switches a
     * later load failure from a reload to onLoadFailed.
     */
    var isFirstShow = false
    /**
     * Kept so that onDestroy can remove this same instance from IronSource's impression listeners.
     */
    var impressionDataListener: ImpressionDataListener? = null

    /**
     * Stays null until the posted block in load runs; onDestroy passes it to destroyBanner either
     * way.
     */
    var ironSourceBanner: IronSourceBannerLayout? = null
    override fun load() {
        // The setup is posted through StatManager rather than run inline, so load returns before
        // ironSourceBanner or either listener exists.
        StatManager.getInstance().postRunOnUiThread {
            // isBanner picks the standard banner size and otherwise a rectangle; the same test
            // picks the 70 dp or 270 dp height in onBannerAdLoaded.
            val adSize = if (isBanner()) ISBannerSize.BANNER else ISBannerSize.RECTANGLE
            //Add ImpressionDataListener
            impressionDataListener = ImpressionListener(this)
            // The listener is registered on IronSource as a whole, not on this banner, so
            // ImpressionListener checks this banner's state itself.
            IronSource.addImpressionDataListener(impressionDataListener)
            ironSourceBanner = IronSource.createBanner(activity, adSize)
            ironSourceBanner?.setBannerListener(BannerEventListener(this))
            IronSource.loadBanner(
                ironSourceBanner,
                getKey(adsStatus, AdsField.UNIT_BANNER_IRONSOURCE)
            )
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        impressionDataListener?.let {
            // A failed removal is printed and does not prevent destroyBanner below from running.
            try {
                IronSource.removeImpressionDataListener(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        IronSource.destroyBanner(ironSourceBanner)
    }


    /**
     * Ignores null data and destroyed banners, and returns if the activity is gone. It reports and
     * notifies only for the first impression.
     */
    class ImpressionListener(private val banner: BannerIronSource) : ImpressionDataListener {
        override fun onImpressionSuccess(impressionData: ImpressionData?) {
            if (impressionData == null || banner.isDestroy()) return
            DecodeUtil.decode(5478229031300222944)
            if (AppConfigHolder.get().debugApp != null) {
                val d = App.instance
            }
            DecodeUtil.decode(5478228928221007840)
            impressionData.revenue
            if (AppConfigHolder.get().debugApp != null) {
                val d = App.instance
            }
            // This return comes before isFirstShow is set, so a later impression can still count
            // as the first one.
            if (banner.activity.isDestroyed) {
                banner.activity.javaClass.toString()
                DecodeUtil.decode(5478228842321661920)
                if (AppConfigHolder.get().debugApp != null) {
                    val d = App.instance
                }
                return
            }
            //展示
            if (!banner.isFirstShow) {
                // The flag flips before any reporting, so a repeated impression never reaches the
                // reporting again, even if a report throws.
                banner.isFirstShow = true
                // Tracking, show reporting and impression-data reporting run only when
                // AppConfigHolder has a non-null debugApp. The callback notifications below run in
                // both cases.
                if (AppConfigHolder.get().debugApp != null) {
                    AdEventTracker.track(
                        DecodeUtil.decode(5478228812256890848),
                        DecodeUtil.decode(5478228795077021664),
                        banner.page,
                        DecodeUtil.decode(5478228773602185184),
                        PlatformName.getName(banner.adsStatus.name),
                        DecodeUtil.decode(5478228730652512224),
                        PlatformType.getName(banner.adsStatus.type),
                        DecodeUtil.decode(5478228696292773856),
                        DecodeUtil.decode(5478228644753166304)
                    )
                    // Sends this banner's adid and the impression revenue, as text, along with the
                    // page and platform.
                    AdEventReporter.reportShow(
                        banner.activity,
                        banner.page,
                        DecodeUtil.decode(5478228610393427936),
                        PlatformName.getName(banner.adsStatus.name),
                        PlatformType.getName(banner.adsStatus.type),
                        banner.adid, impressionData.revenue.toString()
                    )
                    ImpressionReporter.report(impressionData)
                }
                // The callback is nullable; when it is absent, only request.onShown still runs.
                banner.request.callback?.onAdImpression(
                    banner.page
                )
                banner.request.onShown()
            }
        }

    }

    /**
     * Handles the banner's load, failure and click events, along with the screen and leave events,
     * which need no action.
     */
    class BannerEventListener(private val banner: BannerIronSource) : BannerListener {
        override fun onBannerAdLoaded() {
            DecodeUtil.decode(5478224414210379744)
            if (AppConfigHolder.get().debugApp != null) {
                val d = App.instance
            }

            // If the activity or this banner was destroyed during loading, the ad is dropped
            // through onDestroy and nothing reaches the callback.
            if (banner.activity.isDestroyed || banner.isDestroy()) {
                banner.onDestroy()
                DecodeUtil.decode(5478224311131164640)
                if (AppConfigHolder.get().debugApp != null) {
                    val d = App.instance
                }
                return
            }
            // A banner that already has a parent is detached first, because Android's addView
            // throws for a child that already has a parent.
            var parent: ViewGroup? = null
            if (banner.ironSourceBanner?.parent != null) {
                parent = banner.ironSourceBanner?.parent as ViewGroup
                if (parent != null) {
                    parent.removeView(banner.ironSourceBanner)
                }
            }

            // The old parent is reused only while it is still attached to a window, and in that
            // case the host's onAdLoaded is not called again.
            if (parent != null && parent.isAttachedToWindow) {
                parent.addView(banner.ironSourceBanner)
            } else {
                // Otherwise the banner is wrapped by addBannerMargin, given a fixed height and
                // handed to the host.
                val adViewLayout = banner.addBannerMargin(banner.ironSourceBanner)
                // Fixed heights follow the size chosen in load: 70 dp for the banner and 270 dp
                // for the rectangle.
                val height = if (banner.isBanner()) {
                    DensityUtil.dpToPx(banner.activity, 70)
                } else {
                    DensityUtil.dpToPx(banner.activity, 270)
                }
                var adViewParams = adViewLayout.layoutParams
                // Existing params are kept and only their height is overwritten; new params fill
                // the parent's width.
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

        override fun onBannerAdLoadFailed(error: IronSourceError?) {
            DecodeUtil.decode(5478224220936851424) + error?.errorMessage
            if (AppConfigHolder.get().debugApp != null) {
                val d = App.instance
            }
            // The failed banner is destroyed before any retry, and this also removes its
            // impression listener.
            banner.onDestroy()
            // Before any impression, a failure asks the loader to reload the same request, and any
            // exception is printed. After an impression, the host gets onLoadFailed instead.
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
         * Tracking and reportClick run only when debugApp is set; onAdClicked is forwarded in both
         * cases.
         */
        override fun onBannerAdClicked() {
            DecodeUtil.decode(5478224104972734432)
            if (AppConfigHolder.get().debugApp != null) {
                val d = App.instance
            }
            if (AppConfigHolder.get().debugApp != null) {
                AdEventTracker.track(
                    DecodeUtil.decode(5478224010483453920),
                    DecodeUtil.decode(5478223993303584736),
                    banner.page,
                    DecodeUtil.decode(5478223971828748256),
                    PlatformName.getName(banner.adsStatus.name),
                    DecodeUtil.decode(5478223928879075296),
                    PlatformType.getName(banner.adsStatus.type),
                    DecodeUtil.decode(5478223894519336928),
                    DecodeUtil.decode(5478223842979729376)
                )
                AdEventReporter.reportClick(
                    banner.activity,
                    banner.page,
                    DecodeUtil.decode(5478223817209925600),
                    PlatformName.getName(banner.adsStatus.name),
                    PlatformType.getName(banner.adsStatus.type),
                    banner.adid
                )
            }
            banner.request.callback?.onAdClicked()

        }

        /**
         * This event and the two screen events below change no banner state and notify no
         * callback.
         */
        override fun onBannerAdLeftApplication() {
            DecodeUtil.decode(5478223422072934368)
            if (AppConfigHolder.get().debugApp != null) {
                val d = App.instance
            }
        }

        override fun onBannerAdScreenPresented() {
            DecodeUtil.decode(5478223808619991008)
            if (AppConfigHolder.get().debugApp != null) {
                val d = App.instance
            }
        }

        override fun onBannerAdScreenDismissed() {
            DecodeUtil.decode(5478223615346462688)
            if (AppConfigHolder.get().debugApp != null) {
                val d = App.instance
            }
        }
    }
}
