/*
 * Runs one RenlaRix banner ad unit inside the BaseBannerUtils flow. load posts loadBanner to the
 * UI thread, which builds the ad view, attaches a listener and starts an auto-refreshing load. The
 * listener hands a view that is not on screen to request.logCallback, or puts an on-screen view
 * back into its container after a refresh. It records the show statistic once per wrapper and the
 * click statistic on every click, and falls back to loader.loadAd(request) on errors until the
 * first render. The banner field and isFirstShow are shared by the listener and onDestroy.
 */
package com.mx.evnelia.pro.statistics.platform.banner

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.renlarix.sdk.AdError
import com.renlarix.sdk.RenlaRixBannerAd
import com.mx.evnelia.pro.statistics.StatisticsUtil
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import com.mx.evnelia.pro.statistics.platform.base.BaseBannerUtils
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import com.mx.evnelia.pro.statistics.utils.L
import com.mx.evnelia.pro.statistics.utils.LogRequest
import app.stats.StatReporter
import app.strings2.StringTable

class BannerRenlaRix(
    activity: Activity,
    page: String,
    adid: String,
    logStatus: LogStatus,
    loader: StatisticsUtil,
    request: LogRequest
) :
    BaseBannerUtils(activity, page, adid, logStatus, loader, request) {
    /**
     * This is null before loadBanner and after onDestroy, so every listener callback checks it
     * before use.
     */
    var banner: RenlaRixBannerAd ?= null
    /**
     * This is set by the first onAdRendered. It gates both the one-time show statistic and whether
     * an error triggers the loader fallback.
     */
    var isFirstShow = false
    fun loadBanner() {
        try {
            // isBanner() chooses the size: true gives 320x50 and false gives 300x250.
            banner = RenlaRixBannerAd(
                loader.getContext(),
                adid,
                if (isBanner()) RenlaRixBannerAd.AdSize.BANNER_320x50 else RenlaRixBannerAd.AdSize.BANNER_300x250
            )
            banner!!.setListener(object : RenlaRixBannerAd.Listener {
                override fun onAdLoaded() {
                    L.log(StringTable.lookup(-128714292094))
                    // A load that arrives after the activity or this wrapper is destroyed is
                    // discarded, and the view is released instead of being handed on.
                    if (activity.isDestroyed || isDestroy) {
                        onDestroy()
                        L.log(StringTable.lookup(-231793507198))
                        return
                    }
                    var viewGroup: ViewGroup? = null
                    // With auto-refresh, onAdLoaded can fire again while the view sits in a
                    // layout. The view is detached first, so the later addView does not fail on a
                    // view that already has a parent.
                    if (banner != null && banner!!.getParent() != null) {
                        viewGroup = banner!!.getParent() as ViewGroup?
                        if (viewGroup != null) {
                            viewGroup.removeView(banner!!)
                        }
                    }
                    // A missing parent, or a parent no longer attached to a window, is reported to
                    // logCallback as a new load. On the first load viewGroup is null, so it goes
                    // this way. An on-screen parent gets the view back instead.
                    if (viewGroup == null || !viewGroup.isAttachedToWindow) {
                        request.logCallback?.onAdLoadWithAdid(
                            this@BannerRenlaRix,
                            banner,
                            adsStatus,
                            senseName,
                            adid
                        )
                    } else {
                        viewGroup.addView(banner!!)
                    }
                }

                override fun onAdNotFilled() {
                    // A no-fill goes through the same path as an error: the banner is destroyed
                    // and the fallback may run.
                    onAdError(AdError.NO_FILL)
                }

                override fun onAdError(adError: AdError?) {
                    L.log(StringTable.lookup(-699944942462) + adError?.getErrorMessage())
                    onDestroy()
                    // isFirstShow is set only in onAdRendered. An error after any render, such as
                    // a failed refresh, does not call loader.loadAd(request).
                    if (!isFirstShow) {
                        try {
                            loader.loadAd(request)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onAdExpired() {
                    L.log(StringTable.lookup(-566800956286))
                }

                override fun onAdClicked() {
                    L.log(StringTable.lookup(-463721741182))
                    StatReporter.recordEventBasic(
                        activity,
                        senseName,
                        StringTable.lookup(-558211021694),
                        PlatformName.getName(adsStatus.name),
                        PlatformType.getName(adsStatus.type),
                        adid
                    )
                    request.logCallback?.onAdClicked(adsStatus, senseName, adid)
                    try {
                        // Banners have no close event, so onAdClose is reported 1500 ms after each
                        // click on the main thread. Nothing cancels the posted runnable if the
                        // wrapper is destroyed first.
                        Handler(Looper.getMainLooper()).postDelayed({
                                                                        request.logCallback?.onAdClose(
                                                                            this@BannerRenlaRix,
                                                                            adsStatus,
                                                                            senseName,
                                                                            adid
                                                                        )
                        }, 1500)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdRendered() {
                    L.log(StringTable.lookup(-321987820414))
                    // A render on a destroyed activity is ignored and leaves isFirstShow false, so
                    // a later render can still count as the first show.
                    if (activity.isDestroyed) {
                        L.log(activity.javaClass.toString() + StringTable.lookup(-425067035518))
                        return
                    }
                    // Each auto-refresh renders again, but only the first render per wrapper
                    // records the show event and calls onAdShow.
                    if (!isFirstShow) {
                        isFirstShow = true
                        StatReporter.recordEventBasic(
                            activity,
                            senseName,
                            StringTable.lookup(-455131806590),
                            PlatformName.getName(adsStatus.name),
                            PlatformType.getName(adsStatus.type),
                            adid
                        )
                        request.logCallback?.onAdShow(adsStatus, senseName, adid)
                    }
                }

                override fun onAdExpanded() {
                    L.log(StringTable.lookup(-807319124862))
                }

                override fun onAdCollapsed() {
                    L.log(StringTable.lookup(-944758078334))
                }
            })
            // Auto-refresh with interval 60 is set before loadAd, so each refresh re-enters
            // onAdLoaded and onAdRendered on this same listener.
            banner!!.setAutorefreshEnabled(true)
            banner!!.setAutorefreshInterval(60)
            banner!!.loadAd()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            try {
                // A failure while building or configuring the ad falls back to
                // loader.loadAd(request), the same as a first-load error.
                loader.loadAd(request)
            } catch (e2: java.lang.Exception) {
                e2.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (banner != null) {
            banner!!.destroy()
        }
        // banner is nulled whether or not it existed, so later callbacks and loads see no view.
        banner = null
    }

    override fun load() {
        // Building the ad view is posted to the UI thread through StatManager instead of running
        // on the caller's thread.
        StatManager.getInstance()!!.postRunOnUiThread(Runnable { loadBanner() })
    }
}
