/*
 * Logs one analytics event with an empty parameter bundle. On first use it creates the shared
 * FirebaseAnalytics instance from the app context. Any exception is caught and dropped, so a
 * failure never reaches the thread that runs this task.
 */
package app.tasks2;

import android.content.Context;
import android.os.Bundle;

import app.analytics.FirebaseAnalyticsHolder;
import app.misc.util.AppConstants;
import kotlin.jvm.internal.Intrinsics;
import app.strings2.StringDecoder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mx.evnelia.pro.App;

public final class AnalyticsEventTask implements Runnable {
    /**
     * The task holds no state, so this one shared instance can be posted any number of times.
     */
    public static final AnalyticsEventTask INSTANCE = new AnalyticsEventTask();

    @Override
    public final void run() {
        try {
            Context context = App.helper.getContext();
            String eventName = StringDecoder.decode(6201160234039614125L);
            // The instance is cached in the holder's static field and reused by later runs; it is
            // created here only while that field is null.
            if (FirebaseAnalyticsHolder.firebaseAnalytics == null) {
                FirebaseAnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            }
            Bundle bundle = new Bundle();
            FirebaseAnalytics analytics = FirebaseAnalyticsHolder.firebaseAnalytics;
            Intrinsics.checkNotNull(analytics);
            analytics.logEvent(eventName, bundle);
        } catch (Exception e) {
            int defaultValue = AppConstants.DEFAULT_VALUE;
        }
    }
}
