/*
 * Loads an InMobi banner for one page slot, initializing the InMobi SDK first when needed, and
 * passes its lifecycle on to the request's ad listener and the host loader. load() either goes
 * straight to loadRequest() or runs SDK init with a consent JSON, continuing to loadRequest() on
 * success and handing the request to loader.loadNext on failure. loadRequest() builds the banner
 * on the UI thread and stores it in imobiBannerView; AdEventListener then receives the SDK
 * callbacks, places or re-parents the view, and reports clicks and the first display. isFirstShow
 * is shared between those callbacks and decides whether a later load failure falls back to the
 * next source or is reported as a failure. onDestroy() cancels the timeout and releases the
 * banner, and is called both from outside and from the listener.
 */
package com.github.mitefen.banner

import adcore.AdBannerHost
import adcore.AdConfig2
import android.app.Activity
import android.view.ViewGroup
import appconfig.AppConfigHolder
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.utils.DensityUtils
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.mx.evnelia.pro.App
import org.json.JSONException
import org.json.JSONObject
import reporting.AdEventReporter
import strings.EncodedStrings
import tracking.AdEventTracker

class BannerInmobi(activity: Activity, page: String, adid: String, adsStatus: AdsStatus, loader: AdBannerHost, request: AdConfig2) : BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Current banner: assigned inside the UI-thread block of loadRequest() and cleared by
     * onDestroy(); the listener reads it through this field rather than the callback argument.
     */
    var imobiBannerView: InMobiBanner? = null
    /**
     * Becomes true on the first onAdDisplayed and is never reset here, so it stays true across
     * auto-refresh cycles and switches onAdLoadFailed from falling back to reporting failure.
     */
    var isFirstShow = false
    override fun load() {
        // When the SDK is already initialized, init is skipped and the banner is requested
        // directly.
        if (!InMobiSdk.isSDKInitialized()) {
            val consentObject = JSONObject()
            // A JSONException is only printed; init still runs with whatever keys were added
            // before the failure.
            try {
                consentObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, false)
                consentObject.put(
                    EncodedStrings.decode(5478219500767793120L),
                    EncodedStrings.decode(5478219479292956640L)
                )
                consentObject.put(
                    InMobiSdk.IM_GDPR_CONSENT_IAB,
                    EncodedStrings.decode(5478219470703022048L)
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AppConfigHolder.instance.isDebug!!
            InMobiSdk.init(
                activity.applicationContext,
                "YOUR_INMOBI_ACCOUNT_ID",
                consentObject,
                object : SdkInitializationListener {
                    override fun onInitializationComplete(error: Error?) {
                        // On an init error this source is skipped by passing the same request to
                        // loader.loadNext; its exceptions are caught so they do not escape the SDK
                        // callback.
                        if (null != error) {
                            EncodedStrings.decode(5478210176393793504L) + error.message
                            if (AppConfigHolder.instance.isDebug != null) {
                                App.instance
                            }
                            try {
                                loader.loadNext(request)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            EncodedStrings.decode(5478210116264251360L)
                            if (AppConfigHolder.instance.isDebug != null) {
                                App.instance
                            }
                            loadRequest()
                        }
                    }
                })
        } else {
            loadRequest()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timeout is cancelled before the banner is released. Because the field is nulled
        // afterwards, a second call skips destroy().
        cancelTimeout()
        if (null != imobiBannerView) {
            imobiBannerView!!.destroy()
            imobiBannerView = null
        }
    }

    fun loadRequest() {
        // The banner is created and loaded in a block posted to the UI thread, so imobiBannerView
        // stays null until that block runs.
        StatManager.getInstance()!!.postRunOnUiThread {
            val banner = InMobiBanner(
                activity,
                0L
            ) // InMobi placement id
            // With auto refresh on, onAdLoadSucceeded can fire again for the same banner, which is
            // why the success handler deals with a banner that already has a parent.
            banner.setEnableAutoRefresh(true)
            banner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS)
            // isBanner picks a 320x50 or 640x640 request size; the success handler pairs these
            // with view heights of 70 dp and 250 dp.
            if (isBanner) {
                banner.setBannerSize(320, 50)
            } else {
                banner.setBannerSize(640, 640)
            }
            banner.setListener(AdEventListener(this))
            imobiBannerView = banner
            banner.load()
        }
    }

    /**
     * Receives the SDK callbacks for one BannerInmobi and works on its fields directly, including
     * imobiBannerView, isFirstShow, request and loader.
     */
    class AdEventListener(val inmobi: BannerInmobi) : BannerAdEventListener() {
        override fun onAdLoadSucceeded(ad: InMobiBanner, info: AdMetaInfo) {
            super.onAdLoadSucceeded(ad, info)
            // A successful load stops the base class timeout first, so the timeout cannot act on a
            // load that has already arrived.
            inmobi.cancelTimeout()
            EncodedStrings.decode(5478215158555856864L)
            if (AppConfigHolder.instance.isDebug != null) {
                App.instance
            }
            // If the activity or this wrapper is already destroyed, the new ad is released instead
            // of shown.
            if (inmobi.activity.isDestroyed || inmobi.isDestroy) { //已销毁，就不刷了
                inmobi.onDestroy()
                EncodedStrings.decode(5478215072656510944L)
                if (AppConfigHolder.instance.isDebug != null) {
                    App.instance
                }
            } else {
                var container: ViewGroup? = null
                // On a refresh the banner may still sit in an earlier container; it is removed
                // first because a view can have only one parent, and the container is remembered
                // for the check below.
                if (null != inmobi.imobiBannerView && null != inmobi.imobiBannerView!!.parent) {
                    container = inmobi.imobiBannerView!!.parent as ViewGroup?
                    if (null != container) {
                        container.removeView(inmobi.imobiBannerView)
                    }
                }
                // With no earlier container, or one no longer attached to a window, the banner is
                // wrapped by addBannerMargin and delivered as a fresh load through onAdLoaded;
                // otherwise it goes back into the still-attached container and no new onAdLoaded
                // is sent.
                if (null == container || !container.isAttachedToWindow) { //没有父容器或父容器已不在窗口上
                    val view = inmobi.addBannerMargin(inmobi.imobiBannerView)
                    var height: Int
                    if (inmobi.isBanner) {
                        height = DensityUtils.dpToPx(inmobi.activity, 70)
                    } else {
                        height = DensityUtils.dpToPx(inmobi.activity, 250)
                    }
                    var params = view.layoutParams
                    // When the wrapper has no layout params, MATCH_PARENT width is used; in both
                    // cases the height is then overwritten with the size-dependent value.
                    if (params == null) {
                        params =
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    }
                    params.height = height
                    view.layoutParams = params
                    val adListener = inmobi.request.adListener
                    if (null != adListener) {
                        inmobi.adsStatus
                        val page = inmobi.page
                        inmobi.adid
                        adListener.onAdLoaded(inmobi, view, page)
                    }
                } else { //父容器还是激活的
                    container.addView(inmobi.imobiBannerView)
                }
                // The animation type is set again after the view has been re-parented or handed
                // out.
                inmobi.imobiBannerView!!.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS)
            }
        }

        override fun onAdLoadFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {
            super.onAdLoadFailed(ad, status)
            EncodedStrings.decode(5478215283109908448L)
            status.message
            if (AppConfigHolder.instance.isDebug != null) {
                App.instance
            }
            // The failed banner is released first. Before any display, the request falls back to
            // the next source; after a display, which means a refresh failed, the listener gets
            // onAdFailed instead.
            inmobi.onDestroy()
            if (!inmobi.isFirstShow) {
                try {
                    inmobi.loader.loadNext(inmobi.request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val adListener = inmobi.request.adListener
                if (null != adListener) {
                    adListener.onAdFailed()
                }
            }
        }

        override fun onAdClicked(ad: InMobiBanner, params: Map<Any, Any>) {
            super.onAdClicked(ad, params)
            EncodedStrings.decode(5478214647454748640L)
            if (AppConfigHolder.instance.isDebug != null) {
                App.instance
            }
            // Tracking and reporting of the click run only when isDebug is non-null, but the ad
            // listener below is notified either way.
            if (AppConfigHolder.instance.isDebug != null) {
                AdEventTracker.logEvent(
                    EncodedStrings.decode(5478214570145337312L),
                    EncodedStrings.decode(5478214552965468128L),
                    inmobi.page,  //广告位置名称
                    EncodedStrings.decode(5478214531490631648L),
                    PlatformName.getName(inmobi.adsStatus.name),  //广告平台
                    EncodedStrings.decode(5478214488540958688L),
                    PlatformType.getName(inmobi.adsStatus.type),  //广告类型
                    EncodedStrings.decode(5478214454181220320L),
                    EncodedStrings.decode(5478214402641612768L)
                )
                AdEventReporter.reportEvent(
                    inmobi.activity,
                    inmobi.page,
                    EncodedStrings.decode(5478214376871808992L),
                    PlatformName.getName(inmobi.adsStatus.name),  //广告平台
                    PlatformType.getName(inmobi.adsStatus.type),  //广告类型
                    inmobi.adid
                ) //广告ID
            }
            val adListener = inmobi.request.adListener
            if (null != adListener) {
                inmobi.adsStatus
                inmobi.page
                inmobi.adid
                adListener.onAdClicked()
            }
        }

        override fun onAdDismissed(ad: InMobiBanner) {
            super.onAdDismissed(ad)
            EncodedStrings.decode(5478214355396972512L)
            if (AppConfigHolder.instance.isDebug != null) {
                App.instance
            }
            // onAdClosed is sent only while the activity is alive; for a destroyed activity the
            // dismissal is dropped.
            if (inmobi.activity.isDestroyed) {
                inmobi.activity.javaClass.toString()
                EncodedStrings.decode(5478214243727822816L)
                if (AppConfigHolder.instance.isDebug != null) {
                    App.instance
                }
            } else {
                val adListener = inmobi.request.adListener
                if (null != adListener) {
                    inmobi.adsStatus
                    val page = inmobi.page
                    inmobi.adid
                    adListener.onAdClosed(page)
                }
            }
        }

        override fun onAdDisplayed(ad: InMobiBanner) {
            super.onAdDisplayed(ad)
            EncodedStrings.decode(5478214986757165024L)
            if (AppConfigHolder.instance.isDebug != null) {
                App.instance
            }
            if (inmobi.activity.isDestroyed) {
                inmobi.activity.javaClass.toString()
                EncodedStrings.decode(5478214900857819104L)
                if (AppConfigHolder.instance.isDebug != null) {
                    App.instance
                }
            } else {
                // Only the first display is tracked, reported and passed to onAdShown; later
                // auto-refresh displays skip all of it. Setting the flag also makes later load
                // failures call onAdFailed instead of falling back.
                if (!inmobi.isFirstShow) {
                    inmobi.isFirstShow = true
                    if (AppConfigHolder.instance.isDebug != null) {
                        AdEventTracker.logEvent(
                            EncodedStrings.decode(5478214870793048032L),
                            EncodedStrings.decode(5478214853613178848L),
                            inmobi.page,  //广告位置名称
                            EncodedStrings.decode(5478214832138342368L),
                            PlatformName.getName(inmobi.adsStatus.name),  //广告平台
                            EncodedStrings.decode(5478214789188669408L),
                            PlatformType.getName(inmobi.adsStatus.type),  //广告类型
                            EncodedStrings.decode(5478214754828931040L),
                            EncodedStrings.decode(5478214703289323488L)
                        )
                        AdEventReporter.reportEvent(
                            inmobi.activity,
                            inmobi.page,
                            EncodedStrings.decode(5478214668929585120L),
                            PlatformName.getName(inmobi.adsStatus.name),  //广告平台
                            PlatformType.getName(inmobi.adsStatus.type),  //广告类型
                            inmobi.adid
                        ) //广告ID
                    }
                    val adListener = inmobi.request.adListener
                    if (null != adListener) {
                        inmobi.adsStatus
                        val page = inmobi.page
                        inmobi.adid
                        adListener.onAdShown(page)
                    }
                    // The request is marked as shown after the listener has been told, and only
                    // once per banner.
                    inmobi.request.markShown()
                }
            }
        }
    }
}
