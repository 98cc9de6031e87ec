/*
 * Wraps a Mobfox interstitial as a full-screen ad unit. load posts createAndLoad to the UI thread.
 * With no ad id set, createAndLoad hands the request back to the loader. Otherwise it initialises
 * the SDK, creates the interstitial with a FullMobfoxListener, starts the timeout and loads the
 * ad. onDestroy cancels the timeout and releases the interstitial.
 */
package com.github.mitefen.full

import android.app.Activity
import android.text.TextUtils
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.mobfox.android.MobfoxSDK
import com.mx.evnelia.pro.App
import adcore.AdBannerHost
import adcore.AdConfig2
import appconfig.AppConfigHolder
import strings.EncodedStrings

class FullMobfox(activity: Activity, page: String, adid: String, adsStatus: AdsStatus, host: AdBannerHost, request: AdConfig2) : BaseFullUtils(activity, page, adid, adsStatus, host, request) {
    var mobfoxFull: MobfoxSDK.MFXInterstitial? = null
    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        val interstitial = mobfoxFull
        if (interstitial != null) {
            MobfoxSDK.releaseInterstitial(interstitial)
            // Clearing the field makes a second onDestroy skip the release.
            mobfoxFull = null
        }
    }

    override fun show() {
        // 展示控制不做
        MobfoxSDK.showInterstitial(mobfoxFull)
    }

    override fun load() {
        checkNotNull(StatManager.getInstance()).postRunOnUiThread(Runnable { createAndLoad(this@FullMobfox) })
    }

    companion object {
        @JvmStatic
        fun createAndLoad(AdMobfox: FullMobfox) {
            // With a null or empty ad id, the SDK is never touched and no timeout starts. The
            // request goes straight back to the loader.
            if (TextUtils.isEmpty(AdMobfox.adid)) {
                EncodedStrings.decode(5478341387644686304L)
                if (AppConfigHolder.getInstance().config != null) {
                    App.instance
                }
                AdMobfox.loader.load(AdMobfox.request)
                return
            }
            try {
                // An init exception is printed and ignored. Creation and loading still go ahead.
                MobfoxSDK.init(AdMobfox.activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AdMobfox.mobfoxFull = MobfoxSDK.createInterstitial(AdMobfox.activity, AdMobfox.adid, FullMobfoxListener())
            AdMobfox.startTimeout()
            MobfoxSDK.loadInterstitial(AdMobfox.mobfoxFull)
        }
    }
}
