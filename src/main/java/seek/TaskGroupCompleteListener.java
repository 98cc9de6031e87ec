/*
 * Continues the remote config chain: if the earlier task succeeded, it fetches appInfoSource and
 * senseSource in parallel, waits for both, then runs PermissionRequestAction on the controller's
 * executor with both fetch tasks. PushTokenCompleteListener is attached to that continuation;
 * after a failed task nothing further starts.
 */
package seek;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import vast.error.PermissionRequestAction;

import kotlin.jvm.internal.Intrinsics;
import app.remote.RemoteConfig;
import app.remote.fetch.FetchResult;
import app.strings2.StringDecoder;

public final class TaskGroupCompleteListener implements OnCompleteListener {

    public final RemoteConfig controller;

    public TaskGroupCompleteListener(RemoteConfig controller) {
        this.controller = controller;
    }

    @Override
    public void onComplete(Task task) {
        RemoteConfig controller = this.controller;
        Intrinsics.checkNotNull(controller, StringDecoder.decode(6201095672091220653L));
        Intrinsics.checkNotNull(task, StringDecoder.decode(6201095611961678509L));
        Task appInfo = null;
        if (task.isSuccessful()) {
            Task<FetchResult> feedTask = controller.appInfoSource.fetch();
            Task<FetchResult> senseTask = controller.senseSource.fetch();
            // whenAllComplete finishes even when a fetch fails, so PermissionRequestAction
            // receives both tasks whatever their outcome.
            appInfo = Tasks.whenAllComplete(feedTask, senseTask)
                    .continueWithTask(controller.executor, new PermissionRequestAction(controller, feedTask, senseTask));
        }
        if (appInfo != null) {
            appInfo.addOnCompleteListener(new PushTokenCompleteListener(controller));
        }
    }
}
