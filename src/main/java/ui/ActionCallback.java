/*
 * Wraps one target behind three callback shapes: a no-argument call that, after a purchase on the
 * subscription screen, logs payment events, refreshes membership and leaves for the main screen;
 * an activity-result handler that runs the first stored action of a content screen; and a
 * one-argument call that deletes a file. The constructor only stores the target, so whoever builds
 * the object decides which one of the three methods may be invoked.
 */
package ui;

import androidx.activity.result.ActivityResultCallback;

import com.github.dranorix.utils.action.MiddleAction1;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.NewContentActivity;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoSVipActivity;

import java.io.File;
import java.util.Objects;

import app.analytics.EventTracker;

import kotlin.jvm.internal.Intrinsics;

/**
 * One object for several callback interfaces. What target holds depends on which method is used,
 * and each method casts it, so a mismatched target throws ClassCastException. (Its decoder
 * output-buffer release role, an ExoPlayer internal, is left to that library.)
 */
public final class ActionCallback implements MiddleAction1, ActivityResultCallback, Action0 {

    public final Object target;

    @Override
    public final void call() {
        SubscribeVideoSVipActivity subscribeVideoSVipActivity = (SubscribeVideoSVipActivity) target;
        int i = SubscribeVideoSVipActivity.NO_FLAG;
        // Once the activity is destroyed the callback does nothing at all, so no toast or
        // navigation is attempted on a closed screen.
        if (!subscribeVideoSVipActivity.isDestroyed()) {
            if (App.isMember()) {
                EventTracker.logEvent("S_SVIP_SUB_PAYOK");
            }
            // Membership is checked again here; when it is false no events beyond the first are
            // logged and the screen stays open.
            if (App.isMember()) {
                EventTracker.logEvent("S_SUB_PAYOK_WEEK");
                long j = AppConfig.getDaysSinceFirstLaunch();
                // Days since first launch are capped into a bucket: 3 days logs "3", 7 logs "7",
                // and anything above seven, such as 12, logs "8".
                if (j > 7) {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
                } else {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
                }
                // The page key is prefixed to the suffix, so each subscription page gets its own
                // payment event name.
                EventTracker.logEvent(subscribeVideoSVipActivity.pageKey + "_PAYOK");
                App.helper.getApp().refreshMemberState();
                subscribeVideoSVipActivity.showToast(subscribeVideoSVipActivity.getResources().getString(R.string.payment_success_hint));
                subscribeVideoSVipActivity.exitToMain();
            }
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        NewContentActivity newContentActivity = (NewContentActivity) target;
        Void result = (Void) obj;
        NewContentActivity.Starter starter = NewContentActivity.Starter;
        Intrinsics.checkNotNullParameter(newContentActivity, "this$0");
        // Only slot 0 of the screen's action array is run; if it is null the result is dropped
        // without effect.
        Action0 action0 = newContentActivity.actions[0];
        if (action0 != null) {
            Intrinsics.checkNotNull(action0);
            action0.call();
        }
    }

    @Override
    public final void call(Object obj) {
        File file = (File) target;
        Exception exception = (Exception) obj;
        // Any failure while deleting is caught and printed, so this callback never throws to its
        // caller.
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ActionCallback(Object obj) {
        this.target = obj;
    }


}
