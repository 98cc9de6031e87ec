package com.mx.evnelia.pro.adplatform.nativead

import android.app.Activity
import android.text.TextUtils
import adplatform.cache.PlatformMessageCache
import app.handlers.AppCallback
import app.listener.CategoryLoadAction
import com.mx.evnelia.pro.statistics.utils.action.Action1
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class NativeCustom(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : BaseNativeUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Cleared in onDestroy after the base cleanup runs.
     */
    @JvmField
    var platformMessage: PlatformMessage? = null
    override fun onDestroy() {
        super.onDestroy()
        // Only the reference is dropped here; no release call is made on the message.
        platformMessage = null
    }

    /**
     * Fetches the house ad's message on the UI thread: CategoryLoadAction caches its media and
     * AdActionDispatcher renders it; AppCallback moves the request on after an error. Without an
     * ad id the request moves to the next network at once.
     */
    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread {
            if (TextUtils.isEmpty(adid)) {
                loader.loadAd(request)
                return@postRunOnUiThread
            }
            val onError = AppCallback(this)
            @Suppress("UNCHECKED_CAST")
            PlatformMessageCache.fetchMessage(adid, CategoryLoadAction(this, onError) as Action1<PlatformMessage>, onError as Action1<Throwable>)
        }
    }
}
