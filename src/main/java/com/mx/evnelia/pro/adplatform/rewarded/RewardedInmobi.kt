/*
 * Loads and shows InMobi interstitials as rewarded ads and keeps a companion cache keyed by adid.
 * load sets up the InMobi SDK with a consent object if it is not yet ready; otherwise it posts an
 * AdShowTask. The static prepareAd has three outcomes. It reuses a ready cached wrapper younger
 * than 30 minutes. It hands the request to the loader when adid is empty or not a number.
 * Otherwise it builds a new InMobiInterstitial, starts the timeout and loads. onDestroy keeps the
 * ad object while the cache holds an entry for the adid.
 */
package com.mx.evnelia.pro.adplatform.rewarded

import android.app.Activity
import android.text.TextUtils
import ads.AdShowTask
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.core.AdManager
import app.strings2.BundleUtils
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.mx.evnelia.pro.adplatform.custom.rewarded.CloseRewardedActivity
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class RewardedInmobi(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : BaseRewardedAdUtils(activity, page, adid, adsStatus, loader, request) {

    @JvmField
    var hasGetRewarded = false
    @JvmField
    var inmobiRewardedAd: InMobiInterstitial? = null

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        // While any cache entry exists for this adid, the ad reference is kept, so a cached
        // wrapper can still be shown inside its reuse window.
        if (cache[adid] == null) {
            inmobiRewardedAd = null
        }
    }

    override fun show() {
        val ad = inmobiRewardedAd ?: return
        // An ad that is not ready is skipped without notifying anyone.
        if (ad.isReady()) {
            // Both CloseRewardedActivity flags are reset right before every show, just as in the
            // IronSource and Max wrappers.
            CloseRewardedActivity.dismissed = true
            CloseRewardedActivity.created = false
            inmobiRewardedAd!!.show()
        }
    }

    override fun load() {
        // With the SDK already set up, the request is posted at once; the setup branch below posts
        // no request itself.
        if (InMobiSdk.isSDKInitialized()) {
            loadRequest()
        } else {
            val consentObject = JSONObject()
            try {
                // The consent object marks GDPR consent as not available and adds an IAB consent
                // string; a JSONException leaves it partly filled.
                consentObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, false)
                consentObject.put(BundleUtils.decode(-85420456113660L), BundleUtils.decode(-85441930950140L))
                consentObject.put(InMobiSdk.IM_GDPR_CONSENT_IAB, BundleUtils.decode(-85450520884732L))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val applicationContext = activity.applicationContext
            // The platform must be non-null here, because the !! throws otherwise.
            AdManager.getInstance().platform!!.loadAd()
            // InmobiInitListener has an empty body, so finishing setup starts nothing from here.
            InMobiSdk.init(applicationContext, "YOUR_INMOBI_ACCOUNT_ID", consentObject, InmobiInitListener())
        }
    }

    class InmobiInitListener: SdkInitializationListener {
        override fun onInitializationComplete(error: Error?) {
        }
    }

    fun loadRequest() {
        // The request goes to the UI thread as an AdShowTask built around this wrapper.
        StatManager.getInstance().postRunOnUiThread(AdShowTask(this, 0))
    }

    companion object {

        /**
         * Entries are keyed by adid and cast to RewardedInmobi in prepareAd; insertion order is
         * kept.
         */
        @JvmField
        val cache: MutableMap<String, Any> = LinkedHashMap()

        @JvmStatic
        fun prepareAd(inmobi: RewardedInmobi) {
            // An empty adid skips InMobi entirely and passes the request straight to the loader.
            if (TextUtils.isEmpty(inmobi.adid)) {
                // debug trace, only checked against the debug flag
                BundleUtils.decode(-85484880623100L)
                AdManager.getInstance().platform?.isDebug()
                inmobi.loader.loadAd(inmobi.request)
                return
            }

            // A cache value of another type would throw here. Age is measured from loadTime: an ad
            // loaded 29 minutes ago is reused, while one loaded 31 minutes ago, or one not ready,
            // is removed and a fresh load follows.
            val cached = cache[inmobi.adid] as RewardedInmobi?
            if (cached != null) {
                // a cached ad is reused for up to 30 minutes
                if (System.currentTimeMillis() - cached.loadTime < 1800000L) {
                    val interstitial = cached.inmobiRewardedAd
                    if (interstitial != null && interstitial.isReady) {
                        // The cached wrapper takes over the new caller's activity, page, status,
                        // loader and request, so later events reach the current caller; the new
                        // wrapper is not used further.
                        cached.activity = inmobi.activity
                        cached.page = inmobi.page
                        cached.adsStatus = inmobi.adsStatus
                        cached.loader = inmobi.loader
                        cached.request = inmobi.request

                        "${BundleUtils.decode(-85609434674684L)}${Date(cached.loadTime)}"
                        AdManager.getInstance().platform?.isDebug()
                        // onAdRendered receives the cached wrapper, not the one passed in.
                        inmobi.request.callback?.onAdRendered(
                            cached,
                            null,
                            inmobi.page
                        )
                        return
                    }
                }
                BundleUtils.decode(-85759758530044L)
                AdManager.getInstance().platform?.isDebug()
                cache.remove(inmobi.adid)
            }

            var id = 0L
            try {
                // A non-numeric adid such as "abc" makes toLong throw and leaves id at 0; "0" also
                // gives 0, and both go to the loader.
                id = inmobi.adid.toLong()
            } catch (e: Exception) {
            }
            if (id == 0L) {
                try {
                    // Exceptions from the fallback loader are printed and not rethrown.
                    inmobi.loader.loadAd(inmobi.request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            // The event listener overrides no methods, so load and show results are not handled in
            // this class.
            inmobi.inmobiRewardedAd = InMobiInterstitial(inmobi.activity, id, object : InterstitialAdEventListener() {})
            // The timeout starts before load, so it covers the whole load.
            inmobi.startTimeout()
            inmobi.inmobiRewardedAd?.load()
        }

    }
}
