package app.ads.nativeinit

import com.renlarix.sdk.SdkInitListener
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.platform.nativead.NativeRenlaRix
import com.mx.evnelia.pro.statistics.utils.L
import app.strings2.StringTable

class NativeRenlaRixInitListener(val nativeRenlaRix: NativeRenlaRix):SdkInitListener {
    override fun onInitError() {
        L.log(StringTable.decode(-3195320941438L))
        // The failure is still logged through the loader, and any exception is swallowed, so a
        // failed SDK init never crashes the caller.
        try {
            nativeRenlaRix.loader.logEvent(nativeRenlaRix.request)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * The flag is set before requesting, so code that checks StatManager.isRenlaRixInit while
     * the ad loads sees it as true.
     */
    override fun onInitSuccess() {
        StatManager.isRenlaRixInit = true
        nativeRenlaRix.requestAd()
    }
}
