/*
 * Shows the platform's own full-screen ad by opening AdPlatformFullActivity. load posts
 * AdLoadRunnable to the UI thread. platformMessage and urlMapping are public fields that this
 * class only reads or clears. show needs platformMessage set and the wrapper not destroyed.
 */
package com.mx.evnelia.pro.adplatform.full

import android.app.Activity
import android.content.Intent
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.ads3.DebugUtils
import app.strings2.StringDecoder2
import app.ui.tasks.AdLoadRunnable
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage
import com.mx.evnelia.pro.adplatform.custom.full.AdPlatformFullActivity
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class FullCustom(
    activity: Activity, page: String, adid: String,
    adsStatus: LogStatus, loader: AdLoader3, request: AdDispatcher
) : BaseFullUtils(
    activity, page, adid, adsStatus, loader, request
) {
    @JvmField
    var platformMessage: PlatformMessage? = null
    @JvmField
    var urlMapping: Map<String, String>? = null

    override fun onDestroy() {
        super.onDestroy()
        platformMessage = null
    }

    override fun show() {
        // Showing after destroy, or before platformMessage is set, only logs both values and
        // returns.
        if (isDestroy || platformMessage == null) {
            DebugUtils.log(StringDecoder2.decode(-32235876087292L) + isDestroy + StringDecoder2.decode(-32283120727548L) + platformMessage)
            return
        }
        // The wrapper reaches the new screen through the static adData field rather than the
        // intent. It must be assigned before the launch, and a later show replaces it.
        AdPlatformFullActivity.adData = this
        val intent = Intent(activity, AdPlatformFullActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // A destroyed activity does not launch the screen, and a failed launch is only
            // printed.
            if (!activity.isDestroyed) activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread(AdLoadRunnable(this, 2))
    }

}
