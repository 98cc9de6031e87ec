/*
 * Reacts to RenlaRix SDK initialization for one NativeRenlaRix: success marks AdManager
 * initialized and starts its load, while failure logs and passes its request straight to its
 * loader, printing any exception.
 */
package ads.nativead

import app.ads3.DebugUtils
import app.core.AdManager
import app.strings2.StringDecoder2
import com.renlarix.sdk.SdkInitListener
import com.mx.evnelia.pro.adplatform.nativead.NativeRenlaRix

class RenlaRixInitListener(val fuse: NativeRenlaRix) : SdkInitListener {
    override fun onInitError() {
        DebugUtils.log(StringDecoder2.decode(-62223337747964L))
        try {
            fuse.loader.loadAd(fuse.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInitSuccess() {
        // Set before load() so anything checking AdManager.initialized during that load already
        // sees true.
        AdManager.initialized = true
        fuse.load()
    }
}
