/*
 * Runs an optional follow-up action, either directly through call or after a failed task. On
 * failure it also opens the store listing once. RateUtils.rateShown is shared static state: after
 * the first failure sets it, later failures only print the stack trace and skip the callback as
 * well.
 */
package app.ui.actions2;

import com.google.android.gms.tasks.OnFailureListener;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.config.RateUtils;

public final class FailureFallbackAction implements Action0, OnFailureListener {
    public final Action0 callback;
    public FailureFallbackAction(Action0 onComplete) {
        callback = onComplete;
    }

    @Override
    public final void call() {
        Action0 action = callback;

        if (action != null) {
            action.call();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        Action0 action = callback;
        e.printStackTrace();
        if (!RateUtils.rateShown) {
            RateUtils.openStoreListing();
            RateUtils.rateShown = true;
            if (action != null) {
                action.call();
            }
        }
    }
}
