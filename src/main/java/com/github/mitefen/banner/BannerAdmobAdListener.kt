/*
 * Receives AdMob AdListener events for one BannerAdmob and turns them into click and impression
 * logging, statistics events and AdConfig2 callbacks. Click, close and impression events return
 * early once the host activity is destroyed. A successful load either puts the AdView back into a
 * previous parent that is still attached, or sizes the view from addBannerMargin to 70dp and hands
 * it to the callback. A failed load destroys the banner, then either retries through the loader or
 * reports the failure, depending on isFirstShow. Impression handling runs once per banner, because
 * the first impression sets isFirstShow.
 */
package com.github.mitefen.banner

import adstats.AdEventReporter
import adstats.AdLogger
import android.view.ViewGroup
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.github.mitefen.utils.DensityUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.mx.evnelia.pro.App
import adtracking.AdEventTracker
import appconfig.AppConfigHolder
import encoding.EncodedStrings

/**
 * Every handler reads the banner's activity, page, adid, adsStatus and request at call time, so
 * changes made to the banner after construction are seen.
 */
class BannerAdmobAdListener constructor(private val admob: BannerAdmob) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        EncodedStrings.decode(5478216064793956320L)
        if (AppConfigHolder.instance.appConfig != null) {
            App.instance
        }

        // Once the activity is destroyed, all click logging, reporting and the callback are
        // skipped.
        if (admob.activity.isDestroyed) {
            admob.activity.javaClass.toString()
            EncodedStrings.decode(5478215991779512288L)
            if (AppConfigHolder.instance.appConfig != null) {
                App.instance
            }
            return
        }
        AdLogger.logClick()
        // AdEventTracker and AdEventReporter run only when an app config is present, while the
        // AdLogger click count above is taken regardless.
        if (AppConfigHolder.instance.appConfig != null) {
            AdEventTracker.logEvent(
                EncodedStrings.decode(5478215961714741216L),
                EncodedStrings.decode(5478215944534872032L),
                admob.page,
                EncodedStrings.decode(5478215923060035552L),
                PlatformName.getName(admob.adsStatus.name),
                EncodedStrings.decode(5478215880110362592L),
                PlatformType.getName(admob.adsStatus.type),
                EncodedStrings.decode(5478215845750624224L),
                EncodedStrings.decode(5478215794211016672L)
            )
            AdEventReporter.report(
                admob.activity,
                admob.page,
                EncodedStrings.decode(5478215768441212896L),
                PlatformName.getName(admob.adsStatus.name),
                PlatformType.getName(admob.adsStatus.type),
                admob.adid
            )
        }
        // The callback is optional; without one the click is still logged, but nobody is notified.
        admob.request.callback?.let { callback ->
            admob.adsStatus
            admob.page
            admob.adid
            callback.onAdClicked()
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        EncodedStrings.decode(5478215759851278304L)
        if (AppConfigHolder.instance.appConfig != null) {
            App.instance
        }

        // Same guard as for clicks: a close on a destroyed activity never reaches the callback.
        if (admob.activity.isDestroyed) {
            admob.activity.javaClass.toString()
            EncodedStrings.decode(5478215652477095904L)
            if (AppConfigHolder.instance.appConfig != null) {
                App.instance
            }
            return
        }

        admob.request.callback?.let { callback ->
            admob.adsStatus
            val page = admob.page
            admob.adid
            callback.onAdClosed(page)
        }
    }

    override fun onAdFailedToLoad(e: LoadAdError) {
        super.onAdFailedToLoad(e)
        "${EncodedStrings.decode(5478216301017157600L)}${e.message}"
        if (AppConfigHolder.instance.appConfig != null) {
            App.instance
        }

        // The failed AdView is released first, before either a retry or a failure report.
        admob.onDestroy()
        // Before the first impression, a failure triggers a new loadAd with the same request;
        // after it, the failure goes to the callback instead.
        if (!admob.isFirstShow) {
            try {
                admob.loader.loadAd(admob.request)
            } catch (e: Exception) {
                // An exception from the retry is printed and swallowed, so this path sends no
                // failure callback.
                e.printStackTrace()
            }
        } else {
            admob.request.callback?.onAdFailedToLoad()
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        EncodedStrings.decode(5478215622412324832L)
        if (AppConfigHolder.instance.appConfig != null) {
            App.instance
        }
        if (admob.activity.isDestroyed) {
            admob.activity.javaClass.toString()
            EncodedStrings.decode(5478215540807946208L)
            if (AppConfigHolder.instance.appConfig != null) {
                App.instance
            }
            return
        }
        // Only the first impression logs, marks the request as shown and notifies the callback;
        // any later impressions of this banner do nothing.
        if (!admob.isFirstShow) {
            admob.isFirstShow = true
            AdLogger.logImpression()
            admob.request.markShown()
            if (AppConfigHolder.instance.appConfig != null) {
                AdEventTracker.logEvent(
                    EncodedStrings.decode(5478215510743175136L),
                    EncodedStrings.decode(5478215493563305952L),
                    admob.page,
                    EncodedStrings.decode(5478215472088469472L),
                    PlatformName.getName(admob.adsStatus.name),
                    EncodedStrings.decode(5478215429138796512L),
                    PlatformType.getName(admob.adsStatus.type),
                    EncodedStrings.decode(5478215394779058144L),
                    EncodedStrings.decode(5478215343239450592L)
                )
            }
            admob.request.callback?.let { callback ->
                admob.adsStatus
                val page = admob.page
                admob.adid
                callback.onAdImpression(page)
            }
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        EncodedStrings.decode(5478216215117811680L)
        if (AppConfigHolder.instance.appConfig != null) {
            App.instance
        }

        // A load that completes after the activity or this banner was destroyed is discarded and
        // its view destroyed rather than shown.
        if (admob.activity.isDestroyed || admob.isDestroy) {
            admob.onDestroy()
            EncodedStrings.decode(5478216133513433056L)
            if (AppConfigHolder.instance.appConfig != null) {
                App.instance
            }
            return
        }

        val banner: AdView? = admob.admobBanner
        var parent: ViewGroup? = null
        // Detaching first is required because Android's ViewGroup refuses to add a child that
        // already has a parent.
        if (banner != null && banner.parent != null) {
            parent = banner.parent as ViewGroup?
            parent?.removeView(banner)
        }
        // Put the banner back into its previous container while that one is still attached
        if (parent != null && parent.isAttachedToWindow) {
            parent.addView(banner)
            // This return skips the sizing and the onAdLoaded callback, so a reload into a
            // still-attached container is not reported again.
            return
        }
        // The banner height is fixed at 70dp, converted to pixels for this activity by
        // DensityUtils.
        val adSize = DensityUtils.dp2px(admob.activity, 70)

        (admob.addBannerMargin(banner)).let { view ->
            var layoutParams = view?.layoutParams
            // If the view from addBannerMargin has no layout params yet, new match-parent params
            // are created. In both cases the height is then forced to the 70dp value.
            if (layoutParams == null) {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    adSize
                )
            }
            layoutParams?.height = adSize
            view?.layoutParams = layoutParams
            admob.request.callback?.let { callback ->
                admob.adsStatus
                val page = admob.page
                admob.adid
                // The callback receives the view returned by addBannerMargin, along with the
                // banner and its page.
                callback.onAdLoaded(admob, view, page)
            }
        }
    }

    override fun onAdOpened() {}
}
