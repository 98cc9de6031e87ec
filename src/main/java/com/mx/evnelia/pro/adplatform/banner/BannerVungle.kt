/*
 * Loads a Vungle banner, first initializing the Vungle SDK when it is not yet initialized, and
 * reports outcomes through the AdDispatcher callback. load either initializes and then calls
 * loadRequest on success or loader.loadAd on error, or goes straight to loadRequest. loadRequest
 * posts createBanner to the UI-thread runner. createBanner builds the view and a listener that
 * wraps a loaded view through addBannerMargin, logs the first impression and every click, and on
 * load failure cancels the timeout before choosing fallback or onAdLoaded by firstShow. onDestroy
 * cancels the timeout and finishes the ad.
 */
package com.mx.evnelia.pro.adplatform.banner

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import com.vungle.ads.BannerAdListener
import com.vungle.ads.BaseAd
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAdSize
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleBannerView
import com.vungle.ads.VungleError
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.core.AdManager
import app.stats.StatReporter
import strings.StringDecoder

/**
 * Vungle Banner 广告
 */
class BannerVungle(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Holds the view built by createBanner. It is null before that and after onDestroy.
     */
    @JvmField
    var vungleBannerView: VungleBannerView? = null
    /**
     * Set on the first impression that passes the activity check. It decides whether a load
     * failure hands the request to another loader.
     */
    private var firstShow = false

    override fun load() {
        if (!VungleAds.isInitialized()) {
            // The !! makes a set platform a precondition: with no platform, load throws here
            // before any SDK call.
            AdManager.getInstance().platform!!.vungleAppId
            VungleAds.init(activity.applicationContext, "YOUR_VUNGLE_APP_ID",
                object : InitializationListener {
                    override fun onSuccess() {
                        loadRequest()
                    }

                    // When initialization fails, no view is created and the request goes straight
                    // to the next loader.
                    override fun onError(vungleError: VungleError) {
                        StringDecoder.decode(-18195627997692)
                        val platform1 = AdManager.getInstance().platform
                        if (platform1 != null) {
                            platform1.isDebug()
                        }
                        loader.loadAd(request)
                    }
                })
        } else
            loadRequest()
    }

    /**
     * Removing timeoutTask first keeps it from running for a destroyed loader. Clearing the
     * listener stops any later SDK callbacks from reaching this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        vungleBannerView?.run {
            finishAd()
            setAdListener(null)
            vungleBannerView = null
        }
    }

    fun isFirstShow() = firstShow

    fun setFirstShow(firstShow: Boolean) {
        this.firstShow = firstShow
    }

    fun loadRequest() {
        // Inside the lambda, this is the BannerVungle instance, so createBanner runs against it on
        // the UI-thread runner.
        StatManager.getInstance().postRunOnUiThread { createBanner(this) }
    }

    companion object {
        /**
         * It is a static function that works on the instance passed in, reading and writing that
         * instance's fields rather than its own.
         */
        @JvmStatic
        fun createBanner(vungle: BannerVungle) {
            // An empty or null adid skips Vungle entirely and hands the request to the next
            // loader.
            if (TextUtils.isEmpty(vungle.adid)) {
                StringDecoder.decode(-18028124272124)
                AdManager.getInstance().platform?.run {
                    if (isDebug()) {

                    }
                }
                vungle.loader.loadAd(vungle.request)
                return
            }

            // Built with the application context. adsStatus.type 1 selects VungleAdSize.BANNER,
            // and any other type selects MREC.
            val view = VungleBannerView(
                vungle.activity.applicationContext,
                vungle.adid,
                if (vungle.isBanner()) VungleAdSize.BANNER else VungleAdSize.MREC
            )
            view.setAdListener(object : BannerAdListener {
                override fun onAdLoaded(baseAd: BaseAd) {
                    StringDecoder.decode(-18068778977788)
                    val platform2 = AdManager.getInstance().platform
                    if (platform2 != null) {
                        platform2.isDebug()
                    }

                    // If the activity or the loader was destroyed during the request, the ad is
                    // finished through onDestroy, and nothing is shown or retried.
                    if (vungle.activity.isDestroyed || vungle.isDestroy) {
                        // 取消广告初始化，不重试，也不显示广告
                        vungle.onDestroy()
                        StringDecoder.decode(-18220797801916)
                        val platform1 = AdManager.getInstance().platform
                        if (platform1 != null) {
                            if (platform1.isDebug()) {

                            }
                        }
                        return
                    }

                    (vungle.vungleBannerView?.parent as? ViewGroup)?.let {
                        it.removeView(vungle.vungleBannerView)
                        if (it.isAttachedToWindow) {
                            it.addView(vungle.vungleBannerView)
                            return
                        }
                    }

                    val layout: LinearLayout = vungle.addBannerMargin(vungle.vungleBannerView)
                    vungle.request.callback?.onAdRendered(vungle, layout, vungle.page)
                }

                override fun onAdStart(baseAd: BaseAd) {
                }

                override fun onAdImpression(baseAd: BaseAd) {
                    StringDecoder.decode(-18147377418364)
                    val platform2 = AdManager.getInstance().platform
                    if (platform2 != null) {
                        platform2.isDebug()
                    }

                    // Returning here leaves firstShow false, so a later load failure still falls
                    // back.
                    if (vungle.activity.isDestroyed) {
                        vungle.run {
                            "${activity.javaClass}${StringDecoder.decode(-18232977664508)}"
                            val platform1 = AdManager.getInstance().platform
                            if (platform1 != null) {
                                platform1.isDebug()
                            }
                        }
                        return
                    }

                    // The flag is set before logging, so the impression is counted once per
                    // instance.
                    if (!vungle.firstShow) {
                        vungle.firstShow = true
                        // saveLog is skipped when there is no platform, but StatReporter, the
                        // callback and recordShow still run.
                        AdManager.getInstance().platform?.saveLog(
                            StringDecoder.decode(-18234151178108),
                            StringDecoder.decode(-18251330805436), vungle.page,
                            StringDecoder.decode(-18277100609212),
                            PlatformName.getName(vungle.adsStatus.name),
                            StringDecoder.decode(-18319669029756),
                            PlatformType.getName(vungle.adsStatus.type),
                            StringDecoder.decode(-18354028768124), null
                        )
                        StatReporter.recordEventBasic(
                            vungle.activity, vungle.page,
                            StringDecoder.decode(-18389579975740),
                            PlatformName.getName(vungle.adsStatus.name),
                            PlatformType.getName(vungle.adsStatus.type),
                            vungle.adid
                        )
                        vungle.request.callback?.onAdDisplayFailed(vungle.page)
                        vungle.request.recordShow()
                    }
                }

                override fun onAdClicked(baseAd: BaseAd) {
                    StringDecoder.decode(-18031322390268)
                    val platform2 = AdManager.getInstance().platform
                    if (platform2 != null) {
                        platform2.isDebug()
                    }
                    // As with impressions, only saveLog depends on the platform. StatReporter and
                    // callback.onAdClicked always run.
                    AdManager.getInstance().platform?.saveLog(
                        StringDecoder.decode(-18169721140796),
                        StringDecoder.decode(-18186900010044), vungle.page,
                        StringDecoder.decode(-18208374846524),
                        PlatformName.getName(vungle.adsStatus.name),
                        StringDecoder.decode(-18251324519484),
                        PlatformType.getName(vungle.adsStatus.type),
                        StringDecoder.decode(-18285684257852), null
                    )
                    StatReporter.recordEventBasic(
                        vungle.activity, vungle.page,
                        StringDecoder.decode(-18320043996221),
                        PlatformName.getName(vungle.adsStatus.name),
                        PlatformType.getName(vungle.adsStatus.type),
                        vungle.adid
                    )
                    vungle.request.callback?.onAdClicked()
                }

                override fun onAdLeftApplication(baseAd: BaseAd) {
                    StringDecoder.decode(-18118663658492)
                    val platform2 = AdManager.getInstance().platform
                    if (platform2 != null) {
                        platform2.isDebug()
                    }
                }

                override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
                    // 广告请求失败
                    StringDecoder.decode(-18084379130428)
                    val platform1 = AdManager.getInstance().platform
                    if (platform1 != null) {
                        platform1.isDebug()
                    }
                    // timeoutTask is removed from the main handler before the outcome is decided.
                    vungle.cancelTimeout()
                    // Before any impression, the request moves on to loader.loadAd, and an
                    // exception there is only printed. After one, the failure is reported as
                    // callback.onAdLoaded.
                    if (!vungle.isFirstShow()) {
                        vungle.run {
                            try {
                                loader.loadAd(request)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    } else {
                        vungle.request.callback?.onAdLoaded()
                    }
                }

                override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
                    StringDecoder.decode(-18097264032124)
                    val platform1 = AdManager.getInstance().platform
                    if (platform1 != null) {
                        platform1.isDebug()
                    }
                    // A play failure always reports callback.onAdLoaded, whatever the value of
                    // firstShow.
                    vungle.request.callback?.onAdLoaded()
                }

                override fun onAdEnd(baseAd: BaseAd) {
                    StringDecoder.decode(-18105854166716)
                    val platform1 = AdManager.getInstance().platform
                    if (platform1 != null) {
                        platform1.isDebug()
                    }
                }
            })
            // The load starts before the view is stored in vungleBannerView.
            view.load()
            vungle.vungleBannerView = view
        }
    }
}
