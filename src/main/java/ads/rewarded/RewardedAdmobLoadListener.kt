/*
 * Receives the outcome of an AdMob rewarded-ad load for a RewardedAdmob holder. A failure destroys
 * the holder and, unless it already timed out, asks the holder's loader to load the same request
 * again. A success is kept only while the activity and holder are alive and the timeout has not
 * fired. The ad then gets a paid-event listener and the full-screen callback given to this class,
 * the timeout is cancelled, and the request callback learns the ad is rendered.
 */
package ads.rewarded

import app.ads3.DebugUtils
import app.core.AdManager
import app.strings2.StringDecoder2
import com.applovin.exoplayer2.a.AdPlatformCallbacks
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.mx.evnelia.pro.adplatform.rewarded.RewardedAdmob

class RewardedAdmobLoadListener(val admob: RewardedAdmob, val callback: FullScreenContentCallback)
    : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(e: LoadAdError) {
        super.onAdFailedToLoad(e)
        DebugUtils.log(StringDecoder2.decode(-80631567578620L)+e)
        admob.onDestroy()
        // Once the timeout has fired, no retry is made; a retry that throws is printed and
        // swallowed.
        if (admob.isTimeout) {
            return
        }
        try {
            admob.loader.loadAd(admob.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        StringDecoder2.decode(-80412524246524L)
        val platform = AdManager.getInstance().platform
        if (platform != null) {
            val debug = platform.isDebug()
        }
        if (admob.activity.isDestroyed || admob.isDestroy || admob.isTimeout) {
            admob.onDestroy()
            StringDecoder2.decode(-80502718559740L)
            val platform = AdManager.getInstance().platform
            if (platform != null) {
                val debug = platform.isDebug()
            }
            return
        }
        // The ad is stored before its listeners are attached, so the holder's reference and the
        // attached callbacks belong to the same ad.
        admob.rewardedAd = ad
        // paid-event listener bound to this ad
        admob.rewardedAd?.onPaidEventListener = AdPlatformCallbacks(admob, 3)
        admob.rewardedAd!!.fullScreenContentCallback = callback
        admob.finishLoad = true
        admob.cancelTimeout()
        admob.request.callback?.onAdRendered(admob, null, admob.page)
    }
}
