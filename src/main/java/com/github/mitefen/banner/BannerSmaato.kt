/*
 * Loads a Smaato BannerView for one placement. load posts requestBanner to the UI thread. With an
 * empty adid, requestBanner returns the request to loader.load. Otherwise it creates the view,
 * stores it in smaatoBanner, attaches a SmaatoBannerListener and starts loading at a size picked
 * by isBanner. onDestroy destroys and nulls smaatoBanner.
 */
package com.github.mitefen.banner

import adcore.AdBannerHost
import adcore.AdConfig2
import android.app.Activity
import android.text.TextUtils
import appconfig.AppConfigHolder
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.mx.evnelia.pro.App
import com.smaato.sdk.banner.ad.BannerAdSize
import com.smaato.sdk.banner.widget.BannerView
import strings.EncodedStrings

class BannerSmaato(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    adBannerHost: AdBannerHost,
    adConfig: AdConfig2
) : BaseBannerUtils(activity, page, adid, adsStatus, adBannerHost, adConfig) {

    var smaatoBanner: BannerView? = null
    var lastBannerView: BannerView? = null
    var isFirstShow = false

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread { requestBanner(this) }
    }

    companion object {
        @JvmStatic
        fun requestBanner(smaatoBa: BannerSmaato) {
            // Both null and "" count as empty, and the method returns before any view is created.
            if (TextUtils.isEmpty(smaatoBa.adid)) {
                EncodedStrings.decode(5478210292357910496L)
                val adConfig = AppConfigHolder.getAppConfigInstance()
                if (adConfig.config != null) {
                    App.instance
                }
                smaatoBa.loader.load(smaatoBa.request)
                return
            }
            val myBanner = BannerView(smaatoBa.activity)
            // Stored before loadAd so that onDestroy can release the view even while the load is
            // still in flight.
            smaatoBa.smaatoBanner = myBanner
            myBanner.setEventListener(SmaatoBannerListener())
            // isBanner true requests 320x50; false requests the 300x250 medium rectangle.
            myBanner.loadAd(
                smaatoBa.adid,
                if (smaatoBa.isBanner)
                    BannerAdSize.XX_LARGE_320x50
                else
                    BannerAdSize.MEDIUM_RECTANGLE_300x250
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only smaatoBanner is destroyed here.
        if (smaatoBanner != null) {
            smaatoBanner!!.destroy()
        }
        smaatoBanner = null
    }
}
