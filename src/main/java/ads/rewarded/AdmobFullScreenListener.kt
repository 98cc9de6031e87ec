/*
 * Reacts to the full-screen lifecycle of a loaded AdMob rewarded ad on behalf of the RewardedAdmob
 * holder passed in. Dismissal drops the holder's ad reference. Showing writes a platform log entry
 * and records a basic statistics event tagged with the page, platform name, platform type and ad
 * id, then tells the request's callback that the ad was shown.
 */
package ads.rewarded

import app.ads3.DebugUtils
import app.core.AdManager
import app.stats.StatReporter
import app.strings2.StringDecoder2
import com.google.android.gms.ads.FullScreenContentCallback
import com.mx.evnelia.pro.adplatform.rewarded.RewardedAdmob
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType

class AdmobFullScreenListener(val admob: RewardedAdmob) : FullScreenContentCallback() {

    /** Called when fullscreen content is dismissed. */
    override fun onAdDismissedFullScreenContent() {
        DebugUtils.log(StringDecoder2.decode(-81232863000060L))
        // Clearing the reference drops the dismissed ad from the holder; in the code shown, only
        // onAdLoaded in RewardedAdmobLoadListener assigns it again.
        admob.rewardedAd = null
    }

    /** Called when fullscreen content is shown.  */
    override fun onAdShowedFullScreenContent() {
        StringDecoder2.decode(-80949395158524L)
        val platform = AdManager.getInstance().platform
        if (platform != null) {
            val debug = platform.isDebug()
        }
        val platform2 = AdManager.getInstance().platform
        if(platform2 != null) {
            // Logging and statistics happen only when AdManager has a platform, but the onAdShow
            // notification below runs either way.
            platform2.saveLog(
                StringDecoder2.decode(-81030999537148L),
                StringDecoder2.decode(-81048179406332L),
                admob.page,
                StringDecoder2.decode(-81069654242812L),
                PlatformName.getName(admob.adsStatus.name),
                StringDecoder2.decode(-81112603915772L),
                PlatformType.getName(admob.adsStatus.type),
                StringDecoder2.decode(-81146963654140L),
                StringDecoder2.decode(-81198503261692L)
            )
            StatReporter.recordEventBasic(
                admob.activity,
                admob.page,
                StringDecoder2.decode(-81224273065468L),
                PlatformName.getName(admob.adsStatus.name),
                PlatformType.getName(admob.adsStatus.type),
                admob.adid
            )
        }
        admob.request.callback?.onAdShow(admob.page)
    }
}
