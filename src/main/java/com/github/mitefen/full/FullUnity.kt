/*
 * Loads and shows a Unity full-screen ad for one placement id, and hands failures back to the
 * loader chain held by the base class. load starts a timeout and asks UnityAds for the ad.
 * LoadListener then either marks the ad ready and reports it through request.callback, or destroys
 * this instance and passes the request to loader.loadNext. show calls UnityAds.show only after a
 * successful load, and ShowListener turns show events into tracking, reporting and config.callback
 * calls. The adLoaded flag and the timeout are the state these paths share, and onDestroy resets
 * both.
 */
package com.github.mitefen.full

import ads.AdBannerHost
import ads.AdConfig2
import android.app.Activity
import appconfig.AppConfigHolder
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.mx.evnelia.pro.App
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import reporting.AdEventReporter
import strings.EncodedStrings
import tracking.AdEventTracker

class FullUnity(activity: Activity, adid: String, page: String, status: AdsStatus, adBannerHost: AdBannerHost, config: AdConfig2) :
    BaseFullUtils(activity, adid, page, status, adBannerHost, config){

    @JvmField
    val showListener = ShowListener(config, status, adid, page,activity,this)
    @JvmField
    var adLoaded = false

    override fun load() {
        // Start loading on the UI thread
        StatManager.getInstance()!!.postRunOnUiThread {
            startTimeout()
            UnityAds.load(adid, InitListener.LoadListener(this))
        }
    }

    override fun show() {
        // Without a loaded ad, show does nothing and no callback fires.
        if(adLoaded){
            UnityAds.show(activity, adid, UnityAdsShowOptions(), showListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a pending timeout from firing after the instance is finished,
        // whichever listener triggered the destroy.
        cancelTimeout()
        adLoaded = false
    }

    /**
     * Used when Unity Ads still has to be initialised; completion runs the same timeout-then-load
     * sequence as load.
     */
    class InitListener(val fullUnity:FullUnity): IUnityAdsInitializationListener {
        override fun onInitializationComplete() {
            fullUnity.startTimeout()
            UnityAds.load(fullUnity.adid, LoadListener(fullUnity))
        }

        override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String) {
            EncodedStrings.decode(5478333025343360992L) + error + EncodedStrings.decode(5478332780530225120L) + message
            if (AppConfigHolder.getInstance().config != null) {
                App.instance
            }
            // Failure destroys this instance first, which also clears adLoaded and cancels the
            // timeout.
            fullUnity.onDestroy()
            // Once isTimeout is set, a late failure returns without passing the request to
            // loadNext.
            if(fullUnity.isTimeout){
                return
            }
            try {
                // An exception from the next loader only prints a stack trace instead of escaping
                // the Unity callback.
                fullUnity.loader.loadNext(fullUnity.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        class LoadListener(val fullUnity:FullUnity) :IUnityAdsLoadListener{
            override fun onUnityAdsAdLoaded(placementId: String) {
                fullUnity.adLoaded = true
                EncodedStrings.decode(5478328391073648608L)
                if (AppConfigHolder.getInstance().config != null) {
                    App.instance
                }
                // loadTime is stamped even when the result is then discarded below.
                fullUnity.loadTime = System.currentTimeMillis()
                // A load that arrives after the activity closed, after destroy or after the
                // timeout is dropped. adLoaded was just set to true, but onDestroy resets it to
                // false, so show stays inert and no onAdLoaded is sent.
                if (fullUnity.activity.isDestroyed || fullUnity.isDestroy || fullUnity.isTimeout) {
                    fullUnity.onDestroy()
                    EncodedStrings.decode(5478328313764237280L)
                    if (AppConfigHolder.getInstance().config != null) {
                        App.instance
                    }
                    return
                }
                // finishLoad is set and the timeout cancelled before the callback, so the timer
                // cannot fire while the caller handles onAdLoaded.
                fullUnity.finishLoad = true
                fullUnity.cancelTimeout()
                fullUnity.request.callback?.apply {
                    fullUnity.adsStatus
                    val page = fullUnity.page
                    fullUnity.adid
                    // The callback receives this instance as the loaded ad, null as the second
                    // argument, and the page.
                    onAdLoaded(fullUnity,null,page)
                }
            }

            override fun onUnityAdsFailedToLoad(
                placementId: String,
                error: UnityAds.UnityAdsLoadError,
                message: String
            ) {
                EncodedStrings.decode(5478328141965545440L) + placementId + EncodedStrings.decode(5478327952986984416L) + error + EncodedStrings.decode(5478327888562474976L) + message
                if (AppConfigHolder.getInstance().config != null) {
                    App.instance
                }
                // A load failure follows the same path as an initialisation failure: destroy, then
                // move to the next loader unless the timeout has fired.
                fullUnity.onDestroy()
                if(fullUnity.isTimeout){
                    return
                }
                try {
                    fullUnity.loader.loadNext(fullUnity.request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Carries the owning FullUnity's config, status, adid, page and activity, plus the instance
     * itself so that completion and failure can destroy it.
     */
    class ShowListener(val config: AdConfig2, val status: AdsStatus,val adid:String,val page:String,val activity: Activity,val unity:FullUnity):IUnityAdsShowListener{
        override fun onUnityAdsShowStart(placementId: String) {
            EncodedStrings.decode(5478329769758150624L)
            if (AppConfigHolder.getInstance().config != null) {
                App.instance
            }
            // Tracking and reporting run only when AppConfigHolder has a config, with platform
            // name and type taken from status. The config callback below fires either way.
            if(AppConfigHolder.getInstance().config != null) {
                AdEventTracker.track(
                    EncodedStrings.decode(5478329692448739296L), EncodedStrings.decode(5478329675268870112L), adid,
                    EncodedStrings.decode(5478329653794033632L), PlatformName.getName(status.name),
                    EncodedStrings.decode(5478329610844360672L), PlatformType.getName(status.type),
                    EncodedStrings.decode(5478329576484622304L), EncodedStrings.decode(5478329524945014752L)
                )
                AdEventReporter.send(
                    activity, adid, EncodedStrings.decode(5478329490585276384L),
                    PlatformName.getName(status.name), PlatformType.getName(status.type), page
                )
            }
            config.callback?.onAdShown(adid)
            // notifyShown runs after onAdShown on every show start.
            config.notifyShown()
        }

        override fun onUnityAdsShowClick(placementId: String) {
            EncodedStrings.decode(5478329430455734240L)
            if (AppConfigHolder.getInstance().config != null) {
                App.instance
            }
            if (AppConfigHolder.getInstance().config != null) {
                AdEventTracker.track(
                    EncodedStrings.decode(5478329361736257504L), EncodedStrings.decode(5478329344556388320L), adid,
                    EncodedStrings.decode(5478329323081551840L), PlatformName.getName(status.name),
                    EncodedStrings.decode(5478329280131878880L), PlatformType.getName(status.type),
                    EncodedStrings.decode(5478329245772140512L), EncodedStrings.decode(5478329194232532960L)
                )
                AdEventReporter.send(
                    activity, adid, EncodedStrings.decode(5478329168462729184L),
                    PlatformName.getName(status.name), PlatformType.getName(status.type), page
                )
            }
            // Clicks do not destroy the instance; only completion or failure below does.
            config.callback?.onAdClicked()
        }

        override fun onUnityAdsShowComplete(
            placementId: String,
            state: UnityAds.UnityAdsShowCompletionState
        ) {
            EncodedStrings.decode(5478329082563383264L)
            if (AppConfigHolder.getInstance().config != null) {
                App.instance
            }
            // Every completion state is handled alike: the instance is destroyed and onAdClosed is
            // sent.
            unity.onDestroy()
            config.callback?.onAdClosed(adid)
        }

        override fun onUnityAdsShowFailure(
            placementId: String,
            error: UnityAds.UnityAdsShowError,
            message: String
        ) {
            EncodedStrings.decode(5478330087585730528L) + placementId + EncodedStrings.decode(5478329898607169504L) + error + EncodedStrings.decode(5478329834182660064L) + message
            if (AppConfigHolder.getInstance().config != null) {
                App.instance
            }
            // A show failure reaches the caller as a close, not as a separate error callback.
            unity.onDestroy()
            config.callback?.onAdClosed(adid)
        }
    }
}
