package ads.nativead

import app.ads3.DebugUtils
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.adplatform.nativead.NativeMax
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import app.core.AdManager
import app.stats.StatReporter
import app.strings2.StringDecoder2

/**
 * Forwards AppLovin MAX native ad events to the request callback and to logging and stats. A
 * failed or empty load hands the request back to the loader.
 */
class MaxNativeListener(private val max: NativeMax) : MaxNativeAdListener() {
    /**
     * Invoked when the native ad view has clicked.
     *
     * @param ad - An ad that has clicked.
     */
    override fun onNativeAdClicked(ad: MaxAd?) {
        super.onNativeAdClicked(ad)
        // debug trace: the message is built and the flag is read, nothing is logged
        StringDecoder2.decode(-56974887712252L)
        AdManager.getInstance().platform?.isDebug()
        val config = AdManager.getInstance().platform
        if (null != config) {
            config.saveLog(
                StringDecoder2.decode(-57039312221692L),
                StringDecoder2.decode(-57056492090876L),
                max.page,
                StringDecoder2.decode(-57077966927356L),
                PlatformName.getName(max.adsStatus.name) + '-' + ad?.networkName,
                StringDecoder2.decode(-57120916600316L),
                PlatformType.getName(max.adsStatus.type),
                StringDecoder2.decode(-57155276338684L),
                StringDecoder2.decode(-57206815946236L)
            )
            StatReporter.reportAdClickEvent(max.activity,max.page, StringDecoder2.decode(-57232585750012L),PlatformName.getName(max.adsStatus.name) + '-' + ad?.networkName,PlatformType.getName(max.adsStatus.type),max.adid)
        }
        max.request.callback?.let { callBack ->
            max.adsStatus
            max.page
            max.adid
            callBack.onAdClicked()
        }
    }

    /**
     * Invoked when the native ad failed to load.
     *
     * @param adUnitId The ad unit ID that failed to load.
     * @param error    MaxError object containing error code and message with details about the error.
     */
    override fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {
        super.onNativeAdLoadFailed(adUnitId, error)
        DebugUtils.d(StringDecoder2.decode(-56897578300924L) + adUnitId + ' ' + error?.message)
        // The held native ad is released and cleared before the retry, so it is not destroyed a
        // second time.
        if (max.maxAdLoader != null && max.maxNative != null) {
            max.maxAdLoader!!.destroy(max.maxNative)
            max.maxNative = null
        }
        max.onDestroy()
        try {
            max.loader.loadAd(max.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Invoked when the native ad has loaded.
     *
     * @param nativeAdView the `MaxNativeAdView` created with the native ad layout and populated with the native ad's assets.
     * @param ad           Native ad that's been loaded.
     */
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd?) {
        super.onNativeAdLoaded(nativeAdView, ad)
        StringDecoder2.decode(-56764434314748L)
        AdManager.getInstance().platform?.isDebug()
        // The previously held ad is destroyed before the new one is stored or discarded. This
        // relies on maxAdLoader being set whenever maxNative is.
        if (max.maxNative != null) max.maxAdLoader!!.destroy(max.maxNative)
        // A load that arrives after the activity or this instance is destroyed is dropped without
        // a callback.
        if (max.activity.isDestroyed || max.isDestroy) {
            if (ad != null) max.maxAdLoader?.destroy(ad)
            max.onDestroy()
            StringDecoder2.decode(-56837448758780L)
            AdManager.getInstance().platform?.isDebug()
            return
        }
        max.maxNative = ad
        val config = AdManager.getInstance().platform
        if (null != config) {
            val onClickListener: View.OnClickListener? = config.getClickListener(max.activity)
            // Without a click listener the ad-choice area is INVISIBLE, so it keeps its layout
            // space but cannot be seen.
            if (onClickListener == null) {
                nativeAdView?.findViewById<View?>(R.id.ad_choice_layout)?.visibility = View.INVISIBLE
            } else {
                nativeAdView?.findViewById<View?>(R.id.ad_choice_layout)?.visibility = View.VISIBLE
                nativeAdView?.findViewById<View?>(R.id.ad_choice_layout)?.setOnClickListener(config.getClickListener(max.activity))
            }
        }
        // A load with no ad counts as a failure and hands the request back to the loader, though
        // maxNative has already been set to null.
        if (ad != null) {
            max.request.callback?.let { callBack ->
                max.adsStatus
                val page = max.page
                max.adid
                callBack.onAdRendered(
                    max,
                    nativeAdView,
                    page
                )
            }
        } else {
            try {
                max.loader.loadAd(max.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
