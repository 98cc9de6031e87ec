/*
 * Creates jobs, and looks up the job held in a coroutine context to cancel it or to throw once it
 * is no longer active.
 */
package app.job;

import org.jetbrains.annotations.NotNull;

import coroutine.CoroutineContext;

public final class JobUtils {

    /**
     * 创建Job
     */
    public static JobParent createJob() {
        return new DelayedRunnable(null);
    }

    /**
     * 取消Job
     */
    public static void cancelJob(CoroutineContext coroutineContext) {
        // A context with no job entry gives null, and the call then does nothing.
        RemoteConfig remoteConfig = coroutineContext.get(RemoteConfig.JobKey.key);
        if (remoteConfig != null)
            remoteConfig.cancel(null);
    }

    public static final void ensureActive(@NotNull CoroutineContext context) {
        int marker = RemoteConfig.MARKER;
        RemoteConfig job = context.get(RemoteConfig.JobKey.key);
        if (job != null) {
            RemoteConfig job2 = job;
            checkActive(job2);
        }
    }

    public static final void checkActive(@NotNull RemoteConfig job) {
        // The exception thrown is the one built by the job's cancellationException.
        if (!job.isActive())
            throw job.cancellationException();
    }
}
