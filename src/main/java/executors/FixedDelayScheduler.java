/*
 * Schedules a task to repeat with a fixed delay on the dispatcher's scheduler, and each run only
 * dispatches the task to the dispatcher's executor through ExecutorDispatchTask.
 */
package executors;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import concurrent.ClickHandler;
import concurrent.AdPlayerHolder;

public final class FixedDelayScheduler implements AdPlayerHolder.Scheduler {
    public final ClickHandler dispatcher;
    public final TimeUnit unit;
    public final long initialDelay;
    public final Runnable task;
    public final long period;

    public FixedDelayScheduler(ClickHandler clickHandler, Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        this.dispatcher = clickHandler;
        this.task = runnable;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = timeUnit;
    }

    @Override
    public final ScheduledFuture scheduleTask(AdPlayerHolder.Callback callback) {
        // The delay counts from the end of each hand-off, not of the task, e.g. initialDelay 5 and
        // period 10 seconds dispatch at about 5s and then about 10s after each hand-off returns;
        // cancelling the returned future stops further runs.
        return this.dispatcher.scheduler.scheduleWithFixedDelay(new ExecutorDispatchTask(this.dispatcher, this.task, callback), this.initialDelay, this.period, this.unit);
    }
}
