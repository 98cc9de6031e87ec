package com.mx.evnelia.pro.adplatform.banner

import android.app.Activity
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import androidx.profileinstaller.BannerMaxLoadRunnable
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

/**
 * AppLovin MAX banner adapter. isBanner() picks BANNER, otherwise MREC.
 */
class BannerMax(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) :
    BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {

    @JvmField
    var isFirstShow: Boolean = false
    @JvmField
    var maxBanner: MaxAdView? = null
    /**
     * Holds the most recently loaded ad.
     */
    @JvmField
    var adObject: MaxAd? = null


    override fun onDestroy() {
        super.onDestroy()
        // The reference is kept after destroy. A later load replaces it.
        maxBanner?.destroy()
    }

    /**
     * The MaxAdView is built and loaded on the UI thread by BannerMaxLoadRunnable, with
     * MaxBannerListener.
     */
    override fun load() {
        StatManager.getInstance().postRunOnUiThread(BannerMaxLoadRunnable(this, 1))
    }
}
