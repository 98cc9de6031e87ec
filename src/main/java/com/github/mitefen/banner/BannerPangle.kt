/*
 * Loads a Pangle banner for one placement. load posts requestBanner onto the UI thread through
 * StatManager, and requestBanner then takes one of three paths. With an empty adid or no app
 * config it hands the shared request back to loader.load. If PAGSdk already reports a successful
 * init it loads the ad at once; otherwise it starts SDK init with PangleInitCallback. onDestroy
 * releases whatever PAGBannerAd is held in pangleBanner.
 */
package com.github.mitefen.banner

import adcore.AdBannerHost
import adcore.AdConfig2
import android.app.Activity
import android.text.TextUtils
import appconfig.AppConfigHolder
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import strings.EncodedStrings

class BannerPangle(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    adBannerHost: AdBannerHost,
    adConfig: AdConfig2
) :
    BaseBannerUtils(activity, page, adid, adsStatus, adBannerHost, adConfig) {
    /**
     * Nothing in this file assigns this field; onDestroy destroys it when set and always leaves it
     * null.
     */
    var pangleBanner: PAGBannerAd? = null
    var isFirstShow = false

    override fun load() {

        // Runs requestBanner on the UI thread rather than on the caller's thread.
        StatManager.getInstance()!!.postRunOnUiThread { requestBanner(this) }
    }

    companion object {
        @JvmStatic
        fun requestBanner(pangleBa: BannerPangle) {
            // TextUtils.isEmpty is true for both null and "", so either case skips the SDK
            // entirely and returns after handing the request to loader.load.
            if (TextUtils.isEmpty(pangleBa.adid)) {
                EncodedStrings.decode(5478210807753986016L)
                val adConfig2 = AppConfigHolder.getAppConfigInstance()
                if (adConfig2.config != null) {
                    App.instance
                }
                pangleBa.loader.load(pangleBa.request)
                return
            }
            val adConfig2 = AppConfigHolder.getAppConfigInstance()
            // Without a loaded config no SDK call is made; the request goes back to loader.load,
            // as in the empty-adid case.
            if (adConfig2.config == null) {
                EncodedStrings.decode(5478210691789869024L)
                if (adConfig2.config != null) {
                    App.instance
                }
                pangleBa.loader.load(pangleBa.request)
            } else {
                val config = PAGConfig.Builder().appId("")
                    .appIcon(R.mipmap.ic_launcher)
                    .debugLog(false)
                    .build()
                // Only an already-initialised SDK gets an immediate loadAd; otherwise this call
                // issues no ad request and only starts PAGSdk.init.
                if (PAGSdk.isInitSuccess()) {
                    // For example, isBanner true gives a 320x50 strip and false gives a 300x250
                    // block.
                    val bannerSize =
                        if (pangleBa.isBanner)  PAGBannerSize.BANNER_W_320_H_50 else PAGBannerSize.BANNER_W_300_H_250
                    val request = PAGBannerRequest(bannerSize)
                    PAGBannerAd.loadAd(
                        pangleBa.adid,
                        request,
                        PangleBannerLoadListener()
                    )
                } else {
                    PAGSdk.init(pangleBa.activity, config, PangleInitCallback())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling after the check means a second onDestroy finds null and skips destroy.
        if (pangleBanner != null) {
            pangleBanner!!.destroy()
        }
        pangleBanner = null
    }
}
