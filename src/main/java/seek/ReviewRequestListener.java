/*
 * Handles the result of fetching review info: on success it launches the in-app review flow for
 * the activity, otherwise it may open the store listing. On success, FailureFallbackAction and
 * ActionCompleteListener are both attached with the same callback, and ActionCompleteListener sets
 * RateUtils.rateShown once the flow task completes.
 */
package seek;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.config.RateUtils;
import app.ui.actions2.FailureFallbackAction;

/**
 * When fetching the review info fails, the fallback below runs at most once per request:
 * RateUtils.rateShown stays set until RateV2Dialog starts the next one.
 */
public final class ReviewRequestListener implements OnCompleteListener {

    public final ReviewManager reviewManager;
    public final Activity activity;
    public final Action0 callback;

    public ReviewRequestListener(ReviewManager reviewManager, Activity activity, Action0 callback) {
        this.reviewManager = reviewManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task task) {
        ReviewManager reviewManager = this.reviewManager;
        Activity activity = this.activity;
        Action0 callback = this.callback;
        if (task.isSuccessful()) {
            // getResult is only called after isSuccessful, since on a failed Play Services task it
            // throws.
            Object reviewInfo = task.getResult();
            Task launchReviewFlow  = reviewManager.launchReviewFlow(activity, (ReviewInfo) reviewInfo);
            launchReviewFlow.addOnFailureListener(new FailureFallbackAction(callback)).addOnCompleteListener(new ActionCompleteListener(callback));
        } else if (!RateUtils.rateShown) {
            RateUtils.openStoreListing();
            RateUtils.rateShown = true;

            if (callback != null) {
                callback.call();
            }
        }
    }
}
