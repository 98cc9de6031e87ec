/*
 * Loads a Pangle rewarded ad through the static loadAd, which first needs a non-empty ad id and a
 * configured adViewProvider and otherwise passes the request on to loader.loadNext. When the SDK
 * is not yet initialized, loadAd initializes it and calls itself again on success, and falls back
 * to loadNext on failure. Loaded wrappers are kept in a shared cache keyed by ad id. A later
 * request for the same id within 30 minutes gets the earlier wrapper, rebound to the new caller,
 * instead of a fresh network load. load posts loadAd to the UI thread, show displays the stored
 * ad, and onDestroy drops it.
 */
package com.github.mitefen.rewarded

import android.app.Activity
import android.text.TextUtils

import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.mx.evnelia.pro.App

import java.util.Date
import java.util.LinkedHashMap

import ads.AdBannerHost
import ads.AdConfig2

import appconfig.AppConfigHolder

import strings.EncodedStrings

class RewardedPangle(
    activity: Activity,
    adid: String,
    page: String,
    adsStatus: AdsStatus,
    loader: AdBannerHost,
    request: AdConfig2
) : BaseRewardedAdUtils(
    activity, adid, page, adsStatus, loader, request
) {
    /**
     * Set only in onAdLoaded and cleared by onDestroy; while it is null, show does nothing and a
     * cached entry counts as stale.
     */
    var pangleRewardedAd: PAGRewardedAd? = null
    var hasGetRewarded = false

    companion object {
        /**
         * Shared by all instances and keyed by ad id, so it holds at most one wrapper per id; each
         * successful load overwrites the entry for its id.
         */
        val cache = LinkedHashMap<String, RewardedPangle>()

        fun loadAd(adWrapper: RewardedPangle) {
            if (TextUtils.isEmpty(adWrapper.adid)) {
                EncodedStrings.decode(5478263373858721760L)
                if (AppConfigHolder.instance.adViewProvider != null) App.instance
                adWrapper.loader.loadNext(adWrapper.request)
                return
            }
            if (AppConfigHolder.instance.adViewProvider == null) {
                EncodedStrings.decode(5478263249304670176L)
                if (AppConfigHolder.instance.adViewProvider != null) App.instance
                adWrapper.loader.loadNext(adWrapper.request)
                return
            }
            // The config is built on every call but is used only when PAGSdk.init runs in the else
            // branch below.
            val builder = PAGConfig.Builder().appId("").appIcon(2131689552)
            App.instance
            val config = builder.debugLog(false).build()
            // After a successful init the callback re-enters loadAd, which then takes this branch
            // whenever PAGSdk reports init success.
            if (PAGSdk.isInitSuccess()) {
                val rewardedPangle = cache[adWrapper.adid]
                // A cached wrapper also needs a non-null ad, and onDestroy clears that ad. So a
                // destroyed wrapper is evicted on its next lookup even within the 30 minutes
                // (1800000 ms): for example, an entry loaded 29 minutes ago with its ad intact is
                // reused, while one loaded 31 minutes ago is removed.
                if (rewardedPangle != null) {
                    // A cached ad is reused for up to 30 minutes
                    if (System.currentTimeMillis() - rewardedPangle.loadTime < 1800000L && rewardedPangle.pangleRewardedAd != null) {
                        // Rebinding means later callbacks and show use the current caller's
                        // activity and loader; adWrapper itself is not cached and never receives
                        // an ad.
                        rewardedPangle.activity = adWrapper.activity
                        rewardedPangle.page = adWrapper.page
                        rewardedPangle.adsStatus = adWrapper.adsStatus
                        rewardedPangle.loader = adWrapper.loader
                        rewardedPangle.request = adWrapper.request
                        EncodedStrings.decode(5478263060326109152L)
                        Date(rewardedPangle.loadTime).toString()
                        AppConfigHolder.instance.adViewProvider
                        // onLoaded receives the cached wrapper, not adWrapper, so the caller must
                        // show through the object passed to it.
                        adWrapper.request.callback?.onLoaded(
                            rewardedPangle,
                            null,
                            adWrapper.page
                        )
                        return
                    } else {
                        EncodedStrings.decode(5478262910002253792L)
                        AppConfigHolder.instance.adViewProvider
                        cache.remove(adWrapper.adid)
                    }
                }
                // When nothing usable is cached, a stale entry has already been removed above and
                // a new request replaces it.
                adWrapper.startTimeout()
                PAGRewardedAd.loadAd(
                    adWrapper.adid,
                    PAGRewardedRequest(),
                    object : PAGRewardedAdLoadListener {
                        override fun onAdLoaded(ad: PAGRewardedAd) {
                            // The ad is stored and the wrapper cached before the checks below, so
                            // a load that arrives after timeout or destruction is still cached,
                            // but onDestroy then clears its ad.
                            adWrapper.loadTime = System.currentTimeMillis()
                            adWrapper.pangleRewardedAd = ad
                            cache[adWrapper.adid] = adWrapper
                            if (adWrapper.activity.isDestroyed || adWrapper.isDestroy || adWrapper.isTimeout) {
                                adWrapper.onDestroy()
                                return
                            }
                            // finishLoad is set and the timeout cancelled only on the path that
                            // reports onLoaded.
                            adWrapper.finishLoad = true
                            adWrapper.cancelTimeout()
                            adWrapper.request.callback?.onLoaded(adWrapper, null, adWrapper.page)
                        }

                        override fun onError(code: Int, message: String?) {
                            // The fallback is tried only while isTimeout is false, and an
                            // exception from loadNext is printed rather than thrown back into the
                            // SDK callback.
                            adWrapper.onDestroy()
                            if (adWrapper.isTimeout) {
                                return
                            }
                            try {
                                adWrapper.loader.loadNext(adWrapper.request)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                )
            } else {
                PAGSdk.init(
                    adWrapper.activity,
                    config,
                    object : PAGSdk.PAGInitCallback {
                        override fun success() {
                            loadAd(adWrapper)
                        }

                        override fun fail(code: Int, message: String?) {
                            try {
                                adWrapper.loader.loadNext(adWrapper.request)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                )
            }
        }
    }

    override fun load() {
        // The !! throws if StatManager.getInstance returns null; otherwise loadAd, and with it any
        // SDK init or ad request, runs inside the posted block.
        StatManager.getInstance()!!.postRunOnUiThread { loadAd(this) }
    }

    override fun show() {
        // Does nothing when no ad is stored, as after onDestroy or a failed load.
        pangleRewardedAd?.show(activity)
    }

    /**
     * The wrapper stays in the cache with a null ad, and the cache check in loadAd then evicts it.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        pangleRewardedAd = null
    }
}
