/*
 * Wraps a Google Mobile Ads RewardedAd as one backend of BaseRewardedAdUtils. load does not fetch
 * the ad itself: it posts a RewardedAdmobLoadRunnable for this wrapper to the UI thread through
 * StatManager. show acts only while rewardedAd is set. It installs a FullScreenContentCallback
 * that passes clicks, impressions and dismissals on to request.callback, and logs clicks and
 * impressions through the AdManager platform, before it shows the ad. onDestroy calls
 * cancelTimeout after the base teardown.
 */
package com.mx.evnelia.pro.adplatform.rewarded

import android.app.Activity
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.ads3.DebugUtils
import app.core.AdManager
import app.stats.StatReporter
import app.strings2.BundleUtils
import com.applovin.exoplayer2.i.RewardOrDialogCallback
import com.google.android.exoplayer2.ui.RewardedAdmobLoadRunnable
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class RewardedAdmob(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : BaseRewardedAdUtils(activity, page, adid, adsStatus, loader, request) {

    /**
     * Holds the ad that show displays, and show does nothing while it is null. Both dismissal and
     * a failure to show set it back to null, so one ad object is never shown twice.
     */
    @JvmField var rewardedAd: RewardedAd? = null

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
    }

    override fun show() {
        // The field is read once into a local for the null check and the callback setup, while the
        // show call at the end reads the field again with !!.
        val rewardedAd2 = rewardedAd
        if (rewardedAd2 != null) {
            // The callback is attached before show is called, so every event from this showing
            // reaches it.
            rewardedAd2.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    // debug trace, only checked against the debug flag
                    BundleUtils.decode(-82246475281916L)
                    AdManager.getInstance().platform?.isDebug()
                    // The click is logged and reported only when AdManager has a platform;
                    // request.callback below is told of the click in either case.
                    val delegate = AdManager.getInstance().platform
                    if (delegate != null) {
                        delegate.saveLog(
                            BundleUtils.decode(-82328079660540L),
                            BundleUtils.decode(-82345259529724L),
                            page,
                            BundleUtils.decode(-82366734366204L),
                            PlatformName.getName(adsStatus.name),
                            BundleUtils.decode(-82409684039164L),
                            PlatformType.getName(adsStatus.type),
                            BundleUtils.decode(-82444043777532L),
                            BundleUtils.decode(-82495583385084L)
                        )
                        // Besides the platform log, a click is also sent to StatReporter with the
                        // activity, page, platform name and type, and adid; impressions get no
                        // such report.
                        StatReporter.report(
                            activity,
                            page,
                            BundleUtils.decode(-82521353188860L),
                            PlatformName.getName(adsStatus.name),
                            PlatformType.getName(adsStatus.type),
                            adid
                        )
                    }
                    // With no callback set on the request, the click is not passed on any further.
                    request.callback?.onAdClicked()
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    BundleUtils.decode(-81752554042876L)
                    AdManager.getInstance().platform?.isDebug()
                    // Dropping the ad here means a later show call does nothing until a new ad is
                    // stored in rewardedAd.
                    rewardedAd = null
                    request.callback?.onAdPermanentlyDismissed(page)
                }

                // A failure to show is written to the debug log, the ad is dropped and the
                // request callback is told the ad is dismissed.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    DebugUtils.log(BundleUtils.decode(-81469086201340L) + adError)
                    rewardedAd = null
                    request.callback?.onAdPermanentlyDismissed(page)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    BundleUtils.decode(-81954417505788L)
                    AdManager.getInstance().platform?.isDebug()
                    // As with clicks, the impression log entry is written only when a platform is
                    // present.
                    val delegate = AdManager.getInstance().platform
                    if (delegate != null) {
                        delegate.saveLog(
                            BundleUtils.decode(-82044611819004L),
                            BundleUtils.decode(-82061791688188L),
                            page,
                            BundleUtils.decode(-82083266524668L),
                            PlatformName.getName(adsStatus.name),
                            BundleUtils.decode(-82126216197628L),
                            PlatformType.getName(adsStatus.type),
                            BundleUtils.decode(-82160575935996L),
                            BundleUtils.decode(-82212115543548L)
                        )
                    }
                    // The request callback hears of the impression with the page, whether or not
                    // the platform log was written.
                    request.callback?.onAdImpression(page)
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    // Reaching full screen is only written to the debug log; no request callback
                    // is notified.
                    DebugUtils.log(BundleUtils.decode(-81563575481852L))
                }
            }
            // The second argument is the SDK's reward listener, a RewardOrDialogCallback built
            // around this wrapper.
            rewardedAd!!.show(activity, RewardOrDialogCallback(this, 2))
        }
    }

    override fun load() {

        StatManager.getInstance().postRunOnUiThread(RewardedAdmobLoadRunnable(this, 1))
    }
}
