/*
 * Holds the FirebaseAnalytics instance that EventTracker creates on first use and then reuses.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsHolder {
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null
}
