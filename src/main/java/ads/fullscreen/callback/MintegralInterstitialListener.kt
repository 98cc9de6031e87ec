/*
 * Receives Mintegral new-interstitial events for one FullMintegral wrapper and maps them to the
 * wrapper's request callback and to logging. Loading has two stages. Campaign success only updates
 * debug state. Resource success stamps loadTime and, if the activity and wrapper are alive and not
 * timed out, marks loading done, cancels the timeout and reports the wrapper; resource failure
 * tears the wrapper down and reloads unless it has timed out. Show and click each write a platform
 * log and a stat event before calling the request callback, and show also counts the show on the
 * request. Close notifies the callback, while show failure, video completion, end card and
 * reward-close events only feed debug state.
 */
package ads.fullscreen.callback

import app.ads3.DebugUtils
import app.core.AdManager
import app.stats.StatReporter
import app.strings2.StringDecoder2
import com.mbridge.msdk.MBridgeConstans
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mx.evnelia.pro.adplatform.full.FullMintegral
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType

class MintegralInterstitialListener(@JvmField val fullAd: FullMintegral) :
    NewInterstitialListener {
    override fun onLoadCampaignSuccess(ids: MBridgeIds) {
        // The current thread is appended to the debug text, which records which thread delivered
        // this event.
        DebugUtils.refreshDebugState(
            StringDecoder2.decode(-38450693764604L) + ids + StringDecoder2.decode(-38618197489148L) +
                Thread.currentThread()
        )
    }

    override fun onResourceLoadFail(ids: MBridgeIds, s: String) {
        DebugUtils.refreshDebugState(StringDecoder2.decode(-38871600559612L) + s)
        // Teardown happens before the timeout check, so a failed wrapper is cleaned up even when
        // no reload follows.
        fullAd.onDestroy()
        if (fullAd.isTimeout) return
        try {
            // The reload reuses the same request object; loader exceptions are printed and
            // swallowed, so the SDK callback returns normally.
            fullAd.loader.loadAd(fullAd.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResourceLoadSuccess(ids: MBridgeIds) {
        // debug text is decoded but not logged
        StringDecoder2.decode(-38648262260220L)
        if (AdManager.getInstance().platform?.isDebug() == true) {

        }
        // loadTime is stamped on every resource success, including ones that are discarded by the
        // check below.
        fullAd.loadTime = System.currentTimeMillis()

        // A load that lands after the activity is gone, the wrapper is destroyed or the timeout
        // has fired is torn down and never reported to the callback.
        if (fullAd.activity.isDestroyed || fullAd.isDestroy || fullAd.isTimeout) {
            fullAd.onDestroy()
            StringDecoder2.decode(-38738456573436L)
            if (AdManager.getInstance().platform?.isDebug() == true) {

            }
        } else {
            // finishLoad and cancelTimeout run before the callback, so the receiver gets a wrapper
            // already marked as loaded.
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

    /**
     * A show failure only updates debug state; from this event the request callback hears neither
     * a close nor a failure.
     */
    override fun onShowFail(ids: MBridgeIds, s: String) {
        DebugUtils.refreshDebugState(StringDecoder2.decode(-39021924414972L) + ids)
    }

    override fun onAdShow(ids: MBridgeIds) {
        StringDecoder2.decode(-39159363368444L)
        if (AdManager.getInstance().platform?.isDebug() == true) {

        }
        // Logging and the stat event need a platform from AdManager; the callback and show count
        // below run even without one.
        AdManager.getInstance().platform?.let { platform ->
            platform.saveLog(
                StringDecoder2.decode(-39249557681660L),
                StringDecoder2.decode(-39266737550844L),
                fullAd.page,
                StringDecoder2.decode(-39288212387324L),
                PlatformName.getName(fullAd.adsStatus.name),
                StringDecoder2.decode(-39331162060284L),
                PlatformType.getName(fullAd.adsStatus.type),
                StringDecoder2.decode(-39365521798652L),
                StringDecoder2.decode(-39417061406204L)
            )
            StatReporter.recordEventBasic(
                fullAd.activity,
                fullAd.page,
                StringDecoder2.decode(-39451421144572L),
                PlatformName.getName(fullAd.adsStatus.name),
                PlatformType.getName(fullAd.adsStatus.type),
                fullAd.adid
            )
        }
        fullAd.request.callback?.let { callback ->
            fullAd.adsStatus
            val page = fullAd.page
            fullAd.adid
            callback.onAdShow(page)
        }
        // Each onAdShow event counts one show; no destroyed or showing check guards it here.
        fullAd.request.recordShow()
    }

    override fun onAdClose(ids: MBridgeIds, info: RewardInfo) {
        StringBuilder().append(StringDecoder2.decode(-39498665784828L)).append(info.isCompleteView)
            .append(StringDecoder2.decode(-39679054411260L)).append(ids)
        if (AdManager.getInstance().platform?.isDebug() == true) {

        }
        // Close reaches the request callback whatever state the wrapper is in; isDestroy is not
        // consulted.
        fullAd.request.callback?.let { callback ->
            fullAd.adsStatus
            val page = fullAd.page
            fullAd.adid
            callback.onAdClose(page)
        }
    }

    override fun onAdClicked(ids: MBridgeIds) {
        StringDecoder2.decode(-39730594018812L)
        if (AdManager.getInstance().platform?.isDebug() == true) {

        }
        // As with show, the log and stat event depend on a platform being present, and the click
        // callback below does not.
        AdManager.getInstance().platform?.let { platform ->
            platform.saveLog(
                StringDecoder2.decode(-39812198397436L),
                StringDecoder2.decode(-39829378266620L),
                fullAd.page,
                StringDecoder2.decode(-39850853103100L),
                PlatformName.getName(fullAd.adsStatus.name),
                StringDecoder2.decode(-39893802776060L),
                PlatformType.getName(fullAd.adsStatus.type),
                StringDecoder2.decode(-39928162514428L),
                StringDecoder2.decode(-39979702121980L)
            )
            StatReporter.recordEventBasic(
                fullAd.activity,
                fullAd.page,
                StringDecoder2.decode(-40005471925756L),
                PlatformName.getName(fullAd.adsStatus.name),
                PlatformType.getName(fullAd.adsStatus.type),
                fullAd.adid
            )
        }
        fullAd.request.callback?.let { callback ->
            fullAd.adsStatus
            fullAd.page
            fullAd.adid
            // Only onAdClicked is called; unlike load, show and close, it takes no page argument.
            callback.onAdClicked()
        }
    }

    override fun onVideoComplete(ids: MBridgeIds) {
        DebugUtils.refreshDebugState(StringDecoder2.decode(-40031241729532L) + ids)
    }

    override fun onEndcardShow(ids: MBridgeIds) {
        DebugUtils.refreshDebugState(StringDecoder2.decode(-41345501722108L) + ids)
    }

    override fun onAdCloseWithNIReward(ids: MBridgeIds, info: RewardInfo) {
        // One of two decoded suffixes is chosen by isCompleteView, so each reward close adds
        // exactly one completion entry to debug state.
        DebugUtils.refreshDebugState(StringDecoder2.decode(-40211630355964L) + if (info.isCompleteView) {
            StringDecoder2.decode(-40379134080508L)
        } else {
            StringDecoder2.decode(-40538047870460L)
        })
        // Only the three listed alert statuses add a second debug entry; any other value matches
        // no branch and records nothing, since a when used as a statement needs no else.
        when (info.rewardAlertStatus) {
            MBridgeConstans.IVREWARDALERT_STATUS_NOTSHOWN ->
                DebugUtils.refreshDebugState(StringDecoder2.decode(-40714141529596L))
            MBridgeConstans.IVREWARDALERT_STATUS_CLICKCONTINUE ->
                DebugUtils.refreshDebugState(StringDecoder2.decode(-40881645254140L))
            MBridgeConstans.IVREWARDALERT_STATUS_CLICKCANCEL ->
                DebugUtils.refreshDebugState(StringDecoder2.decode(-41109278520828L))
        }
    }
}
