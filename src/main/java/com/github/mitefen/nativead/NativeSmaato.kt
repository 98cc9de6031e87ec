/*
 * Loads a Smaato native ad for one slot: load() posts a NativeSmaatoLoader task to the UI thread
 * through StatManager, and loadNativeAd builds the request from the slot's adid and starts the SDK
 * load tied to the activity's lifecycle. If the adid is empty or starting the load throws, control
 * passes to the host loader's fallback with the same request config, so the next source can be
 * tried.
 */
package com.github.mitefen.nativead

import android.app.Activity
import android.text.TextUtils
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.mx.evnelia.pro.App
import com.smaato.sdk.core.lifecycle.Lifecycling
import com.smaato.sdk.nativead.NativeAd
import com.smaato.sdk.nativead.NativeAdRequest
import ads.AdBannerHost
import ads.AdConfig2
import config.AppConfigHolder
import strings.EncodedStrings
import tasks.NativeSmaatoLoader

class NativeSmaato(
    activity: Activity,
    adid: String,
    page: String,
    adsStatus: AdsStatus,
    loader: AdBannerHost,
    request: AdConfig2
) :
    BaseNativeUtils(activity, adid, page, adsStatus, loader, request) {

    var requestAds: NativeAdRequest? = null


    override fun onDestroy() {
        super.onDestroy()
    }


    override fun load() {
        // Loading runs later in the posted task on the UI thread, not inline in the caller.
        StatManager.getInstance().postRunOnUiThread(NativeSmaatoLoader(this, 1))
    }

    companion object {

        @JvmStatic
        fun loadNativeAd(native: NativeSmaato) {
            // An empty adid means no ad space can be requested, so the slot goes straight to
            // fallback and no SDK call is made.
            if (TextUtils.isEmpty(native.adid)) {
                EncodedStrings.decode(5478313122464911328L)
                if (AppConfigHolder.getInstance().adConfig != null) {
                    App.instance
                }
                native.loader.fallback(native.request)
                return
            }

            // Image assets are delivered as encoded data rather than URLs
            val adRequest = NativeAdRequest.builder()
                .adSpaceId(native.adid)
                .shouldReturnUrlsForImageAssets(false)
                .build()

            try {
                NativeAd.loadAd(
                    Lifecycling.of(native.activity),
                    adRequest,
                    NativeAdListener(),
                )

            } catch (e: Exception) {
                e.printStackTrace()
                // Fallback is guarded on its own, so a second failure there is only logged and
                // never escapes loadNativeAd.
                try {
                    native.loader.fallback(native.request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }
}
