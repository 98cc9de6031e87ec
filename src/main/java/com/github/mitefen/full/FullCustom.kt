/*
 * Shows a custom full-screen ad by passing this object to AdPlatformFullActivity through a static
 * field and then starting that activity. load() posts a FullCustomLoadTask to the UI thread
 * through StatManager. show() goes ahead only while the instance is not destroyed and
 * platformMessage is set. onDestroy() clears platformMessage, so any later show() returns early.
 */
package com.github.mitefen.full

import adcore.AdBannerHost
import adcore.AdConfig2
import android.app.Activity
import android.content.Intent
import appconfig.AppConfigHolder
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.beans.PlatformMessage
import com.github.mitefen.custom.full.AdPlatformFullActivity
import com.mx.evnelia.pro.App
import strings.EncodedStrings

class FullCustom(
    activity: Activity,
    adid: String,
    page: String,
    status: AdsStatus,
    adBannerHost: AdBannerHost,
    adConfig: AdConfig2
) : BaseFullUtils(activity, adid, page, status, adBannerHost, adConfig) {

    var platformMessage: PlatformMessage? = null
    var urlMapping: MutableMap<String, String>? = null

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread(FullCustomLoadTask(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        platformMessage = null
    }

    override fun show() {
        if (isDestroy || platformMessage== null){
            "${EncodedStrings.decode(5478324478358441952L)}$isDestroy${EncodedStrings.decode(5478324431113801696L)}$platformMessage"
            if (AppConfigHolder.instance.current().appConfig != null) {
                App.instance
            }
            return
        }
        // This is set before the launch so the new AdPlatformFullActivity can read this instance
        // from the static field; that field keeps a reference to this object.
        AdPlatformFullActivity.currentCustom = this
        val intent =
            Intent(activity, AdPlatformFullActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        try {
            // The launch is skipped when the host activity is already destroyed; any other
            // exception from startActivity is caught and only printed.
            if (!activity.isDestroyed){
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
