/*
 * Handles IronSource interstitial lifecycle events for one FullIronSource wrapper and turns them
 * into calls on the wrapper's request callback. Ready marks loading finished and reports the
 * wrapper, unless the activity or wrapper is gone or the load timed out, in which case the wrapper
 * is torn down. Clicks and closes are forwarded only while the wrapper is alive, and a failed load
 * tears the wrapper down and reloads through its loader unless it has timed out. Closing also
 * removes the wrapper's impression listener from IronSource, so that listener stops receiving
 * revenue reports.
 */
package ads.fullscreen.callback

import app.ads3.DebugUtils
import app.core.AdManager
import app.stats.StatReporter
import app.strings2.StringDecoder2
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.mx.evnelia.pro.adplatform.full.FullIronSource
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType

class IronSourceInterstitialListener(@JvmField val fullAd: FullIronSource) : InterstitialListener {
    override fun onInterstitialAdReady() {
        // debug text is decoded but not logged
        StringDecoder2.decode(-35057669600764L)
        if (AdManager.getInstance().platform?.isDebug() == true) {

        }
        if (fullAd.isDestroy.not()) {
            StringDecoder2.decode(-35225173325308L)
            if (AdManager.getInstance().platform?.isDebug() == true) {

            }
            // The outer check already rules out isDestroy, so this branch is reached only through
            // a destroyed activity or a timeout.
            if (fullAd.activity.isDestroyed || fullAd.isDestroy || fullAd.isTimeout) {
                fullAd.onDestroy()
                StringDecoder2.decode(-35319662605820L)
                if (AdManager.getInstance().platform?.isDebug() == true) {

                }
            } else {
                // finishLoad is set and the timeout cancelled before the callback, so the receiver
                // sees a wrapper already marked as loaded.
                fullAd.finishLoad = true
                fullAd.cancelTimeout()
                fullAd.request.callback?.let { callback ->
                    fullAd.adsStatus
                    val page = fullAd.page
                    fullAd.adid
                    callback.onAdLoaded(fullAd, null, page)
                }
            }
        }
    }

    /**
     * Show success and open only update debug state; show counting and the onAdShow callback come
     * from the impression listener instead.
     */
    override fun onInterstitialAdShowSucceeded() =
        DebugUtils.refreshDebugState(StringDecoder2.decode(-36320389985788L))

    override fun onInterstitialAdOpened() =
        DebugUtils.refreshDebugState(StringDecoder2.decode(-35500051232252L))

    override fun onInterstitialAdClicked() {
        StringDecoder2.decode(-36032627176956L)
        if (AdManager.getInstance().platform?.isDebug() == true) {

        }
        if (fullAd.isDestroy.not()) {
            // Click logging and the stat event need a platform from AdManager, while the request
            // callback below is notified whether or not one exists.
            AdManager.getInstance().platform?.let { platform ->
                platform.saveLog(
                    StringDecoder2.decode(-36118526522876L),
                    StringDecoder2.decode(-36135706392060L),
                    fullAd.page,
                    StringDecoder2.decode(-36157181228540L),
                    PlatformName.getName(fullAd.adsStatus.name),
                    StringDecoder2.decode(-36200130901500L),
                    PlatformType.getName(fullAd.adsStatus.type),
                    StringDecoder2.decode(-36234490639868L),
                    StringDecoder2.decode(-36286030247420L)
                )
                // recordEventBasic carries no revenue value, unlike the event sent on impression.
                StatReporter.recordEventBasic(
                    fullAd.activity,
                    fullAd.page,
                    StringDecoder2.decode(-36311800051196L),
                    PlatformName.getName(fullAd.adsStatus.name),
                    PlatformType.getName(fullAd.adsStatus.type),
                    fullAd.adid
                )
            }
            fullAd.request.callback?.let { callback ->
                fullAd.adsStatus
                fullAd.page
                fullAd.adid
                callback.onAdClicked()
            }
        }
    }

    override fun onInterstitialAdClosed() {
        StringDecoder2.decode(-35671849924092L)
        if (AdManager.getInstance().platform?.isDebug() == true) {

        }
        if (fullAd.isDestroy.not()) {
            // Close is reported only for a live wrapper, but the listener removal below runs
            // either way.
            fullAd.request.callback?.let { callback ->
                fullAd.adsStatus
                val page = fullAd.page
                fullAd.adid
                callback.onAdClose(page)
            }
        }
        // The removal is guarded by a null check and a catch, so a close with no registered
        // listener, or a failing SDK call, still completes.
        if (fullAd.impressionDataListener != null) {
            try {
                IronSource.removeImpressionDataListener(fullAd.impressionDataListener!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A show failure reaches the request callback as a close, while the ad is alive.
     */
    override fun onInterstitialAdShowFailed(error: IronSourceError?) {
        StringDecoder2.decode(-35843648615932L)
        if (AdManager.getInstance().platform?.isDebug() == true) {

        }
        if (fullAd.isDestroy.not()) {
            // If the request has no callback, nothing is reported.
            fullAd.request.callback?.onAdClose(fullAd.page)
        }
    }

    override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
        // When error is null, string concatenation appends the text "null".
        DebugUtils.refreshDebugState(StringDecoder2.decode(-35401266984444L) + error?.errorMessage)
        // A timed-out wrapper returns here before any teardown; a destroyed one is neither torn
        // down again nor reloaded.
        if (fullAd.isTimeout) return
        if (fullAd.isDestroy.not()) {
            fullAd.onDestroy()
            try {
                // The reload reuses the same request; loader exceptions are printed and swallowed.
                fullAd.loader.loadAd(fullAd.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
