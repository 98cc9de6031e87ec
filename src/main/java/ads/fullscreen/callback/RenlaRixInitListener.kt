/*
 * Starts interstitial loading for a FullRenlaRix once its SDK initializes and sets
 * AdManager.initialized; on an init error the request is passed back to fuse.loader, and any
 * exception is printed.
 */
package ads.fullscreen.callback

import app.ads3.DebugUtils
import app.core.AdManager
import app.strings2.StringDecoder2
import com.renlarix.sdk.SdkInitListener
import com.mx.evnelia.pro.adplatform.full.FullRenlaRix

class RenlaRixInitListener(private val fuse: FullRenlaRix) : SdkInitListener {
    override fun onInitError() {
        DebugUtils.log(StringDecoder2.decode(-41839422961148L))

        try {
            fuse.loader.loadAd(fuse.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInitSuccess() {
        AdManager.initialized = true
        fuse.loadInterstitial()
    }
}
