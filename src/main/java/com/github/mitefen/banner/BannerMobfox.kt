/*
 * Drives a Mobfox SDK banner for BaseBannerUtils. load posts initBanner to the UI thread.
 * initBanner either returns the request to the loader when there is no adid, or initialises the
 * SDK and creates and loads a banner sized for the banner or the larger format. onDestroy releases
 * that banner through the SDK, and pause and resume are forwarded to the SDK for the activity.
 */
package com.github.mitefen.banner

import ads.AdBannerHost
import ads.AdConfig2
import android.app.Activity
import android.text.TextUtils
import android.widget.FrameLayout
import appconfig.AppConfigHolder
import codec.EncodedStrings
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.utils.DisplayUtils
import com.mobfox.android.MobfoxSDK
import com.mx.evnelia.pro.App

class BannerMobfox
 constructor(activity: Activity, tag: String, adid: String, adsStatus: AdsStatus, callback: AdBannerHost, config: AdConfig2)
    : BaseBannerUtils(activity, tag, adid, adsStatus, callback, config) {

    // Created fresh by each initBanner call that has an adid; it is not attached to anything here.
    var parentLayut: FrameLayout? = null
    var mobfoxBanner: MobfoxSDK.MFXBanner? = null
    var isFirstShow = false

    override fun onDestroy() {
        super.onDestroy()
        val banner = mobfoxBanner
        if (banner != null) {
            // The release goes through the SDK, and clearing the field makes a second onDestroy a
            // no-op.
            MobfoxSDK.releaseBanner(banner)
            mobfoxBanner = null
        }
    }

    override fun onPause() {
        super.onPause()
        MobfoxSDK.onPause(activity)
    }

    override fun onResume() {
        super.onResume()
        MobfoxSDK.onResume(activity)
    }

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread { initBanner(this) }
    }

    companion object {
        @JvmStatic
        fun initBanner(mobfox: BannerMobfox) {
            // With an empty or null adid no Mobfox banner is created, and the request goes
            // straight back to the loader.
            if (TextUtils.isEmpty(mobfox.adid)) {
                EncodedStrings.get(5478227751399968736L)
                if (AppConfigHolder.get().isDebug != null) {
                    App.instance
                }
                mobfox.loader.load(mobfox.request)
            } else {
                try {
                    // An init failure is printed and ignored, and banner creation still goes
                    // ahead.
                    MobfoxSDK.init(mobfox.activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The size is 320x50 dp when isBanner is set, and 300x250 dp otherwise, converted
                // to pixels for the activity.
                val w = DisplayUtils.dpToPx(mobfox.activity, if (mobfox.isBanner) 320 else 300)
                val h = DisplayUtils.dpToPx(mobfox.activity, if (mobfox.isBanner) 50 else 250)
                mobfox.parentLayut = FrameLayout(mobfox.activity)

                mobfox.mobfoxBanner = MobfoxSDK.createBanner(mobfox.activity, w, h, mobfox.adid, BannerMobfoxListener())
                // The banner is created and then loaded in the same UI-thread call.
                MobfoxSDK.loadBanner(mobfox.mobfoxBanner)
            }
        }
    }
}
