/*
 * Serves a house banner message through the waterfall: load() posts a BannerCustomLoadRunnable for
 * this adapter to the UI thread. The fetched message stays in platformMessage until onDestroy
 * clears it.
 */
package com.mx.evnelia.pro.adplatform.banner

import android.app.Activity
import android.text.TextUtils
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import com.renlarix.sdk.BannerCustomLoadRunnable
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class BannerCustom(
    activity: Activity, page: String, adid: String,
    adsStatus: LogStatus, loader: AdLoader3, request: AdDispatcher,
) :
    BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Null before a message arrives and again after onDestroy.
     */
    @JvmField
    var platformMessage: PlatformMessage? = null

    override fun onDestroy() {
        super.onDestroy()
        platformMessage = null
    }

    /**
     * The house message is fetched on the UI thread by BannerCustomLoadRunnable, and
     * BannerMessageAction renders it.
     */
    override fun load() {
        StatManager.getInstance().postRunOnUiThread(BannerCustomLoadRunnable(this, 1))
    }
}
