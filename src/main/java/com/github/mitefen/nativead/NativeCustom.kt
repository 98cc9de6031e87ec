/*
 * Native ad instance whose load() posts a CustomAdLoadTask, built with this instance and the
 * number 2, to StatManager's UI-thread runner. onDestroy clears the held PlatformMessage after the
 * base teardown.
 */
package com.github.mitefen.nativead

import customload.CustomAdLoadTask
import android.app.Activity
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.beans.PlatformMessage
import adbase.AdBannerHost
import adbase.AdConfig2

class NativeCustom(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    host: AdBannerHost,
    builder: AdConfig2
) : BaseNativeUtils(
    activity,
    page,
    adid,
    adsStatus,
    host,
    builder
) {
    /**
     * Nothing in this class sets this field; onDestroy returns it to null.
     */
    var platformMessage: PlatformMessage? = null

    override fun onDestroy() {
        super.onDestroy()
        platformMessage = null
    }

    override fun load() {
        StatManager
            .getInstance()
            .postRunOnUiThread(CustomAdLoadTask(this, 2))
    }
}
