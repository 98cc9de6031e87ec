/*
 * Relays AppLovin MAX rewarded-ad events for one RewardedMax instance to that instance's request
 * callback. It also keeps the shared RewardedMax.cache, keyed by adid, in step with the ad's life.
 * A load puts the ad into the cache. Unless the activity, the ad or its timeout has already ended,
 * the load is then marked finished, the timeout is cancelled and the ad goes to onAdRendered.
 * Display, display failure and hiding each remove the cache entry. Clicks and displays are written
 * to the platform log, and clicks also go to StatReporter. A failed load destroys the instance and
 * retries through its loader unless the timeout has already fired.
 */
package ads.rewarded

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import app.core.AdManager
import app.stats.StatReporter
import app.strings2.StringDecoder2
import com.mx.evnelia.pro.adplatform.custom.rewarded.CloseRewardedActivity
import com.mx.evnelia.pro.adplatform.rewarded.RewardedMax
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType

class MaxRewardedListener(val rewardedMax: RewardedMax) : MaxRewardedAdListener {
    override fun onAdClicked(ad: MaxAd?) {
        // Debug text is decoded but no longer logged
        StringDecoder2.decode(-89225797137916L)
        AdManager.getInstance().platform?.isDebug()
        AdManager.getInstance().platform?.let { platform ->
            rewardedMax.apply {
                // The network label joins the platform name and the mediated network with a dash,
                // so a name "X" and network "Y" give "X-Y". A null ad gives "X-null", because
                // concatenating a null prints "null".
                platform.saveLog(
                    StringDecoder2.decode(-89298811581948L),
                    StringDecoder2.decode(-89315991451132L),
                    page,
                    StringDecoder2.decode(-89337466287612L),
                    PlatformName.getName(adsStatus.name) + "-" + ad?.networkName,
                    StringDecoder2.decode(-89380415960572L),
                    PlatformType.getName(adsStatus.type),
                    StringDecoder2.decode(-89414775698940L),
                    StringDecoder2.decode(-89466315306492L)
                )
                StatReporter.report(
                    activity,
                    page,
                    StringDecoder2.decode(-89492085110268L),
                    PlatformName.getName(adsStatus.name) + "-" + ad?.networkName,
                    PlatformType.getName(adsStatus.type),
                    adid
                )
            }
        }
        // The client callback sits outside the let block, so it runs even when no platform is
        // registered.
        rewardedMax.request.callback?.onAdClicked()
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        StringDecoder2.decode(-89586574390780L) + error?.message
        AdManager.getInstance().platform?.isDebug()
        // The entry is removed by adid before the close is reported, so a failed display leaves
        // nothing cached and the client sees it as a close.
        RewardedMax.cache.remove(rewardedMax.adid)
        rewardedMax.request.callback?.onAdClose(rewardedMax.page)
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        StringDecoder2.decode(-88834955113980L)
        AdManager.getInstance().platform?.isDebug()
        AdManager.getInstance().platform?.let { platform ->
            rewardedMax.apply {
                platform.saveLog(
                    StringDecoder2.decode(-88916559492604L),
                    StringDecoder2.decode(-88933739361788L),
                    page,
                    StringDecoder2.decode(-88955214198268L),
                    PlatformName.getName(adsStatus.name) + "-" + ad?.networkName,
                    StringDecoder2.decode(-88998163871228L),
                    PlatformType.getName(adsStatus.type),
                    StringDecoder2.decode(-89032523609596L),
                    StringDecoder2.decode(-89084063217148L)
                )
                // recordShow sits inside the let block, so a show is recorded only when a platform
                // is present; onAdShow below reaches the client either way.
                request.recordShow()
            }
        }
        rewardedMax.request.callback?.onAdShow(rewardedMax.page)
        // The entry is dropped after onAdShow returns, so it is still cached while that callback
        // runs.
        RewardedMax.cache.remove(rewardedMax.adid)
    }

    override fun onAdHidden(ad: MaxAd?) {
        StringDecoder2.decode(-89118422955516L)
        AdManager.getInstance().platform?.isDebug()
        // onAdHidden is the close path for a shown ad; it removes by adid again even though
        // onAdDisplayed already did.
        RewardedMax.cache.remove(rewardedMax.adid)
        rewardedMax.request.callback?.onAdClose(rewardedMax.page)
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        StringDecoder2.decode(-89500675044860L) + error?.message
        AdManager.getInstance().platform?.isDebug()
        // onDestroy releases this instance before the same request is handed back to the loader
        // for another attempt.
        rewardedMax.onDestroy()
        // Once the timeout has fired, the request has been given up, so no retry is made.
        if (rewardedMax.isTimeout) return
        try {
            rewardedMax.loader.loadAd(
                rewardedMax.request
            )
        } catch (e: Exception) {
            // Exceptions from loadAd are printed and not rethrown, so the listener returns
            // normally either way.
            e.printStackTrace()
        }
    }

    override fun onAdLoaded(ad: MaxAd?) {
        StringDecoder2.decode(-88684631258620L)
        AdManager.getInstance().platform?.isDebug()
        rewardedMax.loadTime = System.currentTimeMillis()
        // The ad is cached under its adid before the liveness check below.
        RewardedMax.cache[rewardedMax.adid] = rewardedMax
        // Any one of three conditions discards the load: the host activity is destroyed, the ad is
        // already destroyed, or the timeout has fired. In each case onAdRendered is never called.
        if (rewardedMax.activity.isDestroyed || rewardedMax.isDestroy || rewardedMax.isTimeout) {
            rewardedMax.onDestroy()
            StringDecoder2.decode(-88766235637244L)
            AdManager.getInstance().platform?.isDebug()
            return
        }
        rewardedMax.apply {
            // finishLoad is set and the timeout cancelled before onAdRendered, so both are in
            // place by the time the client handles the ad.
            finishLoad = true
            cancelTimeout()
            // The ad itself goes first and the second argument is passed as null.
            request.callback?.onAdRendered(
                this,
                null,
                page
            )
        }
    }

    override fun onRewardedVideoCompleted(ad: MaxAd?) {
        StringDecoder2.decode(-88439818122748L)
        AdManager.getInstance().platform?.isDebug()
        // Close is reported from onAdHidden only.
    }

    override fun onRewardedVideoStarted(ad: MaxAd?) {
        StringDecoder2.decode(-88280904332796L)
        AdManager.getInstance().platform?.isDebug()
    }

    override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
        StringDecoder2.decode(-88521422501372L)
        AdManager.getInstance().platform?.isDebug()
        // The reward reaches the client only when MAX supplies a non-null reward and
        // CloseRewardedActivity.created is false. Otherwise control falls through to the second
        // debug step and nothing is reported.
        if (reward != null) {
            if (!CloseRewardedActivity.created) {
                rewardedMax.request.callback?.onRewarded()
                return
            }
        }
        StringDecoder2.decode(-88603026879996L)
        AdManager.getInstance().platform?.isDebug()
    }
}
