package app.ads.fullinit

import com.renlarix.sdk.SdkInitListener
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.platform.full.FullRenlaRix
import com.mx.evnelia.pro.statistics.utils.L
import app.strings2.StringTable

class FullRenlaRixInitListener(val fullRenlaRix: FullRenlaRix):SdkInitListener {
    override fun onInitError() {
        L.log(StringTable.decode(-1653427682174L))
        // The failure is still logged through the loader, and any exception is swallowed, so a
        // failed SDK init never crashes the caller.
        try {
            fullRenlaRix.loader.logEvent(fullRenlaRix.request)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * The flag is set before loading, so anything that reads StatManager.isRenlaRixInit during
     * the load already sees it as true.
     */
    override fun onInitSuccess() {
        StatManager.isRenlaRixInit = true
        fullRenlaRix.loadInterstitial()
    }
}
