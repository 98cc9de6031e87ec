package com.mx.evnelia.pro.adplatform.banner

import android.app.Activity
import android.text.TextUtils
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

/**
 * Custom source that fetches an app wall message instead of a view. onAdLoaded is never called
 * here.
 */
class BannerCustom(
    activity: Activity, page: String, adid: String,
    adsStatus: LogStatus, loader: AdLoader3, request: AdDispatcher,
) :
    BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {
    var platformMessage: PlatformMessage? = null

    override fun onDestroy() {
        super.onDestroy()
        platformMessage = null
    }

    override fun load() {
        StatManager.getInstance()
            .postRunOnUiThread(Runnable {
                // An empty adid passes the request back to the loader and skips the platform call.
                if (TextUtils.isEmpty(adid)) {
                    loader.loadAd(request)
                    return@Runnable
                }
                PlatformManager.getInstance().loadAppWall(adid, activity, object : ResourceCallback {
                    // Success marks the request filled, keeps the message, notifies the loader,
                    // then cancels the timeout. No delay runnable is added.
                    override fun onSuccess(p0: PlatformMessage?) {
                        request.onAdFilled()
                        platformMessage = p0
                        loader.adIdLoaded()
                        cancelTimeout()
                    }

                    // Failures go through the base onAdFailed with the platform's message.
                    override fun onFailed(s: String?) {
                        onAdFailed(AdPlatform.UNKNOWN_ERROR, s)
                    }
                })
            })
    }
}
