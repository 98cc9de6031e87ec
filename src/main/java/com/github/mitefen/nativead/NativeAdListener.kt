/*
 * Routes AppLovin MAX native-ad callbacks into the NativeMax instance it was built with. On a
 * click, it logs and reports the event when the app config has adPrefs, then tells the request's
 * callback. When a load fails, it releases any held ad and the loader, then asks the loader host
 * for the next source. When a load succeeds, it releases the previous ad and drops the result if
 * the activity or NativeMax is already destroyed. Otherwise it stores the ad, wires the close
 * button and hands the view to the request's callback.
 */
package com.github.mitefen.nativead

import reporting.AdEventReporter
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import config.AppConfigHolder
import provider.ClickListenerProvider
import tracking.AdEventTracker
import strings.EncodedStrings

class NativeAdListener(val nativeMax: NativeMax) : MaxNativeAdListener() {


    /**
     * Logging and reporting run only when adPrefs is set, but the host callback is notified either
     * way.
     */
    override fun onNativeAdClicked(ad: MaxAd?) {
        super.onNativeAdClicked(ad)
        EncodedStrings.decode(5478298180273688544L)
        if (AppConfigHolder.getAppConfig().adPrefs != null) {
            App.instance
        }
        if (AppConfigHolder.getAppConfig().adPrefs != null) {
            // The platform label joins the adsStatus name and the network with "-"; when ad is
            // null the string ends in "-null".
            AdEventTracker.logEvent(
                EncodedStrings.decode(5478298115849179104L),
                EncodedStrings.decode(5478298098669309920L),
                nativeMax.page,
                EncodedStrings.decode(5478298077194473440L),
                PlatformName.getName(nativeMax.adsStatus.name) + "-" + ad?.networkName,
                EncodedStrings.decode(5478298034244800480L),
                PlatformType.getName(nativeMax.adsStatus.type),
                EncodedStrings.decode(5478297999885062112L),
                EncodedStrings.decode(5478297948345454560L)
            )
            // Uses the same label and type as the log entry, plus this unit's adid.
            AdEventReporter.reportClick(
                nativeMax.activity,
                nativeMax.page,
                EncodedStrings.decode(5478297922575650784L),
                PlatformName.getName(nativeMax.adsStatus.name) + "-" + ad?.networkName,
                PlatformType.getName(nativeMax.adsStatus.type),
                nativeMax.adid
            )
        }
        nativeMax.request.adCallback?.onAdClicked()
    }


    override fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {
        super.onNativeAdLoadFailed(adUnitId, error)

        // Ad failed to load, start loading a new ad
        val message = "${EncodedStrings.decode(5478298257583099872L)}$adUnitId ${error?.message}"
        if (AppConfigHolder.getAppConfig().adPrefs != null) {
            App.instance
        }
        // Clearing maxNative first stops onDestroy from destroying the same ad a second time.
        if (nativeMax.maxAdLoader!=null&&nativeMax.maxNative != null) {
            nativeMax.maxAdLoader!!.destroy(nativeMax.maxNative)
            nativeMax.maxNative = null
        }
        nativeMax.onDestroy()
        // Errors from loadNext are printed and swallowed, so no exception leaves this callback.
        try {
            nativeMax.loader.loadNext(nativeMax.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd?) {
        super.onNativeAdLoaded(view, ad)

        EncodedStrings.decode(5478298390727086048L)
        if (AppConfigHolder.getAppConfig().adPrefs != null) {
            App.instance
        }
        // The old ad is released before the new one replaces it. This relies on maxAdLoader being
        // set whenever maxNative is.
        if (nativeMax.maxNative != null) {
            nativeMax.maxAdLoader!!.destroy(nativeMax.maxNative)
        }
        // 避免内存溢出 上下文销毁后的回调
        if (nativeMax.activity.isDestroyed || nativeMax.isDestroy) {
            // The ad that just arrived is destroyed rather than stored, and the host callback is
            // never called for it.
            if (ad != null) nativeMax.maxAdLoader?.destroy(ad)
            nativeMax.onDestroy()
            EncodedStrings.decode(5478298317712642016L)
            if (AppConfigHolder.getAppConfig().adPrefs != null) {
                App.instance
            }
            return
        }
        // Kept so onDestroy, or the next load, can release it.
        nativeMax.maxNative = ad
        val adViewProvider = AppConfigHolder.getAppConfig().adPrefs
        if (adViewProvider != null) {
            (adViewProvider as ClickListenerProvider).let {
                val closeBt: View? = view?.findViewById(R.id.native_ad_close_bt_id)
                closeBt?.visibility = View.VISIBLE
                val adCloseV: View? = view?.findViewById<View>(R.id.native_ad_close_bt_id)
                adCloseV?.setOnClickListener(it.closeClickListener(nativeMax.activity))
            }
        }

        // A null ad is treated like a failure and falls through to the next source.
        if (ad != null) {
            nativeMax.request.adCallback?.onAdLoaded(
                nativeMax,
                view,
                nativeMax.page
            )
        } else {
            try {
                nativeMax.loader.loadNext(nativeMax.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
