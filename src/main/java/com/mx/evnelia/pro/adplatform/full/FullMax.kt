/*
 * Wraps an AppLovin MAX interstitial as a full-screen ad source. load either reuses a ready ad,
 * when the shared companion cache is non-empty, or builds a new MaxInterstitialAd, arms the
 * timeout and waits for the SDK listener. The listener reports results through request.callback,
 * and on a load failure it hands the request back to loader.loadAd. show displays the ad only once
 * the SDK reports it ready. Ownership of the ad handle follows the cache: onDestroy releases it
 * only when no entry exists for adid, so a cached instance keeps its ad for a later load.
 */
package com.mx.evnelia.pro.adplatform.full

import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import android.app.Activity
import android.text.TextUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.mx.evnelia.pro.adplatform.custom.rewarded.CloseRewardedActivity
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class FullMax(
    activity: Activity, page: String, adid: String, adsStatus: LogStatus, loader: AdLoader3,
    request: AdDispatcher
) : BaseFullUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Set anew on each load that is not reused, and kept after onDestroy while the cache holds an
     * entry for adid.
     */
    @JvmField
    var maxFullAd: MaxInterstitialAd? = null

    override fun load() {
        // All SDK work runs in this block posted to the UI thread; an exception anywhere in it
        // reaches the outer catch, which passes the request to the loader.
        StatManager.getInstance()!!.postRunOnUiThread {
            try {
                // Reuse needs three things: some entry in the shared cache (any ad unit counts,
                // not only adid), a load no older than 1,800,000 ms (30 × 60 × 1000, so 30
                // minutes), and this instance's ad still ready. For example, a load 29 minutes ago
                // passes, and one 31 minutes ago builds a new ad.
                val currentSize = cache.size
                //loadTime < 30分钟
                val isLoadedAd =
                    currentSize >= 1 && System.currentTimeMillis() - loadTime <= 1800000
                        && maxFullAd?.isReady() == true

                if (isLoadedAd) {
                    // loadTime restarts only when this ad unit is itself cached, which opens a new
                    // 30-minute window for it.
                    if (cache[adid] != null) {
                        loadTime = System.currentTimeMillis()
                    }
                    request.callback?.onAdRendered(this, null, page)
                } else {
                    // The timeout is armed before the SDK object exists; the listener later reads
                    // isTimeout to drop results that arrive late.
                    startTimeout()
                    maxFullAd = MaxInterstitialAd(adid, activity)
                    maxFullAd?.setListener(object : MaxAdListener {
                        override fun onAdLoaded(ad: MaxAd) {
                            loadTime = System.currentTimeMillis()
                            // Cached before the checks below; a load that comes too late leaves
                            // the cache again, so onDestroy releases its handle.
                            cache[adid] = this@FullMax
                            if (activity.isFinishing || isDestroy || isTimeout) {
                                cache.remove(adid)
                                onDestroy()
                                return
                            }
                            finishLoad = true
                            cancelTimeout() //取消超时
                            request.callback?.onAdRendered(this@FullMax, null, page)
                        }

                        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                            // Cleanup runs first; if the timeout already fired, the request is not
                            // passed to the loader again.
                            onDestroy()
                            if (isTimeout) {
                                return
                            }
                            try {
                                loader.loadAd(request)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onAdDisplayed(ad: MaxAd) {
                            request.callback?.onAdShow(page)
                            request.recordShow()
                        }

                        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                            // After a failed display the entry is dropped, so the next load builds
                            // a fresh ad, and the caller hears a close as after a shown ad.
                            cache.remove(adid)
                            onAdHidden(ad)
                        }

                        override fun onAdHidden(ad: MaxAd) {
                            // A close reaches the caller as onAdLoadFailed. The cache entry is
                            // kept here, so onDestroy leaves maxFullAd alive.
                            request.callback?.onAdLoadFailed(page)
                            onDestroy()
                        }

                        override fun onAdClicked(ad: MaxAd) {
                            request.callback?.onAdClicked()
                        }
                    })
                    maxFullAd?.loadAd()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    loader.loadAd(request)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun show() {
        val isLoaded = maxFullAd?.isReady() ?: false
        if (isLoaded) {
            // Clears the shared dismissed flag on CloseRewardedActivity before the ad opens.
            CloseRewardedActivity.dismissed = false
            try {
                // A non-empty page is given to MAX as the placement name; an empty one shows
                // without a placement.
                if (!TextUtils.isEmpty(page)) {
                    maxFullAd!!.showAd(page)
                } else {
                    maxFullAd!!.showAd()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout() //取消超时
        // Example: after onAdLoaded stores this instance, onDestroy keeps the ad. After
        // onAdDisplayFailed removes the entry, the same call destroys the ad and clears the field.
        if (cache[adid] == null) {
            maxFullAd?.destroy()
            maxFullAd = null
        }
    }

    companion object {
        /**
         * Shared by every FullMax and keyed by ad unit id; it holds the instance itself, so a
         * later load can reuse its ready ad.
         */
        @JvmField
        val cache: MutableMap<String, FullMax> = LinkedHashMap()
    }
}
