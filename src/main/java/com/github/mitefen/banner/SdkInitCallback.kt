/*
 * Handles the RenlaRix SDK init result for one banner. On success it sets the shared
 * AppConfigHolder.sdkInitialized flag and starts that banner's loadBanner. On failure it hands the
 * banner's request to loader.load and swallows any exception.
 */
package com.github.mitefen.banner

import appconfig.AppConfigHolder
import com.renlarix.sdk.SdkInitListener
import com.mx.evnelia.pro.App
import strings.EncodedStrings

/**
 * Connects the RenlaRix SDK startup result to one BannerRenlaRix instance.
 */
class SdkInitCallback(val fuse: BannerRenlaRix) : SdkInitListener {
    override fun onInitSuccess() {
        AppConfigHolder.sdkInitialized = true
        // Calls loadBanner directly on the thread that delivers this callback, not through load's
        // UI-thread post.
        fuse.loadBanner()
    }

    override fun onInitError() {
        EncodedStrings.decode(5478204829159509984L)
        val adConfig = AppConfigHolder.getAppConfigInstance()
        if (adConfig.config != null) {
            App.instance
        }
        try {
            fuse.loader.load(fuse.request)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }
}
