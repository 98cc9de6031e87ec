/*
 * Reports the outcome of a Play services Task as a page event through the push manager's host. On
 * completion, it sends one of two decoded value pairs, one pair for success and one for failure,
 * along with the host's current token. Nothing is sent while the host is null. Exceptions raised
 * inside the reporting block are caught and printed rather than propagated to the Task callback.
 */
package app.ads.task2;

import util.BundleUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.push.PushManager;

public final class CompletionReporter implements OnCompleteListener {
    public final PushManager reporter;

    @Override
    public final void onComplete(Task task) {
        PushManager pushManager = this.reporter;
        Objects.requireNonNull(pushManager);
        try {
            if (pushManager.host != null) {
                if (task.isSuccessful()) {
                    pushManager.host.trackPageEvent(BundleUtils.decode(-4370542202912L), pushManager.host.getToken(), BundleUtils.decode(-4439261679648L));
                } else {
                    pushManager.host.trackPageEvent(BundleUtils.decode(-4473621418016L), pushManager.host.getToken(), BundleUtils.decode(-4542340894752L));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CompletionReporter(PushManager pushManager) {
        this.reporter = pushManager;
    }
}
