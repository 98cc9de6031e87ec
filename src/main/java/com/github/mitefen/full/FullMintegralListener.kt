/*
 * Turns Mintegral interstitial callbacks for one FullMintegral into the request's callbacks and
 * tracking events. A resource load counts as a success only if the activity and the ad unit are
 * still alive and the timeout has not fired. In that case the timer is stopped and onLoad is sent.
 * A failed load destroys the unit. Unless the timeout already fired, the same request then goes
 * back to the unit's loader. Tracking and reporting for show and click events run only when an app
 * config is present. The callback forwarding after them runs in every case.
 */
package com.github.mitefen.full

import adreport.AdEventReporter
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.mbridge.msdk.MBridgeConstans
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mx.evnelia.pro.App
import appconfig.AppConfigHolder
import adtrack.AdEventTracker
import strings.EncodedStrings

class FullMintegralListener(fullMintegral: FullMintegral) : NewInterstitialListener {
    val fullMintegral: FullMintegral
    override fun onLoadCampaignSuccess(mBridgeIds: MBridgeIds) {
        EncodedStrings.decode(5478338243728625632L) + mBridgeIds + EncodedStrings.decode(5478338076224901088L) + Thread.currentThread()
        if (AppConfigHolder.getInstance().config != null) {
            App.instance
        }
    }

    override fun onResourceLoadSuccess(mBridgeIds: MBridgeIds) {
        EncodedStrings.decode(5478338046160130016L)
        if (AppConfigHolder.getInstance().config != null) {
            App.instance
        }
        // The load time is stamped before the liveness check, so it is set even when the result is
        // then discarded.
        fullMintegral.loadTime = System.currentTimeMillis()
        // 如果广告是 activity 不显示的就无视接口返回的成功
        if (fullMintegral.activity.isDestroyed() || fullMintegral.isDestroy || fullMintegral.isTimeout) {
            // FullMintegral.onDestroy also cancels the timeout. Because the method returns here, a
            // stale load never sends onLoad and never sets finishLoad.
            fullMintegral.onDestroy()
            EncodedStrings.decode(5478337955965816800L)
            if (AppConfigHolder.getInstance().config != null) {
                App.instance
            }
            return
        }
        fullMintegral.finishLoad = true
        // 停止超时timer
        fullMintegral.cancelTimeout()
        val callback = fullMintegral.request.callback
        // The unit itself is passed to onLoad so the caller can later call show on it. When the
        // callback is null, the load completes and no one is notified.
        callback?.onLoad(fullMintegral, null, fullMintegral.page)
    }

    override fun onAdShow(mBridgeIds: MBridgeIds) {
        EncodedStrings.decode(5478337535059021792L)
        if (AppConfigHolder.getInstance().config != null) {
            App.instance
        }
        if (AppConfigHolder.getInstance().config != null) {
            // When the app config has not been loaded, both the tracker event and the reporter
            // call are skipped. The onShow callback and request.onShown below still run.
            AdEventTracker.trackEvent(EncodedStrings.decode(5478337444864708576L),
                    EncodedStrings.decode(5478337427684839392L),
                    fullMintegral.page,
                    EncodedStrings.decode(5478337406210002912L),
                    PlatformName.getName(fullMintegral.adsStatus.name),
                    EncodedStrings.decode(5478337363260329952L),
                    PlatformType.getName(fullMintegral.adsStatus.type),
                    EncodedStrings.decode(5478337328900591584L),
                    EncodedStrings.decode(5478337277360984032L))
            AdEventReporter.report(fullMintegral.activity,
                    fullMintegral.page,
                    EncodedStrings.decode(5478337243001245664L),
                    PlatformName.getName(fullMintegral.adsStatus.name),
                    PlatformType.getName(fullMintegral.adsStatus.type),
                    fullMintegral.adid)
        }
        val callback = fullMintegral.request.callback
        callback?.onShow(fullMintegral.page)
        // Runs after the page callback, on every show.
        fullMintegral.request.onShown()
    }

