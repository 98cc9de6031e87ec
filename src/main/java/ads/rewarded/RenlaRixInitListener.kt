/*
 * Continues a RenlaRix rewarded load once the SDK has initialized. On success it sets the global
 * AdManager.initialized flag and loads the ad. On error it hands the request back to the loader
 * and prints any exception.
 */
package ads.rewarded

import com.renlarix.sdk.SdkInitListener
import app.core.AdManager
import app.ads3.DebugUtils
import app.strings2.StringDecoder2
import com.mx.evnelia.pro.adplatform.rewarded.RewardedRenlaRix

class RenlaRixInitListener(val rewardedRenlaRix: RewardedRenlaRix) : SdkInitListener {
    override fun onInitError() {
        DebugUtils.log(StringDecoder2.decode(-92932353914364L))
        try {
            rewardedRenlaRix.loader.loadAd(
                rewardedRenlaRix.request
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInitSuccess() {
        AdManager.initialized = true
        rewardedRenlaRix.loadRewardedAd()
    }
}
