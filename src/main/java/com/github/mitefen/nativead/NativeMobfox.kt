/*
 * Wraps a Mobfox native ad for the shared BaseNativeUtils flow. load() posts a MobfoxLoadTask to
 * the UI thread. loadNativeAd then either passes the request to the next loader when the ad id is
 * empty, or initializes the SDK, creates the native object, inflates the layout chosen by
 * request.layoutType and starts the load. The activity's resume and pause are forwarded to the
 * SDK, and onDestroy releases the native object.
 */
package com.github.mitefen.nativead

import adcore.AdBannerHost
import adcore.AdConfig
import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import appconfig.AppConfigHolder
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.mobfox.android.MobfoxSDK
import com.mx.evnelia.pro.App
import tasks.MobfoxLoadTask
import textcodec.EncodedStrings

class NativeMobfox(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    bannerAdHost: AdBannerHost,
    config: AdConfig,
) :
    BaseNativeUtils(activity, page, adid, adsStatus, bannerAdHost, config) {
    /**
     * Set in loadNativeAd. onDestroy releases it and then clears it, so a later onDestroy skips
     * the release.
     */
    var mobfoxNative: MobfoxSDK.MFXNative? = null
    /**
     * Layout inflated in loadNativeAd before the native load starts.
     */
    var nativeLayout: RelativeLayout? = null

    override fun onResume() {
        super.onResume()
        MobfoxSDK.onResume(activity)
    }

    override fun onPause() {
        super.onPause()
        MobfoxSDK.onPause(activity)
    }


    override fun onDestroy() {
        super.onDestroy()
        if (mobfoxNative != null) {
            MobfoxSDK.releaseNative(mobfoxNative!!)
            mobfoxNative = null
        }
    }

    override fun load() {
        StatManager.getInstance().postRunOnUiThread(MobfoxLoadTask(this, 2))
    }

    private fun updateNativeImage(view: ImageView?, bitmap: Bitmap?) {
        if (view != null && bitmap != null) {
            view.setImageBitmap(bitmap)
        }
    }

    private fun updateNativeText(view: TextView?, s: String?) {
        if (view != null && s != null) {
            view.setText(s)
        }
    }

    companion object {
        // Without an ad id the request goes on to the next loader; otherwise the native ad is created and loaded.
        @JvmStatic
        fun loadNativeAd(nativeAd: NativeMobfox) {
            if (TextUtils.isEmpty(nativeAd.adid)) {
                EncodedStrings.decode(5478300070059298784L)
                if (AppConfigHolder.config()
                        .adViewProvider != null
                ) {
                    val app = App.instance
                }
                nativeAd.loader.loadNext(nativeAd.request)
                return
            } else {
                try {
                    // A failed init is printed and ignored; creating and loading the native ad
                    // still go ahead.
                    MobfoxSDK.init(nativeAd.activity)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                nativeAd.mobfoxNative = MobfoxSDK.createNative(
                    nativeAd.activity,
                    nativeAd.adid, MobfoxNativeListener()
                )
                var layoutId = 0
                val layoutType: Int = nativeAd.request.layoutType
                // Values 0, 1 and 2 select a layout resource. Any other value leaves layoutId at
                // 0.
                when (layoutType) {
                    0 -> {
                        layoutId = 2131558686
                    }

                    1 -> {
                        layoutId = 2131558687
                    }

                    2 -> {
                        layoutId = 2131558684
                    }

                    else -> {}
                }
                // Inflated without a parent and cast to RelativeLayout before loadNative is
                // called.
                nativeAd.nativeLayout =
                    nativeAd.activity.getLayoutInflater().inflate(layoutId, null) as RelativeLayout
                MobfoxSDK.loadNative(nativeAd.mobfoxNative)
                return
            }
        }
    }

    private class MobfoxNativeListener : MobfoxSDK.MFXNativeListener {
        override fun onNativeLoaded() {
        }

        override fun onNativeLoadFailed(errorUrl: String) {
        }

        override fun onNativeClicked() {
        }

        override fun onNativeDismissed() {
        }
    }
}
