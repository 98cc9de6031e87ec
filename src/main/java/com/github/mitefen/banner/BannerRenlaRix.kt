/*
 * Builds and shows a RenlaRix banner view. load posts loadBanner to the UI thread, and loadBanner
 * creates a RenlaRixBannerAd sized by isBanner. It attaches an anonymous listener and starts
 * loading with auto refresh on. The listener places the view, reports the first render and every
 * click through AdEventTracker and AdEventReporter, and on errors destroys the view. isFirstShow
 * ties these paths together: it turns true on the first render, and it decides whether a later
 * error hands the request to loader.load or calls request.callback.onFailed.
 */
package com.github.mitefen.banner

import adcore.AdBannerHost
import adcore.AdConfig2
import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import appconfig.AppConfigHolder
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.renlarix.sdk.AdError
import com.renlarix.sdk.RenlaRixBannerAd
import com.mx.evnelia.pro.App
import reporting.AdEventReporter
import strings.EncodedStrings
import tracking.AdEventTracker

class BannerRenlaRix(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    adBannerHost: AdBannerHost,
    adConfig: AdConfig2,
) : BaseBannerUtils(activity, page, adid, adsStatus, adBannerHost, adConfig) {

    /**
     * The listener reads this field, not a local, so once onDestroy nulls it the listener sees
     * null.
     */
    var banner: RenlaRixBannerAd? = null
    /**
     * Stays false until the first onAdRendered; it gates one-time reporting and selects the error
     * path in onAdError.
     */
    var isFirstShow = false
    override fun load() {
        // loadBanner creates Android views, so it is posted rather than run on the caller's
        // thread.
        StatManager.getInstance()!!.postRunOnUiThread {
            loadBanner()
        }

    }

    fun loadBanner() {
        try {
            // isBanner true selects 320x50; false selects the 300x250 rectangle.
            val bannerSize = if (isBanner)  RenlaRixBannerAd.AdSize.BANNER_320x50 else  RenlaRixBannerAd.AdSize.BANNER_300x250
            banner = RenlaRixBannerAd(
                activity,
                adid,
                bannerSize
            )
            // The anonymous listener uses the outer instance's fields (activity, page, request,
            // banner, isFirstShow), so all callbacks share this object's state.
            banner!!.listener = object : RenlaRixBannerAd.Listener {
                override fun onAdLoaded() {
                    EncodedStrings.decode(5478222047683399648L)
                    val adConfig2 = AppConfigHolder.getAppConfigInstance()
                   if (adConfig2.config != null) {
                       App.instance
                   }
                    // If the host activity is gone or isDestroy is set, the view just loaded is
                    // torn down instead of shown.
                    if (activity.isDestroyed || isDestroy) {
                        onDestroy()
                        EncodedStrings.decode(5478221944604184544L)
                        val adConfig = AppConfigHolder.getAppConfigInstance()
                        if (adConfig.config != null) {
                            App.instance
                        }
                        return
                    }
                    // A view that already sits in a parent is first detached from it. It is
                    // re-added to the same parent only if that parent is still attached to a
                    // window. For example, a first load has no parent, so the view is wrapped by
                    // addBannerMargin and sent out through callback.onLoaded. A reload while the
                    // view is on screen goes back into its existing parent.
                    var parent: ViewGroup? = null
                    if (banner != null && banner!!.parent != null) {
                        parent = banner!!.parent as ViewGroup?
                        if (parent != null){
                            parent.removeView(banner)
                        }
                    }
                    if (parent != null && parent.isAttachedToWindow) {
                        parent.addView(banner)
                    } else {
                        val viewGroup: LinearLayout = addBannerMargin(banner)
                        // With no callback the wrapped view is not handed to anyone.
                        if (request.callback != null) {
                            request.callback.onLoaded(
                                this@BannerRenlaRix,
                                viewGroup,
                                page
                            )
                        }
                    }

                }

                override fun onAdNotFilled() {
                    // No-fill is routed through onAdError so it gets the same destroy-and-fallback
                    // handling as other errors.
                    onAdError(AdError.NO_FILL)
                }

                override fun onAdRendered() {
                    EncodedStrings.decode(5478221854409871328L)
                    val adConfig2 = AppConfigHolder.getAppConfigInstance()
                    if (adConfig2.config != null) {
                        App.instance
                    }
                    // A render after the activity is destroyed records nothing and does not touch
                    // isFirstShow.
                    if (activity.isDestroyed) {
                        activity.javaClass.toString()
                        EncodedStrings.decode(5478221751330656224L)
                        val adConfig = AppConfigHolder.getAppConfigInstance()
                        if (adConfig.config != null) {
                            App.instance
                        }
                        return
                    }
                    // Only the first render per instance is tracked. Tracking needs a config, but
                    // callback.onRendered and request.onShown run either way.
                    if (!isFirstShow) {
                        isFirstShow = true
                        val config = AppConfigHolder.getAppConfigInstance()
                        if (config.config != null) {
                            AdEventTracker.track(
                                EncodedStrings.decode(5478221721265885152L),
                                EncodedStrings.decode(5478221704086015968L),
                                page,
                                EncodedStrings.decode(5478221682611179488L),
                                PlatformName.getName(adsStatus.name),
                                EncodedStrings.decode(5478221639661506528L),
                                PlatformType.getName(adsStatus.type),
                                EncodedStrings.decode(5478221605301768160L),
                                EncodedStrings.decode(5478221553762160608L)
                            )
                            AdEventReporter.report(
                                activity, page, EncodedStrings.decode(5478221519402422240L),
                                PlatformName.getName(adsStatus.name),
                                PlatformType.getName(adsStatus.type), adid
                            )
                        }
                        if (request.callback != null) {
                            request.callback.onRendered(page)
                        }
                        // Because isFirstShow is already true here, request.onShown is called at
                        // most once per instance.
                        request.onShown()
                    }
                }

                override fun onAdExpanded() {
                    EncodedStrings.decode(5478220973941575648L)
                    val adConfig2 = AppConfigHolder.getAppConfigInstance()
                    if (adConfig2.config != null) {
                        App.instance
                    }
                }

                override fun onAdCollapsed() {
                    EncodedStrings.decode(5478220836502622176L)
                    val adConfig2 = AppConfigHolder.getAppConfigInstance()
                    if (adConfig2.config != null) {
                        App.instance
                    }
                }

                override fun onAdExpired() {
                    EncodedStrings.decode(5478221214459744224L)
                    val adConfig2 = AppConfigHolder.getAppConfigInstance()
                    if (adConfig2.config != null) {
                        App.instance
                    }
                }

                override fun onAdClicked() {
                    EncodedStrings.decode(5478221510812487648L)
                    val adConfig2 = AppConfigHolder.getAppConfigInstance()
                    if (adConfig2.config != null) {
                        App.instance
                    }
                    // Unlike renders, every click is tracked and reported when a config is
                    // present; callback.onAdClicked runs regardless of config.
                    if (adConfig2.config != null) {
                        AdEventTracker.track(
                            EncodedStrings.decode(5478221416323207136L),
                            EncodedStrings.decode(5478221399143337952L),
                            page,
                            EncodedStrings.decode(5478221377668501472L),
                            PlatformName.getName(adsStatus.name),
                            EncodedStrings.decode(5478221334718828512L),
                            PlatformType.getName(adsStatus.type),
                            EncodedStrings.decode(5478221300359090144L),
                            EncodedStrings.decode(5478221248819482592L)
                        )
                        AdEventReporter.report(
                            activity,
                            page,
                            EncodedStrings.decode(5478221223049678816L),
                            PlatformName.getName(adsStatus.name),
                            PlatformType.getName(adsStatus.type),
                            adid
                        )
                    }
                    if (request.callback != null) {
                        request.callback.onAdClicked()
                    }
                }

                override fun onAdError(errorCodes: AdError?) {
                    EncodedStrings.decode(5478221081315758048L) + errorCodes?.errorMessage
                    val adConfig2 = AppConfigHolder.getAppConfigInstance()
                    if (adConfig2.config != null) {
                        App.instance
                    }
                    // Releases and nulls banner before choosing a path, so neither path keeps the
                    // failed view.
                    onDestroy()
                    // Before any render the request goes to loader.load, with exceptions printed
                    // and swallowed. After a render, callback.onFailed runs instead. For example,
                    // a no-fill on the first load goes to loader.load, while an error after one
                    // render reaches onFailed.
                    if (!isFirstShow) {
                        try {
                            loader.load(request)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } else {
                        if (request.callback != null) {
                            request.callback.onFailed()
                        }
                    }
                }
            }
            // Enable auto refresh for this AdView.
            banner!!.isAutorefreshEnabled = true
            banner!!.autorefreshInterval = 60
            // Results arrive only through the listener set above.
            banner!!.loadAd()
        } catch (ex: Exception) {
            // Any exception while building or configuring the view falls back to loader.load. That
            // call is itself guarded, so no exception escapes the posted runnable.
            ex.printStackTrace()
            try {
                loader.load(request)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        // Calls super first, then releases the view; the null check lets repeated calls skip
        // destroy.
        super.onDestroy()
        if (banner != null) {
            banner!!.destroy()
        }
        banner = null
    }
}
