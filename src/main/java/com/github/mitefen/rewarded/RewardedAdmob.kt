/*
 * Wraps a Google Mobile Ads RewardedAd on top of BaseRewardedAdUtils. load posts a
 * RewardedAdmobLoadTask to the UI thread, and AdmobLoadCallback handles the result. On success it
 * stores the ad, attaches a paid-event listener and the given full-screen callback, marks the load
 * finished, cancels the timeout and notifies request.callback. On failure it destroys this wrapper
 * and, unless timed out, falls back to loader. show swaps in its own full-screen callback before
 * presenting, so the click, impression and close events reported during a show come from that
 * object.
 */
package com.github.mitefen.rewarded

import admobtasks.AdmobPaidListener
import admobtasks.RewardedAdmobLoadTask
import admobtasks.RewardedAdmobShowCallback
import adreport.AdEventReporter
import android.app.Activity
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.mx.evnelia.pro.App
import adcore.AdBannerHost
import adcore.AdConfig2
import appconfig.AppConfigHolder
import adtracking.AdEventTracker
import textcodec.EncodedStrings

internal class RewardedAdmob : BaseRewardedAdUtils {
    /**
     * Set only by AdmobLoadCallback.onAdLoaded and cleared when the ad is dismissed or fails to
     * show. A second show after either of those does nothing.
     */
    private var rewardedAd: RewardedAd? = null

    constructor(
        activity: Activity,
        adid: String,
        page: String,
        adsStatus: AdsStatus,
        callbackManger: AdBannerHost,
        request: AdConfig2
    ) : super(activity, adid, page, adsStatus, callbackManger, request)

    /**
     * No ad cache is kept in this file, so teardown only cancels the timeout; rewardedAd itself is
     * not released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
    }

    override fun show() {
        // Without a loaded ad, show returns with no effect and no callback.
        rewardedAd?.let {

            // This assignment replaces the callback installed at load time, so the load-time
            // callback only handles events that arrive before show is called.
            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    EncodedStrings.decode(5478251833281597408L)
                    val debug = AppConfigHolder.getInstance().config
                    debug?.let {
                        App.instance
                    }
                    debug?.let {
                        AdEventTracker.track(
                            EncodedStrings.decode(5478251751677218784L),
                            EncodedStrings.decode(5478251734497349600L),
                            page,
                            EncodedStrings.decode(5478251713022513120L),
                            PlatformName.getName(adsStatus.name),
                            EncodedStrings.decode(5478251670072840160L),
                            PlatformType.getName(adsStatus.type),
                            EncodedStrings.decode(5478251635713101792L),
                            EncodedStrings.decode(5478251584173494240L)
                        )
                        AdEventReporter.report(
                            activity,
                            page,
                            EncodedStrings.decode(5478251558403690464L),
                            PlatformName.getName(adsStatus.name),
                            PlatformType.getName(adsStatus.type),
                            adid
                        )
                    }
                    request.callback?.let {
                        it.onAdClicked()
                    }
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    EncodedStrings.decode(5478252327202836448L)
                    val debug = AppConfigHolder.getInstance().config
                    debug?.let {
                        App.instance
                    }
                    // Clearing rewardedAd makes each loaded ad single use; the next show needs a
                    // fresh load.
                    rewardedAd = null
                    request.callback?.let {
                        it.onAdClosed(page)
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    "${EncodedStrings.decode(5478252610670677984L)}$adError"
                    val debug = AppConfigHolder.getInstance().config
                    debug?.let {
                        App.instance
                    }
                    // A failed show is reported to the caller as onAdClosed, the same as a
                    // dismissal, and the ad is dropped just the same.
                    rewardedAd = null
                    request.callback?.let {
                        it.onAdClosed(page)
                    }
                }

                // In this callback the impression, not onAdShowedFullScreenContent, is what
                // triggers the tracker event and onAdOpened. Unlike a click, no
                // AdEventReporter.report is sent here.
                override fun onAdImpression() {
                    super.onAdImpression()
                    EncodedStrings.decode(5478252125339373536L)
                    val debug = AppConfigHolder.getInstance().config
                    debug?.let {
                        App.instance
                    }
                    debug?.let {
                        AdEventTracker.track(
                            EncodedStrings.decode(5478252035145060320L),
                            EncodedStrings.decode(5478252017965191136L),
                            page,
                            EncodedStrings.decode(5478251996490354656L),
                            PlatformName.getName(adsStatus.name),
                            EncodedStrings.decode(5478251953540681696L),
                            PlatformType.getName(adsStatus.type),
                            EncodedStrings.decode(5478251919180943328L),
                            EncodedStrings.decode(5478251867641335776L)
                        )
                    }
                    request.callback?.let {
                        it.onAdOpened(page)
                    }
                }

                // Showing the content only touches the app config and notifies nobody; the opened
                // signal comes from onAdImpression.
                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    EncodedStrings.decode(5478252516181397472L)
                    val debug = AppConfigHolder.getInstance().config
                    debug?.let {
                        App.instance
                    }
                }
            }

            it.show(activity, RewardedAdmobShowCallback(this))
        }
    }

    override fun load() {
        // The load runs as a task posted to the UI thread; RewardedAdmobLoadTask receives this
        // wrapper and 0.
        StatManager.getInstance()
            .postRunOnUiThread(RewardedAdmobLoadTask(this, 0))
    }


    /**
     * A full-screen callback of a different shape from the one show installs. It signals open from
     * onAdShowedFullScreenContent, also sends AdEventReporter.report, and on dismiss clears
     * rewardedAd without calling onAdClosed.
     */
    internal inner class FullScreenCallback : FullScreenContentCallback {
        private val rewarded: RewardedAdmob

        constructor(rewarded: RewardedAdmob) {
            this.rewarded = rewarded
        }

        override fun onAdDismissedFullScreenContent() {
            // Called when ad dismissed full screen content.
            EncodedStrings.decode(5478248556221550560L)
            val debug = AppConfigHolder.getInstance().config
            debug?.let {
                App.instance
            }
            // Dismissal only drops the ad reference; unlike the callback built in show, the caller
            // gets no close event from here.
            rewardedAd = null

        }

        override fun onAdShowedFullScreenContent() {
            // Called when ad is shown.

            EncodedStrings.decode(5478248839689392096L)
            val debug = AppConfigHolder.getInstance().config
            debug?.let {
                App.instance
            }

            debug?.let {
                AdEventTracker.track(
                    EncodedStrings.decode(5478248758085013472L),
                    EncodedStrings.decode(5478248740905144288L),
                    page,
                    EncodedStrings.decode(5478248719430307808L),
                    PlatformName.getName(adsStatus.name),
                    EncodedStrings.decode(5478248676480634848L),
                    PlatformType.getName(adsStatus.type),
                    EncodedStrings.decode(5478248642120896480L),
                    EncodedStrings.decode(5478248590581288928L)
                )
                AdEventReporter.report(
                    activity,
                    page,
                    EncodedStrings.decode(5478248564811485152L),
                    PlatformName.getName(adsStatus.name),
                    PlatformType.getName(adsStatus.type),
                    adid
                )
            }
            request.callback?.let {
                it.onAdOpened(page)
            }

        }

    }

