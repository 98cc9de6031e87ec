/*
 * Runs on the scheduler thread only to hand the task, wrapped with its callback by OooO00o_2, to
 * the dispatcher's executor, so the scheduled work itself runs on that executor.
 */
package executors;

import androidx.core.content.res.OooO00o_2;

import concurrent.ClickHandler;
import concurrent.AdPlayerHolder;

public final class ExecutorDispatchTask implements Runnable {
    public final ClickHandler dispatcher;
    public final AdPlayerHolder.Callback callback;
    public final Runnable task;

    public ExecutorDispatchTask(ClickHandler clickHandler, Runnable runnable, AdPlayerHolder.Callback callback) {
        this.dispatcher = clickHandler;
        this.task = runnable;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.dispatcher.executor.execute(new OooO00o_2(this.task, this.callback, 2));
    }
}
