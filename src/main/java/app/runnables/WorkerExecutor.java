package app.runnables;

import androidx.annotation.WorkerThread;

/**
 * 通过任务执行器执行任务，该接口通常被用于子线程中，因此只能使用同步代码。
 */
@WorkerThread
public interface WorkerExecutor {

    /**
     * 执行任务包装器。
     *
     * @param <T> 结果携带的值的类型。
     */
    interface Task<T> {

        /**
         * 执行一段任务。
         *
         * @return 任务执行结果值。
         */
        T execute();
    }


    /**
     * 运行任务。
     *
     * @param task 要运行的任务。
     * @param <T>  结果携带的值的类型。
     * @return 任务返回的结果。
     */
    <T> T runTask(WorkerExecutor.Task<T> task);
}
