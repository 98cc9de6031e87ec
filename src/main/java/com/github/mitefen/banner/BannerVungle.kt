/*
 * Loads a Vungle banner or medium-rectangle ad for one placement and passes its lifecycle to the
 * request's callback. load starts the Vungle SDK if it is not yet initialized, then calls
 * loadRequest, which asks Banners to load on the UI thread. LoadAdListener turns a loaded
 * placement into a VungleBanner, wraps it with addBannerMargin and hands it to onAdLoaded.
 * PlayAdListener reports view, click, end and error events. The listeners share the
 * vungleBannerView and isFirstShow fields; while isFirstShow is false, failures hand the request
 * back to loader.load.
 */
package com.github.mitefen.banner

import android.app.Activity
import android.view.ViewGroup
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.utils.DpUtils
import com.mx.evnelia.pro.App
import com.vungle.warren.AdConfig
import com.vungle.warren.BannerAdConfig
import com.vungle.warren.Banners
import com.vungle.warren.InitCallback
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.VungleBanner
import com.vungle.warren.error.VungleException
import kotlin.jvm.internal.Ref
import adcore.AdBannerHost
import adcore.AdConfig2
import adconfig.AppConfigHolder
import adtracking.AdEventTracker
import stringcodec.EncodedStrings
import adreport.AdEventReporter

