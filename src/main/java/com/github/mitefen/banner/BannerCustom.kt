/*
 * Banner variant that holds a PlatformMessage instead of an AdView. load posts a CustomLoadTask
 * (with argument 0) to the UI thread through StatManager, and onDestroy clears the message after
 * base cleanup.
 */
package com.github.mitefen.banner

import customtask.CustomLoadTask
import android.app.Activity
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.beans.PlatformMessage
import adcore.AdBannerHost
import adcore.AdConfig2

class BannerCustom constructor(activity: Activity, page: String, adid: String, adsStatus: AdsStatus, host: AdBannerHost, request: AdConfig2) : BaseBannerUtils(activity, page, adid, adsStatus, host, request) {

    var platformMessage: PlatformMessage? = null

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference after base cleanup leaves platformMessage null for any code that
        // checks it after destroy.
        this.platformMessage = null
    }

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread(CustomLoadTask(this, 0))
    }
}
