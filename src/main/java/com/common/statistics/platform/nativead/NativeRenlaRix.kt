/*
 * Wraps a RenlaRix native ad so the shared native-ad base class can load, show and report it.
 * load() posts a LoadAdTask to the UI thread. InitListener calls requestAd once the SDK reports
 * init success, and returns the request to adsLoader.loadads if init fails. requestAd builds the
 * ad, attaches a listener and starts loading. The listener's onAdLoaded inflates one of three
 * layouts, fills it from the ad's assets and hands the view to request.adsCallback. Errors,
 * no-fill and thrown exceptions clear the ad and pass the same request back to adsLoader.loadads.
 */
package com.common.statistics.platform.nativead

import callbacks.AdClickListener
import callbacks.ClickDelayTask
import callbacks.LoadAdTask
import reporting.EventReportUtils
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.common.statistics.R
import com.common.statistics.Xdgat
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.platform.base.BaseNativeUtils
import com.common.statistics.repository.beans.AdsStatus
import com.common.statistics.utils.AdsRequest
import com.common.statistics.utils.AppConfig
import com.common.statistics.utils.L
import com.renlarix.sdk.AdError
import com.renlarix.sdk.RenlaRixNativeAd
import com.renlarix.sdk.SdkInitListener
import decoding.StringDecryptor
import java.util.Random

