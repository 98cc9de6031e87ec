/*
 * Relays Mintegral rewarded-video events for one RewardedMintegral instance to that instance's
 * request callback; unlike the MAX listener, it keeps no cache. When a video load succeeds and the
 * activity, the ad and its timeout are all still live, the load is marked finished, the timeout is
 * cancelled and the ad goes to onAdRendered. A failed load destroys the instance and retries
 * through its loader unless the timeout has fired. Shows and clicks are written to the platform
 * log and StatReporter, and a show is also recorded on the request. The reward is decided at close
 * time from RewardInfo.isCompleteView, and onRewarded is sent before onAdClose.
 */
package ads.rewarded

import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import app.core.AdManager
import app.stats.StatReporter
import app.strings2.StringDecoder2
import com.mx.evnelia.pro.adplatform.rewarded.RewardedMintegral
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType

class MintegralRewardListener(val rewardedMintegral: RewardedMintegral) : RewardVideoListener {
    override fun onAdClose(ids: MBridgeIds?, info: RewardInfo) {
        // Debug text is built but no longer logged
        StringDecoder2.decode(-91399050589692L) + info.rewardName +
            StringDecoder2.decode(-91579439216124L) + info.rewardAmount +
            StringDecoder2.decode(-91648158692860L) + info.isCompleteView
        AdManager.getInstance().platform?.isDebug()
        // Reward and close both come from this one event. A complete view yields onRewarded and
        // then onAdClose, while an incomplete view yields only onAdClose.
        info.apply {
            if (isCompleteView) {
                StringDecoder2.decode(-91725468104188L)
                AdManager.getInstance().platform?.isDebug()
                rewardedMintegral.request.callback?.onRewarded()
            }
        }
        StringDecoder2.decode(-91832842286588L)
        AdManager.getInstance().platform?.isDebug()
        rewardedMintegral.request.callback?.onAdClose(
            rewardedMintegral.page
        )
    }

    override fun onAdShow(ids: MBridgeIds?) {
        StringDecoder2.decode(-91033978369532L)
        AdManager.getInstance().platform?.isDebug()
        AdManager.getInstance().platform?.let { platform ->
            rewardedMintegral.apply {
                // Unlike the MAX listener, the label here is the platform name alone, with no
                // network suffix.
                platform.saveLog(
                    StringDecoder2.decode(-91141352551932L),
                    StringDecoder2.decode(-91158532421116L),
                    page,
                    StringDecoder2.decode(-91180007257596L),
                    PlatformName.getName(adsStatus.name),
                    StringDecoder2.decode(-91222956930556L),
                    PlatformType.getName(adsStatus.type),
                    StringDecoder2.decode(-91257316668924L),
                    StringDecoder2.decode(-91308856276476L)
                )
                StatReporter.report(
                    activity,
                    page,
                    StringDecoder2.decode(-91343216014844L),
                    PlatformName.getName(adsStatus.name),
                    PlatformType.getName(adsStatus.type),
                    adid
                )
                // recordShow sits inside the let block, so it runs only when a platform is
                // present; onAdShow reaches the client either way.
                request.recordShow()
            }
        }
        rewardedMintegral.request.callback?.onAdShow(
            rewardedMintegral.page
        )
    }

    override fun onEndcardShow(ids: MBridgeIds?) {
        StringDecoder2.decode(-92391188035068L)
        AdManager.getInstance().platform?.isDebug()
    }

    /**
     * This event only runs the debug step; the ad is treated as ready in onVideoLoadSuccess.
     */
    override fun onLoadSuccess(ids: MBridgeIds?) {
        StringDecoder2.decode(-90372553405948L)
        AdManager.getInstance().platform?.isDebug()
    }

    /**
     * A show failure is not forwarded, so on this path the client gets neither onAdShow nor
     * onAdClose.
     */
    override fun onShowFail(ids: MBridgeIds?, message: String) {
        StringDecoder2.decode(-90905129350652L)
        AdManager.getInstance().platform?.isDebug()
    }

    override fun onVideoAdClicked(ids: MBridgeIds?) {
        StringDecoder2.decode(-91940216468988L)
        AdManager.getInstance().platform?.isDebug()
        AdManager.getInstance().platform?.let { platform ->
            rewardedMintegral.apply {
                platform.saveLog(
                    StringDecoder2.decode(-92039000716796L),
                    StringDecoder2.decode(-92056180585980L),
                    page,
                    StringDecoder2.decode(-92077655422460L),
                    PlatformName.getName(adsStatus.name),
                    StringDecoder2.decode(-92120605095420L),
                    PlatformType.getName(adsStatus.type),
                    StringDecoder2.decode(-92154964833788L),
                    StringDecoder2.decode(-92206504441340L)
                )
                StatReporter.report(
                    activity,
                    page,
                    StringDecoder2.decode(-92232274245116L),
                    PlatformName.getName(adsStatus.name),
                    PlatformType.getName(adsStatus.type),
                    adid
                )
            }
        }
        // The client callback sits outside the let block, so the click reaches it even when no
        // platform is registered.
        rewardedMintegral.request.callback?.onAdClicked()
    }

    override fun onVideoComplete(ids: MBridgeIds?) {
        // Completion is not acted on here; the reward is decided from RewardInfo in onAdClose.
        StringDecoder2.decode(-92240864179708L)
        AdManager.getInstance().platform?.isDebug()
    }

    override fun onVideoLoadFail(ids: MBridgeIds?, message: String) {
        StringDecoder2.decode(-90754805495292L) + message
        AdManager.getInstance().platform?.isDebug()
        // onDestroy releases this instance before the same request goes back to the loader for
        // another attempt.
        rewardedMintegral.onDestroy()
        // If the timeout has already fired, the request has been given up, so no retry is made.
        if (rewardedMintegral.isTimeout) return
        try {
            rewardedMintegral.loader.loadAd(
                rewardedMintegral.request
            )
        } catch (e: Exception) {
            // Exceptions from loadAd are printed and not rethrown.
            e.printStackTrace()
        }
    }

    override fun onVideoLoadSuccess(ids: MBridgeIds?) {
        StringDecoder2.decode(-90514287326716L)
        AdManager.getInstance().platform?.isDebug()
        // loadTime is stamped before the liveness check, so a load that is then discarded still
        // updates it.
        rewardedMintegral.loadTime = System.currentTimeMillis()
        // Any one of three conditions discards the load: the activity is destroyed, the ad is
        // destroyed, or the timeout has fired. In each case onAdRendered is skipped.
        if (rewardedMintegral.activity.isDestroyed || rewardedMintegral.isDestroy || rewardedMintegral.isTimeout) {
            rewardedMintegral.onDestroy()
            StringDecoder2.decode(-90621661509116L)
            AdManager.getInstance().platform?.isDebug()
            return
        }
        rewardedMintegral.apply {
            finishLoad = true
            // The timeout is cancelled before onAdRendered, so the cancellation is in place when
            // the client gets the ad.
            cancelTimeout()
            request.callback?.onAdRendered(
                rewardedMintegral,
                null,
                page
            )
        }
    }
}
