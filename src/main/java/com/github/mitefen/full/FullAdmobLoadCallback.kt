/*
 * Handles the AdMob interstitial load result for one FullAdmob. On success it attaches content and
 * paid-event callbacks and keeps the ad only if the activity and wrapper are alive and no timeout
 * fired. It then cancels the timeout and reports the load. On failure it clears the ad, destroys
 * the wrapper and retries through the loader unless the timeout fired.
 */
package com.github.mitefen.full

import adtasks.AdmobPaidListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.mx.evnelia.pro.App
import config.AppConfigHolder
import strings.EncodedStrings

class FullAdmobLoadCallback(private val admob: FullAdmob) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        // The content callback is attached before the validity check, so even an ad that is then
        // discarded carries it.
        interstitialAd.fullScreenContentCallback = FullAdmobContentCallback(admob)
        if (admob.activity.isDestroyed || admob.isDestroy || admob.isTimeout) {
            admob.onDestroy()
            EncodedStrings.decode(5478341215845994464L)
            if (AppConfigHolder.instance.state.adViewProvider != null)App.instance
            return
        }
        admob.admobFullAd = interstitialAd
        admob.admobFullAd?.setOnPaidEventListener(AdmobPaidListener(admob))

        admob.isFinishLoad = true
        admob.cancelTimeout()

        EncodedStrings.decode(5478341155716452320L)
        if (AppConfigHolder.instance.state.adViewProvider != null)App.instance

        admob.request.callback?.run { onAdLoaded(admob, null, admob.page) }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)

        EncodedStrings.decode(5478341031162400736L) + adError.message
        if (AppConfigHolder.instance.state.adViewProvider != null)App.instance

        admob.admobFullAd = null

        admob.onDestroy()
        if (admob.isTimeout) {
            return
        }
        try {
            // Errors from the retry are caught and printed, so they never escape this SDK
            // callback.
            admob.loader.retry(admob.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