class NativeRenlaRix(activity: Activity, adId: String, adUnitId: String, adsStatus: AdsStatus, adsLoader: Xdgat, adsRequest: AdsRequest) :
    BaseNativeUtils(activity, adId, adUnitId, adsStatus, adsLoader, adsRequest) {
    /**
     * Holds the ad from requestAd until onDestroy sets it back to null; every listener callback
     * reads it through this property.
     */
    var nativeAd: RenlaRixNativeAd? = null
    @JvmField
    var type = -1
    /**
     * Any exception thrown while building the ad, setting the listener or calling loadAd is
     * caught, and the request goes back to adsLoader.loadads. A second exception from that
     * fallback is only printed.
     */
    fun requestAd() {
        try {
            nativeAd = RenlaRixNativeAd(adsLoader.context, adUnitId)
            nativeAd!!.setListener(object : RenlaRixNativeAd.Listener {
                override fun onAdLoaded() {
                    L.log(StringDecryptor.decrypt(-3963257628685L))
                    // A load that lands after the host activity is destroyed, or after
                    // isLoadCancelled is set, is discarded through onDestroy, and adsCallback is
                    // never told about it.
                    if (activity.isDestroyed || isLoadCancelled) {
                        onDestroy()
                        L.log(StringDecryptor.decrypt(-4066336843789L))
                        return
                    }
                    val view: ViewGroup
                    LayoutInflater.from(adsLoader.context)
                    // A status.type of 0 always uses the "e" layout. Any other type chooses
                    // between "b" and "f" from fl_type_rate.
                    if (status.type == 0) {
                        view = LayoutInflater.from(adsLoader.context).inflate(R.layout.medium_mobile_fuse_e, null) as ViewGroup
                        type = 0
                    } else {
                        // fl_type_rate is the chance out of 10 of using the "b" layout instead of the "f" layout
                        if (AppConfig.fl_type_rate <= 0) {
                            view = LayoutInflater.from(adsLoader.context).inflate(R.layout.medium_mobile_fuse_f, null) as ViewGroup
                            type = 2
                        } else if (AppConfig.fl_type_rate > 10) {
                            view = LayoutInflater.from(adsLoader.context).inflate(R.layout.medium_mobile_fuse_b, null) as ViewGroup
                            type = 1
                        } else {
                            // nextInt(10) returns 0 to 9. With fl_type_rate 3, the draws 0, 1 and
                            // 2 pick "b" and 3 through 9 pick "f". A rate of exactly 10 therefore
                            // always picks "b", and rates of 0 or less, or above 10, never draw at
                            // all.
                            if (Random().nextInt(10) < AppConfig.fl_type_rate) {
                                view = LayoutInflater.from(adsLoader.context).inflate(R.layout.medium_mobile_fuse_b, null) as ViewGroup
                                type = 1
                            } else {
                                view = LayoutInflater.from(adsLoader.context).inflate(R.layout.medium_mobile_fuse_f, null) as ViewGroup
                                type = 2
                            }
                        }
                    }
                    // This local shadows the property, so the rest of the callback keeps using
                    // this instance even if onDestroy clears the field meanwhile.
                    val nativeAd = nativeAd!!
                    var ivTinyLogo: ImageView? = null
                    if (view != null) {
                        ivTinyLogo = view.findViewById(R.id.ivTinyLogo)
                    }
                    // Each asset is copied only when the ad reports having it; otherwise the view
                    // keeps what the inflated layout already shows.
                    if (nativeAd.hasIcon()) {
                        nativeAd.iconView
                        val iconDrawable = nativeAd.iconDrawable
                        ivTinyLogo?.setImageDrawable(iconDrawable)
                    }
                    var tvAppName: TextView? = null
                    if (view != null) {
                        tvAppName = view.findViewById(R.id.tvAppName)
                    }
                    if (nativeAd.hasTitle()) {
                        val title = nativeAd.getTitle(StringDecryptor.decrypt(-3233113188365L))
                        tvAppName?.text = title
                    }
                    var tvAdName: TextView? = null
                    if (view != null) {
                        tvAdName = view.findViewById(R.id.tvAdName)
                    }
                    if (nativeAd.hasSponsoredText()) {
                        val sponsoredText = nativeAd.getSponsoredText(StringDecryptor.decrypt(-3280357828621L))
                        tvAdName?.text = sponsoredText
                    }
                    var tvShortDescription: TextView? = view?.findViewById(R.id.tvShortDescription)
                    if (nativeAd.hasDescriptionText()) {
                        val descriptionText = nativeAd.getDescriptionText(StringDecryptor.decrypt(-3344782338061L))
                        tvShortDescription?.text = descriptionText
                    }
                    var adView: FrameLayout? = null
                    if (view != null) {
                        adView = view.findViewById(R.id.ad_view)
                    }
                    val mainContentView = nativeAd.mainContentView
                    // The -1 values are MATCH_PARENT, so the ad's main content fills ad_view in
                    // both directions.
                    val layoutParams = FrameLayout.LayoutParams(-1, -1)
                    adView?.addView(mainContentView, layoutParams)
                    var tvInstallButton: Button? = null
                    if (view != null) {
                        tvInstallButton = view.findViewById(R.id.tvInstallButton)
                    }
                    if (nativeAd.hasCtaButtonText()) {
                        val ctaButtonText = nativeAd.getCtaButtonText(StringDecryptor.decrypt(-3417796782093L))
                        tvInstallButton?.text = ctaButtonText
                    }
                    // The install button gets an AdClickListener only when the ad has a display
                    // URL. The button is not in the interaction list registered below.
                    if (nativeAd.hasDisplayUrl()) {
                        val displayUrl = nativeAd.getDisplayUrl(StringDecryptor.decrypt(-3456451487757L))
                        tvInstallButton?.setOnClickListener(AdClickListener(displayUrl,this@NativeRenlaRix))
                    }
                    val list = ArrayList<View>()
                    // These four views are registered as interactive alongside mainContentView.
                    // Because of the !! here, every inflated layout must contain ivTinyLogo,
                    // tvAppName, tvAdName and tvShortDescription.
                    list.add(ivTinyLogo!!)
                    list.add(tvAppName!!)
                    list.add(tvAdName!!)
                    list.add(tvShortDescription!!)
                    nativeAd.registerViewForInteraction(mainContentView!!, list)
                    // This is the only path that delivers a built view to the caller, and it runs
                    // after view registration.
                    request.adsCallback.onAdLoadWithAdid(this@NativeRenlaRix, view, status, adId, adUnitId)
                }

                // Clears the ad, then passes the unchanged request back to adsLoader.
                // onAdNotFilled also arrives here, carrying AdError.NO_FILL.
                override fun onAdError(adError: AdError) {
                    L.log(StringDecryptor.decrypt(-4663337297933L) + adError.errorMessage)
                    onDestroy()
                    try {
                        adsLoader.loadads(request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdExpired() {
                    L.log(StringDecryptor.decrypt(-4504423507981L))
                }

                override fun onAdClicked() {
                    L.log(StringDecryptor.decrypt(-4401344292877L))
                    // The click event carries the platform name and the type name with the layout
                    // suffix. The callback runs only if one is set. ClickDelayTask(this, 0) is
                    // then posted to the main looper 1500 ms later.
                    EventReportUtils.sendEvent(
                        activity,
                        adId,
                        StringDecryptor.decrypt(-4495833573389L),
                        PlatformName.getName(status.name),
                        PlatformType.getName(status.type) + "_" + type,
                        adUnitId
                    )
                    if (request.adsCallback != null) {
                        request.adsCallback.onAdClicked(status, adId, adUnitId)
                    }
                    try {
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed(ClickDelayTask(this@NativeRenlaRix, 0), 1500L)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdNotFilled() {
                    L.log(StringDecryptor.decrypt(-4156531157005L))
                    onAdError(AdError.NO_FILL)
                }

                override fun onAdRendered() {
                    L.log(StringDecryptor.decrypt(-4259610372109L))
                    // Once the activity is destroyed, a render is neither reported nor forwarded
                    // to onAdShow.
                    if (activity.isDestroyed) {
                        L.log(activity.javaClass.toString() + StringDecryptor.decrypt(-4362689587213L))
                        return
                    }
                    EventReportUtils.sendEvent(
                        activity,
                        adId,
                        StringDecryptor.decrypt(-4392754358285L),
                        PlatformName.getName(status.name),
                        PlatformType.getName(status.type) + "_" + type,
                        adUnitId
                    )
                    if (request.adsCallback != null) {
                        request.adsCallback.onAdShow(status, adId, adUnitId)
                    }
                }
            })
            nativeAd!!.loadAd()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                adsLoader.loadads(request)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Runs the base cleanup first, then drops the ad reference so a later requestAd starts with a
     * fresh instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        nativeAd = null
    }

    override fun load() {
        // Does not request directly; the work is posted to the UI thread through StatManager,
        // whose instance must already exist because of the !!.
        StatManager.getInstance()!!.postRunOnUiThread(LoadAdTask(this, 0))
    }

    /**
     * Links SDK initialisation to one wrapper instance. Success sets the shared
     * StatManager.isRenlaRixInit flag before requesting an ad, while failure skips the request and
     * goes straight to adsLoader.loadads.
     */
    class InitListener(@JvmField val fuse: NativeRenlaRix) : SdkInitListener {
        override fun onInitError() {
            L.log(StringDecryptor.decrypt(-2833681229837L))
            try {
                fuse.adsLoader.loadads(fuse.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onInitSuccess() {
            StatManager.isRenlaRixInit = true
            fuse.requestAd()
        }
    }
}