    override fun onResourceLoadFail(mBridgeIds: MBridgeIds, s: String) {
        EncodedStrings.decode(5478337822821830624L) + s
        if (AppConfigHolder.getInstance().config != null) {
            App.instance
        }
        // The unit is destroyed first on every failure, which also stops its timeout.
        fullMintegral.onDestroy()
        if (fullMintegral.isTimeout) {
            // 超时不用管
            return
        }
        // The request goes back to loader.load. Any exception from it is printed and dropped, so
        // this SDK callback always returns normally.
        try {
            fullMintegral.loader.load(fullMintegral.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Show failures only log locally. Nothing is forwarded to request.callback.
     */
    override fun onShowFail(mBridgeIds: MBridgeIds, s: String) {
        EncodedStrings.decode(5478337672497975264L) + mBridgeIds
        if (AppConfigHolder.getInstance().config != null) {
            App.instance
        }
    }

    override fun onAdClicked(mBridgeIds: MBridgeIds) {
        EncodedStrings.decode(5478336963828371424L)
        if (AppConfigHolder.getInstance().config != null) {
            App.instance
        }
        if (AppConfigHolder.getInstance().config != null) {
            // Gated and built the same way as the show tracking in onAdShow, but with click event
            // values. onAdClicked below is called even without a config.
            AdEventTracker.trackEvent(EncodedStrings.decode(5478336882223992800L),
                    EncodedStrings.decode(5478336865044123616L),
                    fullMintegral.page,
                    EncodedStrings.decode(5478336843569287136L),
                    PlatformName.getName(fullMintegral.adsStatus.name),
                    EncodedStrings.decode(5478336800619614176L),
                    PlatformType.getName(fullMintegral.adsStatus.type),
                    EncodedStrings.decode(5478336766259875808L),
                    EncodedStrings.decode(5478336714720268256L))
            AdEventReporter.report(fullMintegral.activity,
                    fullMintegral.page,
                    EncodedStrings.decode(5478336688950464480L),
                    PlatformName.getName(fullMintegral.adsStatus.name),
                    PlatformType.getName(fullMintegral.adsStatus.type),
                    fullMintegral.adid)
        }
        val callback = fullMintegral.request.callback
        callback?.onAdClicked()
    }

    override fun onVideoComplete(mBridgeIds: MBridgeIds) {
        EncodedStrings.decode(5478336663180660704L) + mBridgeIds
        if (AppConfigHolder.getInstance().config != null) {
            App.instance
        }
    }

    override fun onEndcardShow(mBridgeIds: MBridgeIds) {
        EncodedStrings.decode(5478335348920668128L) + mBridgeIds
        if (AppConfigHolder.getInstance().config != null) {
            App.instance
        }
    }

    /**
     * Only the page reaches onClose. The reward info is not passed to the callback.
     */
    override fun onAdClose(mBridgeIds: MBridgeIds, rewardInfo: RewardInfo) {
        EncodedStrings.decode(5478337195756605408L) + rewardInfo.isCompleteView
        EncodedStrings.decode(5478337015367978976L) + mBridgeIds.toString()
        if (AppConfigHolder.getInstance().config != null) {
            App.instance
        }
        val callback = fullMintegral.request.callback
        callback?.onClose(fullMintegral.page)
    }

    /**
     * Branches on rewardAlertStatus against three constants. No branch reaches request.callback.
     */
    override fun onAdCloseWithNIReward(mBridgeIds: MBridgeIds, rewardInfo: RewardInfo) {
        EncodedStrings.decode(5478336482792034272L) + EncodedStrings.decode(if (rewardInfo.isCompleteView) 5478336315288309728L else 5478336156374519776L)
        if (AppConfigHolder.getInstance().config != null) {
            App.instance
        }
        val i = rewardInfo.rewardAlertStatus
        if (i == MBridgeConstans.IVREWARDALERT_STATUS_NOTSHOWN) {
            // user doesn't click, and video is closed（the dialog isn't shown）
            EncodedStrings.decode(5478335980280860640L)
            if (AppConfigHolder.getInstance().config != null) {
                App.instance
            }
        }
        if (i == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCONTINUE) {
            // user clicks continue
            EncodedStrings.decode(5478335812777136096L)
            if (AppConfigHolder.getInstance().config != null) {
                App.instance
            }
        }
        if (i == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCANCEL) {
            // user clicks close
            EncodedStrings.decode(5478335585143869408L)
            if (AppConfigHolder.getInstance().config != null) {
                App.instance
            }
        }
    }

    /**
     * Stores the constructor argument in the read-only property that every callback reads.
     */
    init {
        this.fullMintegral = fullMintegral
    }
}
