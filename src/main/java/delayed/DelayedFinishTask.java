package delayed;

import android.app.Activity;

/**
 * Posted by NActivity a second after it hands the push on: closes the trampoline screen if it is
 * still open. Both kinds it is posted with do the same.
 */
public final class DelayedFinishTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public DelayedFinishTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
