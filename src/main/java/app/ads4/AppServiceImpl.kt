/*
 * Supplies AppHost with app-wide state: the Application, whether any tracked activity is open,
 * whether ActivityChecker finds an activity class, and a token from StringDecoder. The two
 * tracking hooks forward their arguments to EventTracker. onShowStart starts
 * RingtoneCollectionService with the app context.
 */
package app.ads4

import android.app.Application
import android.content.Context
import app.analytics.EventTracker
import app.media.source.ActivityChecker
import app.push.AppHost
import app.strings2.StringDecoder
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.services.RingtoneCollectionService
import com.mx.evnelia.pro.uiutils.utils.ActivityTracker

class AppServiceImpl : AppHost {
    override fun getToken(): String {
        return StringDecoder.decode(6201116923589401261L)
    }


    /**
     * Returns true as soon as the shared ActivityTracker lists at least one activity after
     * refresh. The emptiness check holds the same class lock that guards creating the tracker.
     */
    override fun isDialogShowing(): Boolean {
        // Lazily create the shared tracker (double-checked locking)
        if (ActivityTracker.instance == null) {
            synchronized(ActivityTracker::class.java) {
                if (ActivityTracker.instance == null) {
                    ActivityTracker.instance = ActivityTracker()
                }
            }
        }
        val activityTracker = ActivityTracker.instance!!
        activityTracker.refresh()
        synchronized(ActivityTracker::class.java) {
            if (!activityTracker.activities.isEmpty()) {
                return true
            }
        }
        return false

    }


    override fun canShowDialog(context: Context): Boolean {
        // The context argument is not used; the check always runs against App.appContext.
        return ActivityChecker.hasActivityClass(App.appContext)
    }

    override fun isDebug() {
    }

    override fun getApp(): Application {
        return App.app
    }

    override fun trackPageEvent(category: String, action: String, label: String) {
        StringDecoder.decode(6201116648711494317L)
        StringDecoder.decode(6201116592876919469L)
        // The three arguments pass straight through as one event.
        EventTracker.logEventWithPair(category, action, label)
    }

    override fun trackEvent(category: String, action: String, label: String) {
        StringDecoder.decode(6201116743200774829L)
        StringDecoder.decode(6201116700251101869L)
        StringDecoder.decode(6201116687366199981L)
        StringDecoder.decode(6201116674481298093L)
        StringDecoder.decode(6201116661596396205L)
        // Unlike trackPageEvent, this places the fixed strings dialog_message and interaction
        // around the caller's category, action and label.
        EventTracker.logEventWithTwoPairs("dialog_message", category, action, "interaction", label)
    }

    override fun onShowStart() {
        RingtoneCollectionService.start(App.appContext)
    }
}
