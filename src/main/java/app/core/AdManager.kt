package app.core

import android.os.Handler
import android.os.Looper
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

    val lifecycleCallbacks = AdActivityLifecycle()
    val skipButtonId: Int = Int.Companion.MAX_VALUE
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    companion object {
        val lazyInstance: Lazy<AdManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdManager() }

        var initialized: Boolean = false
        fun getInstance(): AdManager  = lazyInstance.value
    }
}
