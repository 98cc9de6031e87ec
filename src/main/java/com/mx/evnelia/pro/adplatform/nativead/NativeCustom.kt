package com.mx.evnelia.pro.adplatform.nativead

import android.app.Activity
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

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread { platformMessage }
    }
}
