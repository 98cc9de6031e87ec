/*
 * Connects SDK initialization to a BannerRenlaRix: on success it sets the global
 * AdManager.initialized flag and loads the banner, and on error it passes the same request to the
 * banner's loader, printing and swallowing any exception.
 */
package ads.banner.callback

import app.core.AdManager
import app.ads3.DebugUtils
import app.strings2.StringDecoder2
import com.renlarix.sdk.SdkInitListener
import com.mx.evnelia.pro.adplatform.banner.BannerRenlaRix

class RenlaRixInitListener(private val banner: BannerRenlaRix) : SdkInitListener {
    override fun onInitError() {
        DebugUtils.log(StringDecoder2.decode(-11929270711804L))
        try {
            banner.loader.loadAd(banner.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInitSuccess() {
        AdManager.initialized = true
        banner.loadBanner()
    }
}
