/*
 * Handles a boolean billing result for an activity. TRUE stores subscription status 3, sets the
 * activity's billing state to OK, and posts an ActionRunnable of kind 0 to the main thread. That
 * runnable posts a SubEvent on the default EventBus and then runs the stored action. Any other
 * value, including null, stores status 1.
 */
package app.tasks2;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;
import app.strings2.StringDecoder;
import app.util4.SubscriptionPrefs;

import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.common.billing.BillingState;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

public final class BillingResultCallback implements Action1<Boolean> {
    public final BaseBillingActivity activity;
    public final Action0 action;

    public BillingResultCallback(BaseBillingActivity activity, Action0 action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void call(Boolean b) {
        BaseBillingActivity activity = this.activity;
        Action0 action = this.action;
        // A null activity throws here, before any subscription status is written.
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(6201160264104385197L));
        // areEqual is null-safe, so a null result takes the else branch instead of throwing.
        if (Intrinsics.areEqual(b, Boolean.TRUE)) {
            SubscriptionPrefs.getInstance().setSubStatus(3L);
            activity.setBillingState(BillingState.OK);
            try {
                // Posting through the main looper runs the event and the action on the UI thread,
                // whatever thread this callback is invoked on.
                new Handler(Looper.getMainLooper()).post(new ActionRunnable(action, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            SubscriptionPrefs.getInstance().setSubStatus(1L);
        }
    }
}
