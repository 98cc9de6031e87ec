package app.core

import android.os.Handler
import android.os.Looper
import com.mx.evnelia.pro.statistics.api.StatManager
import kotlin.LazyThreadSafetyMode

internal class AdManager {
    var platform: AdPlatform? = null
    var isInterstitialEnabled: Boolean = false
    var isRewardedEnabled: Boolean = false
    var flagOne = false
    var flagTwo = false
    var flagThree = false
    var flagFive = false
    var flagSix = false
    var flagSeven = false
    var flagEight = false
    var flagFour = false
    var flagNine = false
    var flagTen = false
    var flagEleven = false
    var flagTwelve = false
    var flagThirteen = false

    val lifecycleCallbacks = AdActivityLifecycle()
    val skipButtonId: Int = Int.Companion.MAX_VALUE
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Hands the ad layer its platform and turns each network's branch of AdLoader3 on as
     * StatManager.init marked its SDK present: flagTwo AdMob, flagFour and isRewardedEnabled MAX,
     * isInterstitialEnabled ironSource, flagNine Mintegral, flagTen InMobi,
     * flagEleven Vungle, flagTwelve RenlaRix, flagThirteen AdColony. Registers the callbacks that
     * put the skip button on MAX's full-screen ads. StatManager names no Unity SDK, so flagSeven
     * (Unity) stays off.
     */
    fun init(platform: AdPlatform) {
        this.platform = platform
        val stat = StatManager.getInstance()
        flagTwo = stat.hasAdmobSDK
        flagFour = stat.hasMax
        isRewardedEnabled = stat.hasMax
        isInterstitialEnabled = stat.hasIronSourceSDK
        flagNine = stat.hasMintegralSDK
        flagTen = stat.hasInmobiSDK
        flagEleven = stat.hasVungleSDK
        flagTwelve = stat.hasRenlaRixSDK
        flagThirteen = stat.hasAdcolonySDK
        platform.application?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    companion object {
        val lazyInstance: Lazy<AdManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdManager() }

        /** Set once RenlaRix's SDK reports its init done; later RenlaRix loads skip the init. */
        @JvmField
        var initialized: Boolean = false
        @JvmStatic
        fun getInstance(): AdManager  = lazyInstance.value
    }
}
