package com.mx.evnelia.pro.adplatform.nativead

import android.app.Activity
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import com.mbridge.msdk.out.MBNativeHandler
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class NativeMintegral(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : BaseNativeUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Public so the handler can be set from outside; onDestroy releases it.
     */
    @JvmField
    var mNativeHandle: MBNativeHandler? = null
    override fun onDestroy() {
        super.onDestroy()
        // Releases the handler after the base cleanup; skipped when no handler was assigned.
        if (null != mNativeHandle) {
            mNativeHandle!!.release()
        }
    }

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread { mNativeHandle }
    }
}
