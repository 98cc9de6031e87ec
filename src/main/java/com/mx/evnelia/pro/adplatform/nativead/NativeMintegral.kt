/*
 * Loads one Mintegral native ad for a placement and releases its handler together with the
 * placement. load runs on the UI thread, and an empty ad id sends the request straight to the next
 * network. Any other id builds an MBNativeHandler from the request's rule key and the ad id,
 * stores it in mNativeHandle, attaches the ad and tracking listeners, and starts the load.
 */
package com.mx.evnelia.pro.adplatform.nativead

import android.app.Activity
import android.text.TextUtils
import ads.nativead.MintegralTrackingListener
import ads.nativead.NativeMintegralAdListener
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
     * Set only when load gets past the ad-id check; onDestroy releases it if it is present.
     */
    @JvmField
    var mNativeHandle: MBNativeHandler? = null
    override fun onDestroy() {
        super.onDestroy()
        if (null != mNativeHandle) {
            // Skipped when no handler was created, for example when adid was empty.
            mNativeHandle!!.release()
        }
    }

    /**
     * Asks Mintegral for one native ad on the UI thread: NativeMintegralAdListener renders it into
     * the placement's template. Without an ad id the request moves to the next network.
     */
    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread {
            if (TextUtils.isEmpty(adid)) {
                loader.loadAd(request)
                return@postRunOnUiThread
            }
            // A null ruleKey is passed as an empty string, so getNativeProperties never receives
            // null.
            val handler = MBNativeHandler(MBNativeHandler.getNativeProperties(request.ruleKey ?: "", adid), activity)
            mNativeHandle = handler
            handler.setAdListener(NativeMintegralAdListener(this))
            handler.setTrackingListener(MintegralTrackingListener())
            handler.load()
        }
    }
}
