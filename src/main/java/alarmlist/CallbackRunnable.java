package alarmlist;

import app.task2.BaseTask;

import app.startup.ServiceStartTask;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the action chosen by kind; target must have the type that kind casts to, or the cast
 * throws ClassCastException.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    @Override
    public final void run() {
        // Kind 1 finishes the start task. The branches that served the keep-alive services and
        // Unity's loader belong to those libraries, which are not here.
        switch (this.kind) {
            case 1:
                BaseTask task = (ServiceStartTask) target;
                Intrinsics.checkNotNullParameter(task, "this$0");
                task.finish();
                return;
        }
    }
    public CallbackRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