class BannerVungle(
    activity: Activity, page: String, adid: String,
    adsStatus: AdsStatus, host: AdBannerHost, adConfig: AdConfig2
) : BaseBannerUtils(activity, page, adid, adsStatus, host, adConfig) {

    /**
     * Set to true only by the first onAdViewed. After that, load failures no longer re-request,
     * and a playback error calls onAdFailed instead.
     */
    var isFirstShow = false
    /**
     * Holds the view returned by Banners.getBanner. It is null until onAdLoad gets a view, and
     * null again after onDestroy.
     */
    var vungleBannerView: VungleBanner? = null
    /**
     * Also called by every failure path in the listeners. The null check means a second call only
     * cancels the timeout again and does not touch the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        if (vungleBannerView != null) {
            vungleBannerView!!.destroyAd()
            vungleBannerView = null
        }
    }

    /**
     * If the SDK is already up, the load starts at once; otherwise loadRequest runs only from the
     * init onSuccess callback.
     */
    override fun load() {
        if (Vungle.isInitialized()) {
            loadRequest()
        } else {
            AppConfigHolder.instance.viewProvider
            val appId = "YOUR_VUNGLE_APP_ID"
            // Passing the application context rather than the activity keeps the SDK from holding
            // on to this activity after it is finished.
            Vungle.init(appId, activity.applicationContext, object : InitCallback {
                override fun onSuccess() {
                    // decoded trace messages are not used further
                    EncodedStrings.decode(5478224667613450208L)
                    if (AppConfigHolder.instance.viewProvider != null) {
                        App.instance
                    }
                    loadRequest()
                }

                // An init failure never reaches Banners. The request goes back to loader.load, and
                // any exception from that is printed and swallowed so it does not escape the SDK
                // callback.
                override fun onError(exception: VungleException?) {
                    if (exception != null) {
                        exception.printStackTrace()
                        EncodedStrings.decode(5478224607483908064L) + exception.message
                        if (AppConfigHolder.instance.viewProvider != null) {
                            App.instance
                        }
                    }
                    try {
                        loader.load(request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // This only logs; loading is driven by loadRequest, not by auto-cache notices.
                override fun onAutoCacheAdAvailable(placementId: String?) {
                    EncodedStrings.decode(5478224547354365920L)
                    if (AppConfigHolder.instance.viewProvider != null) {
                        App.instance
                    }
                }
            })
        }
    }

    /**
     * Posted through StatManager to the UI thread, because the banner view made from this load is
     * later attached to a view hierarchy.
     */
    fun loadRequest() {
        StatManager.getInstance()!!.postRunOnUiThread {
            // The ObjectRef lets LoadAdListener pass the same BannerAdConfig, with its size, to
            // Banners.getBanner that loadBanner used.
            val adConfig = Ref.ObjectRef<BannerAdConfig>()
            adConfig.element = BannerAdConfig()
            // isBanner is true only when adsStatus.type is 1. Any other type loads a VUNGLE_MREC.
            adConfig.element.setAdSize(if (isBanner) AdConfig.AdSize.BANNER else AdConfig.AdSize.VUNGLE_MREC)
            Banners.loadBanner(adid, adConfig.element, LoadAdListener(this, adConfig))
        }
    }

    /**
     * A nested class with an explicit BannerVungle reference that receives the result of
     * loadBanner.
     */
    class LoadAdListener(
        val bannerVungle: BannerVungle,
        val ref: Ref.ObjectRef<BannerAdConfig>
    ) : LoadAdCallback {
        /**
         * A null placementId does nothing: no timeout cancel, no cleanup and no retry.
         */
        override fun onAdLoad(placementId: String?) {
            if (placementId != null) {
                // getBanner builds the view with the same config. Its playback events go to a new
                // PlayAdListener.
                bannerVungle.vungleBannerView = Banners.getBanner(
                    placementId,
                    ref.element, PlayAdListener(bannerVungle)
                )
                if (bannerVungle.vungleBannerView != null) {
                    // Cancelled once a view exists, so the timeout task does not also fire for a
                    // successful load.
                    bannerVungle.cancelTimeout()
                    EncodedStrings.decode(5478216782053494752L)
                    if (AppConfigHolder.instance.viewProvider != null) {
                        App.instance
                    }
                    // If the activity or this instance was destroyed during the load, the new view
                    // is destroyed instead of shown.
                    if (bannerVungle.activity.isDestroyed || bannerVungle.isDestroy) {
                        bannerVungle.onDestroy()
                        EncodedStrings.decode(5478216696154148832L)
                        if (AppConfigHolder.instance.viewProvider != null) {
                            App.instance
                        }
                        return
                    }
                    // A view can have only one parent, so an existing parent is detached first, or
                    // the later addView would throw.
                    var parent: ViewGroup? = null
                    if (bannerVungle.vungleBannerView != null && bannerVungle.vungleBannerView!!.parent != null) {
                        parent = bannerVungle.vungleBannerView!!.parent as ViewGroup?
                        if (parent != null) {
                            parent.removeView(bannerVungle.vungleBannerView)
                        }
                    }
                    // An attached old parent just gets the view back, and the callback is not told
                    // again. Otherwise the view is wrapped and delivered as a fresh load.
                    if (parent != null && parent.isAttachedToWindow) {
                        parent.addView(bannerVungle.vungleBannerView)
                    } else {
                        val bannerView = bannerVungle.addBannerMargin(bannerVungle.vungleBannerView)
                        // The wrapper's height is fixed by type: 70 dp for a banner, 270 dp for a
                        // rectangle.
                        val i = if (bannerVungle.isBanner) {
                            DpUtils.dp(
                                bannerVungle.activity,
                                70
                            )
                        } else {
                            DpUtils.dp(
                                bannerVungle.activity,
                                270
                            )
                        }
                        // Existing layout params are reused and only their height is replaced.
                        // Without params, the width becomes MATCH_PARENT.
                        val layoutParams =
                            if (bannerView.layoutParams == null) ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                i
                            ) else bannerView.layoutParams
                        layoutParams.height = i
                        bannerView.layoutParams = layoutParams
                        // This is the only place onAdLoaded is reported, and it receives the
                        // margin wrapper, not the raw VungleBanner.
                        val bannerAdListener = bannerVungle.request.callback
                        if (bannerAdListener != null) {
                            bannerVungle.adsStatus
                            val page = bannerVungle.page
                            bannerVungle.adid
                            bannerAdListener.onAdLoaded(
                                bannerVungle,
                                bannerView,
                                page
                            )
                        }
                    }
                } else {
                    // getBanner returned null even though loading succeeded. Clean up and, if no
                    // impression has happened yet, hand the request back to loader.load.
                    EncodedStrings.decode(5478216623139704800L)
                    if (AppConfigHolder.instance.viewProvider != null) {
                        App.instance
                    }
                    bannerVungle.cancelTimeout()
                    bannerVungle.onDestroy()
                    if (!bannerVungle.isFirstShow) {
                        try {
                            bannerVungle.loader.load(bannerVungle.request)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        /**
         * A load failure destroys any current view. It retries only before the first impression;
         * after that it stays silent here.
         */
        override fun onError(placementId: String?, exception: VungleException?) {
            EncodedStrings.decode(5478216451341012960L)
            //Reason for no ad
            exception?.exceptionCode
            if (AppConfigHolder.instance.viewProvider != null) {
                App.instance
            }
            bannerVungle.onDestroy()
            if (!bannerVungle.isFirstShow) {
                try {
                    bannerVungle.loader.load(bannerVungle.request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Receives playback events for the VungleBanner created in onAdLoad. Start, reward,
         * leave-application and creative-id events are ignored.
         */
        class PlayAdListener(val vungle: BannerVungle) :
            PlayAdCallback {
            override fun onAdStart(placementId: String?) {}
            override fun onAdEnd(placementId: String?, completed: Boolean, isCTAClicked: Boolean) {}
            /**
             * Forwards onAdEnd(page) unless the activity has already been destroyed.
             */
            override fun onAdEnd(placementId: String?) {
                EncodedStrings.decode(5478223233094373344L)
                if (AppConfigHolder.instance.viewProvider != null) {
                    App.instance
                }
                if (vungle.activity.isDestroyed) {
                    vungle.activity.javaClass.toString()
                    EncodedStrings.decode(5478223121425223648L)
                    if (AppConfigHolder.instance.viewProvider != null) {
                        App.instance
                    }
                    return
                }
                val i = vungle.request.callback
                if (i != null) {
                    vungle.adsStatus
                    val page = vungle.page
                    vungle.adid
                    i.onAdEnd(page)
                }
            }

            /**
             * The click is tracked and reported, with the platform name and type taken from
             * adsStatus, only when a view provider is configured. The callback's onAdClicked runs
             * whenever a callback is set.
             */
            override fun onAdClick(placementId: String?) {
                EncodedStrings.decode(5478223091360452576L)
                if (AppConfigHolder.instance.viewProvider != null) {
                    App.instance
                }
                if (AppConfigHolder.instance.viewProvider != null) {
                    AdEventTracker.track(
                        EncodedStrings.decode(5478223014051041248L),
                        EncodedStrings.decode(5478222996871172064L),
                        vungle.page,
                        EncodedStrings.decode(5478222975396335584L),
                        PlatformName.getName(vungle.adsStatus.name),
                        EncodedStrings.decode(5478222932446662624L),
                        PlatformType.getName(
                            vungle.adsStatus.type
                        ),
                        EncodedStrings.decode(5478222898086924256L),
                        EncodedStrings.decode(5478222846547316704L)
                    )
                    AdEventReporter.report(
                        vungle.activity, vungle.page, EncodedStrings.decode(5478222820777512928L),
                        PlatformName.getName(vungle.adsStatus.name),
                        PlatformType.getName(vungle.adsStatus.type),
                        vungle.adid
                    )
                }
                val i = vungle.request.callback
                if (i != null) {
                    vungle.adsStatus
                    vungle.page
                    vungle.adid
                    i.onAdClicked()
                }
            }

            override fun onAdRewarded(placementId: String?) {}
            override fun onAdLeftApplication(placementId: String?) {}
            override fun creativeId(placementId: String?) {}
            /**
             * Only the first viewed event per instance counts as an impression. isFirstShow is set
             * before tracking, so later viewed events report nothing twice.
             */
            override fun onAdViewed(placementId: String?) {
                EncodedStrings.decode(5478222713403330528L)
                if (AppConfigHolder.instance.viewProvider != null) {
                    App.instance
                }
                if (vungle.activity.isDestroyed) {
                    vungle.activity.javaClass.toString()
                    EncodedStrings.decode(5478222627503984608L)
                    if (AppConfigHolder.instance.viewProvider != null) {
                        App.instance
                    }
                    return
                }
                if (!vungle.isFirstShow) {
                    vungle.isFirstShow = true
                    if (AppConfigHolder.instance.viewProvider != null) {
                        AdEventTracker.track(
                            EncodedStrings.decode(5478222597439213536L),
                            EncodedStrings.decode(5478222580259344352L),
                            vungle.page,
                            EncodedStrings.decode(5478222558784507872L),
                            PlatformName.getName(vungle.adsStatus.name),
                            EncodedStrings.decode(5478222515834834912L),
                            PlatformType.getName(
                                vungle.adsStatus.type
                            ),
                            EncodedStrings.decode(5478222481475096544L),
                            EncodedStrings.decode(5478222429935488992L)
                        )
                        AdEventReporter.report(
                            vungle.activity, vungle.page,
                            EncodedStrings.decode(5478222395575750624L),
                            PlatformName.getName(vungle.adsStatus.name),
                            PlatformType.getName(vungle.adsStatus.type),
                            vungle.adid
                        )
                    }
                    val i = vungle.request.callback
                    if (i != null) {
                        vungle.adsStatus
                        val page = vungle.page
                        vungle.adid
                        i.onAdViewed(page)
                    }
                    // Runs after the callback's onAdViewed, and only on that first view.
                    vungle.request.reportShown()
                }
            }

            /**
             * Before the first impression a playback error retries through loader.load. After it,
             * the shown banner has failed, so the callback's onAdFailed is called.
             */
            override fun onError(placementId: String?, exception: VungleException?) {
                EncodedStrings.decode(5478222812187578336L)
                exception?.exceptionCode
                if (AppConfigHolder.instance.viewProvider != null) {
                    App.instance
                }
                vungle.onDestroy()
                if (!vungle.isFirstShow) {
                    try {
                        vungle.loader.load(vungle.request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val i = vungle.request.callback
                    i?.onAdFailed()
                }
            }
        }
    }

}
