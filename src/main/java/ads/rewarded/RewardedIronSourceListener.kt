/*
 * Translates IronSource rewarded-video events into calls on a RewardedIronSource holder and its
 * request callback. When availability first turns true, the load is completed. A show failure
 * destroys the holder and retries the load unless it timed out. Reward, click and close events are
 * forwarded to the request callback while the holder is not destroyed. Started, ended and opened
 * events only write debug logs.
 */
package ads.rewarded

import app.ads3.DebugUtils
import app.core.AdManager
import app.stats.StatReporter
import app.strings2.StringDecoder2
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.mx.evnelia.pro.adplatform.custom.rewarded.CloseRewardedActivity
import com.mx.evnelia.pro.adplatform.rewarded.RewardedIronSource
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType

class RewardedIronSourceListener(private val ironSource: RewardedIronSource)
    : RewardedVideoListener {

    override fun onRewardedVideoAdStarted() {
        DebugUtils.log(StringDecoder2.decode(-87009594013180L))
    }

    override fun onRewardedVideoAdEnded() {
        DebugUtils.log(StringDecoder2.decode(-87202867541500L))
    }

    override fun onRewardedVideoAdRewarded(placement: Placement?) {
        // When CloseRewardedActivity.created is set, the reward event is ignored entirely, so the
        // callback's onAdDisplayed is not called.
        if (CloseRewardedActivity.created) {
            return
        }
        if (placement != null) {
            placement.rewardName
        }
        if (placement != null) {
            placement.rewardAmount
        }
        StringDecoder2.decode(-87387551135228L)
        val platform = AdManager.getInstance().platform
        if (platform != null) {
            val debug = platform.isDebug()
        }
        if (!ironSource.isDestroy ) {
            ironSource.request.callback?.onAdDisplayed()
        }
    }

    override fun onRewardedVideoAdShowFailed(error: IronSourceError?) {
        DebugUtils.log(
            StringBuilder().append(StringDecoder2.decode(-87499220284924L))
                .append(error?.errorMessage).toString())
        // Only a holder that is not yet destroyed is torn down and retried. A timed-out one is
        // destroyed without a reload, and an exception from the loader is printed and swallowed.
        if (!ironSource.isDestroy) {
            ironSource.onDestroy()
            if (ironSource.isTimeout) {
                return
            }
            try {
                ironSource.loader.loadAd(ironSource.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onRewardedVideoAdClicked(placement: Placement?) {
        StringDecoder2.decode(-87615184401916L)
        val platform = AdManager.getInstance().platform
        if (platform != null) {
            val debug = platform.isDebug()
        }
        if (!ironSource.isDestroy ) {
            val platform2 = AdManager.getInstance().platform
            if(platform2 != null) {
                // A click writes a platform log entry and a basic statistics event only when a
                // platform exists, but the callback's onAdClicked below still fires as long as the
                // holder is not destroyed.
                platform2.saveLog(
                    StringDecoder2.decode(-87718263617020L),
                    StringDecoder2.decode(-87735443486204L),
                    ironSource.page,
                    StringDecoder2.decode(-87756918322684L),
                    PlatformName.getName(ironSource.adsStatus.name),
                    StringDecoder2.decode(-87799867995644L),
                    PlatformType.getName(ironSource.adsStatus.type),
                    StringDecoder2.decode(-87834227734012L),
                    StringDecoder2.decode(-87885767341564L)
                )
                StatReporter.recordEventBasic(
                    ironSource.activity,
                    ironSource.page,
                    StringDecoder2.decode(-87911537145340L),
                    PlatformName.getName(ironSource.adsStatus.name),
                    PlatformType.getName(ironSource.adsStatus.type),
                    ironSource.adid
                )
            }
            ironSource.request.callback?.onAdClicked()
        }
    }

    override fun onRewardedVideoAdOpened() {
        DebugUtils.log(StringDecoder2.decode(-86322399245820L))
    }

    override fun onRewardedVideoAdClosed() {
        StringDecoder2.decode(-86515672774140L)
        val platform = AdManager.getInstance().platform
        if (platform != null) {
            val debug = platform.isDebug()
        }
        if (!ironSource.isDestroy ) {
            ironSource.request.callback?.onAdLoadFailed(ironSource.page)
        }
    }

    override fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean) {
        StringBuilder().append(StringDecoder2.decode(-86627341923836L)).append(isAvailable)
        val platform = AdManager.getInstance().platform
        if (platform != null) {
            val debug = platform.isDebug()
        }
        // Only a true value that arrives while isFirstShow is unset gets past here, and it sets
        // the flag; for example, the sequence true, false, true on the same holder passes only on
        // the first true.
        if (isAvailable && !ironSource.isFirstShow) {
            ironSource.isFirstShow = true
        } else {
            return
        }
        // Even the first availability is discarded, and the holder destroyed, if the activity is
        // gone, the holder was destroyed or its timeout already fired.
        if (ironSource.activity.isDestroyed
            || ironSource.isDestroy || ironSource.isTimeout
        ) {
            ironSource.onDestroy()
            StringDecoder2.decode(-86910809765372L)
            val platform = AdManager.getInstance().platform
            if (platform != null) {
                val debug = platform.isDebug()
            }
            return
        }
        // These are the same completion steps as in the Admob onAdLoaded: mark the load finished,
        // cancel the timeout, then report the holder as rendered with a null second argument.
        ironSource.finishLoad = true
        ironSource.cancelTimeout()
        ironSource.request.callback?.onAdRendered(
            ironSource, null,
            ironSource.page
        )
    }

}
