/*
 * Loads one AdMob native ad for a placement and keeps it in nativeAd so it can be destroyed with
 * the placement. load posts its work to the UI thread. There, an empty ad id hands the request
 * back to loader.loadAd, the next network, and any other id builds an AdLoader that requests one
 * ad.
 */
package com.mx.evnelia.pro.adplatform.nativead

import android.app.Activity
import android.text.TextUtils
import ads.nativead.AdmobListener
import app.ads.handlers.PurchaseCallback
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import com.google.android.gms.ads.nativead.NativeAd
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class NativeAdmob(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : BaseNativeUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Public to Java callers; onDestroy destroys whatever ad is held here.
     */
    @JvmField
    var nativeAd: NativeAd? = null
    override fun onDestroy() {
        super.onDestroy()
        if (null != nativeAd) {
            nativeAd!!.destroy()
            // Cleared so that a repeated onDestroy skips destroy instead of calling it on the same
            // ad twice.
            nativeAd = null
        }
    }

    /**
     * Asks AdMob for one native ad on the UI thread: PurchaseCallback renders it into the
     * placement's template, AdmobListener reports the load, impression and click. Without an ad
     * id the request moves to the next network.
     */
    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread {
            if (TextUtils.isEmpty(adid)) {
                loader.loadAd(request)
                return@postRunOnUiThread
            }
            // Video creatives start muted, and these options apply to the ads this AdLoader
            // returns.
            val options = NativeAdOptions.Builder()
                .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build()).build()
            AdLoader.Builder(activity, adid)
                .forNativeAd(PurchaseCallback(this, 0))
                .withNativeAdOptions(options)
                .withAdListener(AdmobListener(this))
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }
}
