/*
 * Serves two roles depending on the interface through which it is called. As a result callback it
 * reads target as a GuideActivity and the result as a permission grant, then logs analytics. As a
 * Runnable it passes target to the discount page's static finish helper. Neither method reads
 * kind, so callers must supply the target type that matches the interface.
 */
package ads.events;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;

import app.analytics.FirebaseAnalyticsHolder;
import app.analytics.EventTracker;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mx.evnelia.pro.ringtone.guidePage.GuideActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.discount.DiscountSubscribeActivity;

import java.util.Objects;

/**
 * The app's branches of a merged lambda: the guide's notification-permission result, and the
 * discount page's countdown end (run). The branches that served library code (ExoPlayer and media
 * listeners, the Unity web bridge) are the libraries' own now.
 */
public final class MultiCallback2 implements ActivityResultCallback, Runnable {
    public final int kind;

    public final Object target;

    public MultiCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        GuideActivity castedTarget;
        boolean castedResult;
        castedTarget = (GuideActivity)target;
        // Unboxing the result throws NullPointerException on null and ClassCastException on a
        // non-Boolean.
        castedResult = (boolean)result;

        int PageSize = GuideActivity.DEFAULT_PAGE;
            Objects.requireNonNull(castedTarget);

            // A grant logs both a Firebase event and a grant pair event. A refusal logs only the
            // fail pair event.
            if (castedResult) {
                // The shared FirebaseAnalytics instance is created on the first grant and cached
                // in a static field for later calls.
                if (FirebaseAnalyticsHolder.firebaseAnalytics == null) {
                    FirebaseAnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(castedTarget);
                }
                Bundle bundle = new Bundle();
                FirebaseAnalytics tracker = FirebaseAnalyticsHolder.firebaseAnalytics;
                Intrinsics.checkNotNull(tracker);
                tracker.logEvent("S_ALLOW_NOTI", bundle);
                EventTracker.logEventWithPair("permission", "notification", "grant");
            } else {
                EventTracker.logEventWithPair("permission", "notification", "fail");
            }
    }

    @Override
    public void run() {
        // The cast throws if target is not a DiscountSubscribeActivity.
        DiscountSubscribeActivity.finishIfNotBuying((DiscountSubscribeActivity) target);
    }
}
