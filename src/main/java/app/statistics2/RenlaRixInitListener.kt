/*
 * Reacts to RenlaRix SDK initialisation for one banner. On success it sets StatManager's init flag
 * and then loads the banner. On failure it logs a string-table message and has the banner's loader
 * log the request, printing any exception.
 */
package app.statistics2

import com.renlarix.sdk.SdkInitListener
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.platform.banner.BannerRenlaRix
import com.mx.evnelia.pro.statistics.utils.L
import app.strings2.StringTable

/**
 * Listens for the RenlaRix SDK initialisation of a BannerRenlaRix banner
 */
class RenlaRixInitListener(
    val banner: BannerRenlaRix
) : SdkInitListener {
    override fun onInitError() {
        L.log(StringTable.lookup(-4160240510L))
        try {
            banner.loader.logEvent(banner.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInitSuccess() {
        StatManager.isRenlaRixInit = true
        banner.loadBanner()
    }
}
