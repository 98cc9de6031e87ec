/*
 * Runs one Mintegral rewarded video through MBRewardVideoHandler on top of BaseRewardedAdUtils and
 * forwards its events to the request's callback. load() builds the handler on the UI thread and
 * attaches a RewardListener. onVideoLoadSuccess, not onLoadSuccess, is the readiness signal that
 * marks the load finished and reports onAdLoaded. A failed load destroys the instance and retries
 * unless it has timed out. Reward and close both come from onAdClose, with isCompleteView deciding
 * whether onAdRewarded is sent first.
 */
package com.github.mitefen.rewarded

import ads.AdBannerHost
import ads.AdConfig2
import android.app.Activity
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import com.mx.evnelia.pro.App
import config.AppConfigHolder
import reporting.AdEventReporter
import strings.EncodedStrings
import tracking.AdEventTracker
import util.UserIds

@Suppress("unused")
class RewardedMintegral(
    activity: Activity, page: String, adid: String,
    adsStatus: AdsStatus, loader: AdBannerHost,
    request: AdConfig2
) :
    BaseRewardedAdUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Created in load(); show() does nothing while it is null or not ready, and onDestroy() leaves
     * it in place.
     */
    var mMBRewardVideoHandler: MBRewardVideoHandler? = null
    class RewardListener(val mintegral: RewardedMintegral) : RewardVideoListener {
        /**
         * Only logs; the callback is told of a load in onVideoLoadSuccess.
         */
        override fun onLoadSuccess(ids: MBridgeIds?) {
            EncodedStrings.decode(5478239699998986208L)

            if (AppConfigHolder.instance.config != null) {
                App.instance
            }
        }

        override fun onVideoLoadSuccess(ids: MBridgeIds?) {
            EncodedStrings.decode(5478239558265065440L)

            if (AppConfigHolder.instance.config != null) {
                App.instance
            }
            mintegral.loadTime = System.currentTimeMillis()
            // A late load after activity destroy, instance destroy or timeout is dropped without
            // notifying the callback.
            if (mintegral.activity.isDestroyed || mintegral.isDestroy || mintegral.isTimeout) {
                mintegral.onDestroy()
                EncodedStrings.decode(5478239450890883040L)

                if (AppConfigHolder.instance.config != null) {
                    App.instance
                }
                return
            }
            mintegral.finishLoad = true
            mintegral.cancelTimeout()
            val callback = mintegral.request.callback
            // Inside mintegral.run, page resolves to this instance's page.
            callback?.let { mintegral.run { it.onAdLoaded(mintegral, null, page) } }
        }

        override fun onVideoLoadFail(ids: MBridgeIds?, error: String) {
            EncodedStrings.decode(5478239317746896864L)
            if (AppConfigHolder.instance.config != null) {
                App.instance
            }

            // Destroy comes first so the timer is cancelled even on a timed-out load that skips
            // the retry.
            mintegral.onDestroy()
            if (mintegral.isTimeout) {
                return
            }
            try {
                mintegral.loader.retry(mintegral.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onAdShow(ids: MBridgeIds?) {
            EncodedStrings.decode(5478239038574022624L)

            if (AppConfigHolder.instance.config != null) {
                App.instance
            }

            // Show tracking, reporting and request.onShow() need app config; onAdShown is
            // forwarded regardless.
            if (AppConfigHolder.instance.config != null) {
                AdEventTracker.logEvent(
                    EncodedStrings.decode(5478238931199840224L),
                    EncodedStrings.decode(5478238914019971040L),
                    mintegral.page,
                    EncodedStrings.decode(5478238892545134560L),
                    PlatformName.getName(mintegral.adsStatus.name),
                    EncodedStrings.decode(5478238849595461600L),
                    PlatformType.getName(mintegral.adsStatus.type),
                    EncodedStrings.decode(5478238815235723232L),
                    EncodedStrings.decode(5478238763696115680L)
                )
                AdEventReporter.reportAdConstantsEvent(
                    mintegral.activity,
                    mintegral.page,
                    EncodedStrings.decode(5478238729336377312L),
                    PlatformName.getName(mintegral.adsStatus.name),
                    PlatformType.getName(mintegral.adsStatus.type),
                    mintegral.adid
                )
                mintegral.request.onShow()
            }

            val callback = mintegral.request.callback
            callback?.let { mintegral.run { it.onAdShown(page) } }
        }

        /**
         * reward is declared non-null, so Kotlin rejects a null value from the SDK at entry.
         */
        override fun onAdClose(ids: MBridgeIds?, reward: RewardInfo) {
            EncodedStrings.decode(5478238673501802464L)
            reward.rewardName
            EncodedStrings.decode(5478238493113176032L)
            reward.rewardAmount
            EncodedStrings.decode(5478238424393699296L)
            reward.isCompleteView

            if (AppConfigHolder.instance.config != null) {
                App.instance
            }
            //is a user is rewarded or not
            if (reward.isCompleteView) {
                EncodedStrings.decode(5478238347084287968L)

                if (AppConfigHolder.instance.config != null) {
                    App.instance
                }
                // When the view is complete, onAdRewarded goes out before onAdClosed; an
                // incomplete view yields only onAdClosed.
                val callback = mintegral.request.callback
                callback?.onAdRewarded()
            }
            EncodedStrings.decode(5478238239710105568L)

            if (AppConfigHolder.instance.config != null) {
                App.instance
            }
            val callback = mintegral.request.callback
            callback?.let { mintegral.run { it.onAdClosed(page) } }
        }

        override fun onVideoAdClicked(ids: MBridgeIds?) {
            EncodedStrings.decode(5478238132335923168L)

            if (AppConfigHolder.instance.config != null) {
                App.instance
            }
            // Click tracking and reporting need app config; onAdClicked is forwarded regardless.
            if (AppConfigHolder.instance.config != null) {
                AdEventTracker.logEvent(
                    EncodedStrings.decode(5478238033551675360L),
                    EncodedStrings.decode(5478238016371806176L),
                    mintegral.page,
                    EncodedStrings.decode(5478237994896969696L),
                    PlatformName.getName(mintegral.adsStatus.name),
                    EncodedStrings.decode(5478237951947296736L),
                    PlatformType.getName(mintegral.adsStatus.type),
                    EncodedStrings.decode(5478237917587558368L),
                    EncodedStrings.decode(5478237866047950816L)
                )
                AdEventReporter.reportAdConstantsEvent(
                    mintegral.activity,
                    mintegral.page,
                    EncodedStrings.decode(5478237840278147040L),
                    PlatformName.getName(mintegral.adsStatus.name),
                    PlatformType.getName(mintegral.adsStatus.type),
                    mintegral.adid
                )
            }
            val callback = mintegral.request.callback
            callback?.onAdClicked()
        }

        /**
         * A show failure is only logged; the callback gets no close or other event from it.
         */
        override fun onShowFail(ids: MBridgeIds?, error: String) {
            EncodedStrings.decode(5478239167423041504L)
            if (AppConfigHolder.instance.config != null) {
                App.instance
            }
        }

        override fun onEndcardShow(ids: MBridgeIds?) {
            EncodedStrings.decode(5478237681364357088L)

            if (AppConfigHolder.instance.config != null) {
                App.instance
            }
        }

        override fun onVideoComplete(ids: MBridgeIds?) {
            EncodedStrings.decode(5478237831688212448L)

            if (AppConfigHolder.instance.config != null) {
                App.instance
            }
        }
    }

    /**
     * Only base cleanup and timer cancellation; the handler is neither released nor cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
    }

    override fun show() {
        mMBRewardVideoHandler?.run {
            if (isReady) {
                // The value from UserIds.fromActivity is passed as the first argument of show.
                val act = UserIds.fromActivity(activity)
                mMBRewardVideoHandler!!.show(act, EncodedStrings.decode(5478262622239444960L))
            }
        }
    }

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread {
            // Built with a null second argument and adid as the unit id; the listener is set
            // before load() so no load event is missed.
            mMBRewardVideoHandler = MBRewardVideoHandler(activity, null, adid)
            mMBRewardVideoHandler?.run {
                setRewardVideoListener(RewardListener(this@RewardedMintegral))
                load()
            }
        }
    }
}
