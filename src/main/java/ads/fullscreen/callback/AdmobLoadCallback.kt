/*
 * Receives the outcome of one AdMob interstitial load for a FullAdmob wrapper. A failure clears
 * the wrapper's ad, tears the wrapper down and, unless it has timed out, asks its loader to load
 * the same request again. A success attaches an AdmobFullCallback for show events. The ad is kept
 * only while the activity and wrapper are alive and not timed out; in that case loading is marked
 * finished, the timeout is cancelled and the wrapper is reported to the request's callback.
 */
package ads.fullscreen.callback

import app.ads3.DebugUtils
import app.core.AdManager
import app.strings2.StringDecoder2
import com.github.dranorix.activity.PaymentAndAdEventHandler
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.mx.evnelia.pro.adplatform.full.FullAdmob

class AdmobLoadCallback(@JvmField val fullAd: FullAdmob) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(e: LoadAdError) {
        super.onAdFailedToLoad(e)
        DebugUtils.refreshDebugState(StringDecoder2.decode(-31200788968956L) + e.message)
        //失败状态重置
        fullAd.admobFullAd = null
        // Teardown comes before the timeout check, so a failed wrapper is cleaned up even when no
        // retry follows.
        fullAd.onDestroy()

        if (fullAd.isTimeout) return
        try {
            // The retry reuses the same request object; loader exceptions are printed and
            // swallowed, so this SDK callback returns normally.
            fullAd.loader.loadAd(fullAd.request)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        super.onAdLoaded(ad)
        // The show callback is set before the liveness check, so an ad that is then discarded
        // still carries it.
        ad.fullScreenContentCallback = AdmobFullCallback(fullAd)
        if (!fullAd.activity.isDestroyed && !fullAd.isDestroy && !fullAd.isTimeout) {
            fullAd.admobFullAd = ad
            // The paid-event handler is attached to the stored ad, with the constant 1 passed
            // alongside the wrapper.
            fullAd.admobFullAd?.onPaidEventListener = PaymentAndAdEventHandler(fullAd, 1)
            fullAd.finishLoad = true
            // finishLoad is set and the timeout cancelled before the request callback runs, so the
            // receiver gets a wrapper already marked as loaded.
            fullAd.cancelTimeout()
            // debug text is decoded but not logged
            StringDecoder2.decode(-31076234917372L)
            if (AdManager.getInstance().platform?.isDebug() == true) {

            }
            fullAd.request.callback?.let { callback ->
                fullAd.adsStatus
                val page = fullAd.page
                fullAd.adid
                // The null argument means no error accompanies this successful load.
                callback.onAdLoaded(fullAd, null, page)
            }

        } else {
            // An ad that arrives after the activity is gone, the wrapper is destroyed or the
            // timeout has hit is not stored; the wrapper is torn down instead and no callback
            // fires.
            fullAd.onDestroy()
            StringDecoder2.decode(-31016105375228L)
            if (AdManager.getInstance().platform?.isDebug() == true) {

            }
        }
    }
}
