/*
 * Handles the result of an AdMob app-open load for one OpenAdmob. On failure it drops the ad and
 * falls back to the host loader. On success it stamps loadTime, caches the instance by adid,
 * attaches the full-screen and paid-event listeners, then tells the request's callback unless the
 * activity or instance was destroyed in the meantime.
 */
package com.github.mitefen.open

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.mx.evnelia.pro.App
import config.AppConfigHolder
import strings.EncodedStrings
import listeners.PaidEventListener

class LoadCallback(val admob: OpenAdmob) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        EncodedStrings.decode(5478232686317391840L) + error.message
        if (AppConfigHolder.getInstance().adConfig != null) {
            App.instance
        }
        admob.admobOpenAd = null
        admob.onDestroy()
        try {
            admob.loader.fallback(admob.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)

        admob.loadTime = System.currentTimeMillis()
        // Caching happens before the destroyed check, so OpenAdmob.onDestroy finds the entry and
        // keeps admobOpenAd.
        OpenAdmob.cache[admob.adid] = admob

        ad.fullScreenContentCallback = FullScreenCallback(admob)

        admob.admobOpenAd = ad
        admob.admobOpenAd?.setOnPaidEventListener(PaidEventListener(admob, 0))


        if (admob.activity.isDestroyed || admob.isDestroy) {
            admob.onDestroy()
            EncodedStrings.decode(5478232866706018272L)
            if (AppConfigHolder.getInstance().adConfig != null) {
                App.instance
            }
            return
        } else {
            EncodedStrings.decode(5478232806576476128L)
            if (AppConfigHolder.getInstance().adConfig != null) {
                App.instance
            }
        }
        admob.request.callback?.onAdLoaded(
            admob,
            null,
            admob.page
        )


    }


}
