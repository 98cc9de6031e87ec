package app.core

import android.os.Handler
import android.os.Looper
import com.mx.evnelia.pro.statistics.api.StatManager
import kotlin.LazyThreadSafetyMode

internal class AdManager {
    @JvmField
    var platform: AdPlatform? = null
    @JvmField
    var isInterstitialEnabled: Boolean = false
    @JvmField
    var isRewardedEnabled: Boolean = false
    @JvmField
    var flagOne = false
    @JvmField
    var flagTwo = false
    @JvmField
    var flagThree = false
    @JvmField
    var flagFive = false
    @JvmField
    var flagSix = false
    @JvmField
    var flagSeven = false
    @JvmField
    var flagEight = false
    @JvmField
    var flagFour = false
    @JvmField
    var flagNine = false
    @JvmField
    var flagTen = false
    @JvmField
    var flagEleven = false
    @JvmField
    var flagTwelve = false
    @JvmField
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