    /**
     * Receives the outcome of the load request; callback is the full-screen handler attached to
     * the ad as soon as it loads.
     */
    internal inner class AdmobLoadCallback(
        private val rewarded: RewardedAdmob,
        private val callback: FullScreenContentCallback
    ) : RewardedAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            // Handle the error.
            super.onAdFailedToLoad(adError)
            "${EncodedStrings.decode(5478261587152326624L)}$adError"
            val debug = AppConfigHolder.getInstance().config
            debug?.let {
                App.instance
            }
            // A failed load ends this attempt, with onDestroy cancelling the timeout. If the
            // timeout already fired, nothing more happens; otherwise loader moves on to the next
            // rewarded source and any exception is printed, not passed on.
            onDestroy()
            if (isTimeout) return

            try {
                loader.loadRewardedAdList(request)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        override fun onAdLoaded(ad: RewardedAd) {
            EncodedStrings.decode(5478261806195658720L)
            val debug = AppConfigHolder.getInstance().config
            debug?.let {
                App.instance
            }
            // A load that lands after the activity was destroyed, after this wrapper was
            // destroyed, or after the timeout is thrown away. The ad is never stored, so a later
            // show stays a no-op.
            if (activity.isDestroyed || isDestroy || isTimeout) {
                onDestroy()
                EncodedStrings.decode(5478261716001345504L)
                debug?.let {
                    App.instance
                }
                return
            }
            rewardedAd = ad
            // The paid-event listener is bound to the outer wrapper passed in as rewarded, so
            // revenue events are routed through it.
            rewardedAd?.setOnPaidEventListener(AdmobPaidListener(rewarded))
            rewardedAd?.fullScreenContentCallback = callback
            // finishLoad is set and the timeout cancelled before the caller is told, matching the
            // AdColony wrapper's order.
            finishLoad = true
            cancelTimeout()
            request.callback?.let {
                it.onAdLoaded(this@RewardedAdmob, null, page)
            }

        }
    }
}
