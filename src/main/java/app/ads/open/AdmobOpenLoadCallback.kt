/*
 * Receives the AdMob app-open load result for an OpenAdmob. A success stores the ad, attaches its
 * full-screen and paid-event listeners and caches the OpenAdmob under its adid. A failure tears
 * the holder down and asks the loader to try again with the same request.
 */
package app.ads.open

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.mx.evnelia.pro.adplatform.open.OpenAdmob
import app.misc.tasks.CallbackDispatcher
import app.ads3.AdCallback
import app.ads3.DebugUtils
import app.core.AdManager
import app.strings2.StringDecoder2

/**
 * 加载
 */
class AdmobOpenLoadCallback(private val admob: OpenAdmob) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        super.onAdLoaded(appOpenAd)

        // loadTime is stamped first, so the cached entry carries the moment it loaded.
        admob.loadTime = System.currentTimeMillis()
        OpenAdmob.cache.put(admob.adid, admob)
        // The listeners are attached even when the holder is torn down just below.
        appOpenAd.setFullScreenContentCallback(AdmobOpenFullScreenCallback(admob))
        admob.admobOpenAd = appOpenAd
        admob.admobOpenAd?.setOnPaidEventListener(CallbackDispatcher(admob))

        // If the activity or the holder was destroyed during loading, the ad is released instead
        // of being handed to the caller, while the cache entry put above remains.
        if (admob.activity.isDestroyed || admob.isDestroy) {
            admob.onDestroy()
            // The decoded debug message is built but not printed
            StringDecoder2.decode(-65560527336956L)
            AdManager.getInstance().platform?.isDebug()
        } else {
            StringDecoder2.decode(-65620656879100L)
            AdManager.getInstance().platform?.isDebug()
            val callback: AdCallback? = admob.request.callback
            if (callback != null) {
                admob.adsStatus
                val page = admob.page
                admob.adid
                callback.onAdRendered(admob, null, page)
            }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        DebugUtils.log(StringDecoder2.decode(-65740915963388L) + loadAdError.message)
        admob.admobOpenAd = null
        admob.onDestroy()
        try {
            // The retry reuses the same request. Any exception from the loader is printed and
            // swallowed, so no failure reaches the callback from here.
            admob.loader.loadAd(admob.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
