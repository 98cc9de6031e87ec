package com.mx.evnelia.pro

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.ads4.AppConfigProvider
import app.ads4.AppServiceImpl
import app.config.AppConstants
import app.config.CrashHandler
import app.host.AppBridge
import app.host.FestivalActivityCallbacks
import app.push.PushManager
import app.referrer.InstallReferrerListener
import app.startup.MBridgeInitTask
import app.startup.PreferenceDefaultsTask
import app.startup.ServiceStartTask
import app.task2.TaskScheduler
import app.util4.SubscriptionPrefs
import com.android.installreferrer.api.InstallReferrerClient
import com.evtavia.fcm.ui.DialogRoute
import app.ads4.StatisticsApiImpl
import app.core.AdManager
import app.core.AppAdPlatform
import com.mx.evnelia.pro.statistics.api.StatManager
import org.greenrobot.eventbus.EventBus
import seek.AppInitRunnable
import com.mx.evnelia.pro.uiutils.utils.ActivityTracker as LiveActivities

/**
 * The Application. Its companion, [AppHelper] (also reached as `App.helper`), holds the process-wide
 * state and the main-thread helpers the screens use.
 */
class App : Application() {

    /** True while at least one of the app's activities is started; kept by [ActivityTracker]. */
    @JvmField
    var inForeground = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Ends the process on the few exceptions the app treats as fatal; the rest go on to the
        // handler that was installed before.
        CrashHandler.instance = CrashHandler()
        // The host that SubscriptionPrefs, PrefsManager and the festival module reach through
        // AppBridge (subscriptions: the member state's status is stored there).
        AppBridge.getInstance().appContext = AppConfigProvider()
        // The live activities (the app-open screen on return starts from the latest) and inForeground.
        registerActivityLifecycleCallbacks(ActivityTracker())
        // data and servers: the statistics API of the stats layer (uploads, app values)
        StatManager.getInstance().init(StatisticsApiImpl())
        // ads: the ad layer's platform, the networks present, the skip-button callbacks
        AdManager.getInstance().init(AppAdPlatform(this))
        // The start-up tasks run one after another on the main thread.
        TaskScheduler().run {
            launchTask(PreferenceDefaultsTask())
            launchTask(ServiceStartTask())
            launchTask(MBridgeInitTask())
        }
        // Asks the Play Store where the install came from; InstallReferrerListener hands the
        // answer on to VendingInstallReferrerReceiver.
        try {
            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(InstallReferrerListener(referrerClient, this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // data and servers: the start-up fetch of the app info, then the config
        postOnMain(AppInitRunnable.INSTANCE)
        // news, push, festival: the push module's host and its dialog page
        PushManager.Holder.instance.host = AppServiceImpl()
        DialogRoute.register()
        // the festival module's popup, page and icon over the main screen
        registerActivityLifecycleCallbacks(FestivalActivityCallbacks())
    }

    /**
     * Reads the member state again from what the billing layer recorded after its purchase and
     * restore checks (SubscriptionPrefs: status 3 is subscribed).
     */
    fun refreshMemberState() {
        isMember = SubscriptionPrefs.isSubscribed()
    }

    /**
     * Lifecycle callbacks that keep the list of live activities ([LiveActivities]) and
     * [inForeground] up to date.
     */
    class ActivityTracker : ActivityLifecycleCallbacks {
        private var started = 0

        private fun live(): LiveActivities {
            synchronized(LiveActivities::class.java) {
                return LiveActivities.instance ?: LiveActivities().also { LiveActivities.instance = it }
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            val live = live()
            synchronized(LiveActivities::class.java) { live.activities.add(activity) }
        }

        override fun onActivityStarted(activity: Activity) {
            started++
            instance.inForeground = true
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            started--
            instance.inForeground = started > 0
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            val live = live()
            synchronized(LiveActivities::class.java) { live.activities.remove(activity) }
        }
    }

    companion object AppHelper {
        @JvmField
        val helper: AppHelper = this

        @JvmStatic
        lateinit var instance: App

        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())

        /** Screen size in pixels and density, measured once by the first screen that needs them; -1 until then. */
        @JvmField
        var screenWidth = -1

        @JvmField
        var screenHeight = -1

        @JvmField
        var screenDensityDpi = -1

        /** When the app info was last fetched (wall-clock millis). */
        @JvmField
        var lastEventTime = 0L

        /** The member (subscriber) state: no ads, all categories and wallpapers. Set from the billing client's purchases. */
        @JvmStatic
        var isMember = false

        /** The SVIP one-time purchase, on top of the membership. Set from the billing client's purchases. */
        @JvmStatic
        var isSvipMember = false

        /** A remote-config switch that the ad-placement and paywall choices read; off until the config sets it. */
        @JvmStatic
        var isFeatureEnabled = false

        /** A remote-config switch: the "discount" offer instead of the plan83 ones; off until the config sets it. */
        @JvmStatic
        var isDiscountEnabled = false

        /**
         * The remote on/off switches: entry [index] of AppConstants.lockSwitches ("1,0,..."); a
         * missing entry is off.
         */
        @JvmStatic
        fun isSwitchOn(index: Int): Boolean =
            "1" == AppConstants.lockSwitches.split(",").getOrNull(index)?.trim()

        /** The first switch. */
        @JvmStatic
        fun isSwitchOn(): Boolean = isSwitchOn(0)

        @JvmStatic
        val app: App
            get() = instance

        @JvmStatic
        val context: Context
            get() = instance

        @JvmStatic
        val appContext: Context
            get() = instance.applicationContext

        /** Runs [task] on the main thread, after the tasks already queued there. */
        @JvmStatic
        fun postOnMain(task: Runnable) {
            mainHandler.post(task)
        }

        @JvmStatic
        fun postOnMainDelayed(task: Runnable, delayMillis: Long) {
            mainHandler.postDelayed(task, delayMillis)
        }

        /** Like [postOnMainDelayed], but a pending post of the same task is dropped first, so it runs once. */
        @JvmStatic
        fun postDebounced(task: Runnable, delayMillis: Long) {
            mainHandler.removeCallbacks(task)
            mainHandler.postDelayed(task, delayMillis)
        }

        @JvmStatic
        fun cancelDelayed(task: Runnable) {
            mainHandler.removeCallbacks(task)
        }

        /** Hands [event] to the app's EventBus subscribers. */
        @JvmStatic
        fun postEvent(event: Any) {
            EventBus.getDefault().post(event)
        }
    }
}
