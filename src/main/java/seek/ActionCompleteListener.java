/*
 * Runs an optional Action0 when a Play Services task completes, success or not, then sets
 * RateUtils.rateShown, which ReviewRequestListener checks before opening the store listing.
 */
package seek;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.config.RateUtils;

public final class ActionCompleteListener implements OnCompleteListener {

    public final Action0 callback;

    public ActionCompleteListener(Action0 callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Task task) {
        Action0 callback = this.callback;

        if (callback != null) {
            callback.call();
        }
        RateUtils.rateShown = true;
    }
}
