package alarmlist;

import android.app.Service;

import com.common.livelibs.services.BService;
import com.unity3d.services.ads.operation.load.LoadOperationState;

import app.task2.BaseTask;

import app.startup.ServiceStartTask;

import app.reflect.NullChecks;

/**
 * Runs one of three actions chosen by kind; target must have the type that kind casts to, or the
 * cast throws ClassCastException.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    @Override
    public final void run() {
        // Kind 0 stops the service and 1 finishes the start task; any other value hands target to
        // LoadOperationState.
        switch (this.kind) {
            case 0:
                Service service = (BService) target;
                int i = BService.DEFAULT_VALUE;
                service.stopSelf();
                return;
            case 1:
                BaseTask task = (ServiceStartTask) target;
                NullChecks.checkNotNullParameter(task, "this$0");
                task.finish();
                return;
            default:
                LoadOperationState.OooO00o((LoadOperationState) target);
                return;
        }
    }
    public CallbackRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
