/*
 * Answers the Mintegral native tracking callbacks without changing any ad state.
 * onInterceptDefaultLoadingDialog logs a decoded message and returns false, and each other
 * callback decodes a string and asks the current platform, if there is one, for its debug flag.
 * None of the callbacks reads its campaign, url or progress argument, so they can arrive in any
 * order or repeatedly without effect.
 */
package ads.nativead

import app.ads3.DebugUtils
import app.core.AdManager
import app.strings2.StringDecoder2
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.NativeListener

class MintegralTrackingListener : NativeListener.NativeTrackingListener {
    override fun onInterceptDefaultLoadingDialog(): Boolean {
        DebugUtils.log(StringDecoder2.decode(-60870423049724L))
        // The answer handed back to the SDK is fixed at false, whatever the campaign or SDK state.
        return false
    }

    override fun onShowLoading(campaign: Campaign?) {
        StringDecoder2.decode(-61085171414524L)
        // The safe call skips isDebug when AdManager holds no platform, so a null platform is
        // never dereferenced in any of these callbacks.
        AdManager.getInstance().platform?.isDebug()
    }

    override fun onDismissLoading(campaign: Campaign?) {
        StringDecoder2.decode(-61222610367996L)
        AdManager.getInstance().platform?.isDebug()
    }

    override fun onDownloadProgress(progress: Int) {
        StringDecoder2.decode(-60711509259772L)
        AdManager.getInstance().platform?.isDebug()
    }

    override fun onFinishRedirection(campaign: Campaign?, url: String) {
        StringDecoder2.decode(-60251947759100L)
        AdManager.getInstance().platform?.isDebug()
    }

    override fun onRedirectionFailed(campaign: Campaign?, url: String?) {
        StringDecoder2.decode(-60071559132668L)
        AdManager.getInstance().platform?.isDebug()
    }

    override fun onDownloadStart(campaign: Campaign?) {
        StringDecoder2.decode(-60415156516348L)
        AdManager.getInstance().platform?.isDebug()
    }

    override fun onDownloadFinish(campaign: Campaign?) {
        StringDecoder2.decode(-60561185404412L)
        AdManager.getInstance().platform?.isDebug()
    }


    override fun onStartRedirection(campaign: Campaign?, url: String?) {
        StringDecoder2.decode(-59912645342716L)
        AdManager.getInstance().platform?.isDebug()
    }
}
