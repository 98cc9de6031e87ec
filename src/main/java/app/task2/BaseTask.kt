/*
 * Gives each task a unique id at construction, orders tasks by priority and then by sequence, and
 * cleans up when the task finishes. Construction adds the id to the TaskScheduler name collection.
 * finish runs onFinish, unregisters the task, removes the id, and posts one value to the queue set
 * by setDeferredQueue.
 */
package app.task2

import android.util.Log
import com.mx.evnelia.pro.utils.task.TaskPriority
import java.util.concurrent.PriorityBlockingQueue

abstract class BaseTask : Task2 {
    @JvmField
    var sequence: Int = 0
    @JvmField
    var deferredQueue: PriorityBlockingQueue<Int>? = null

    @JvmField
    var taskId: String = ""
    @JvmField
    var priority: TaskPriority = TaskPriority.DEFAULT

    fun finish() {
        onFinish()
        //任务执行完成后移除任务，并通知等待的队列
        Log.i("OptimusTaskManager", "tryToHandlerTask finish，removeTask -> $taskId")
        TaskRegistry.unregister(this)
        TaskScheduler.taskNames.run {
            remove(taskId)
        }
        // Adding a value signals whatever waits on the deferred queue; clearing the field
        // afterwards means a repeated finish signals nothing.
        deferredQueue?.run {
            add(1)
        }
        deferredQueue = null
    }

    init {
        // Locking the collection stops concurrent constructions from choosing the same suffix.
        TaskScheduler.taskNames.run { synchronized(this) {
            // The suffix starts at the name set's size at construction and rises past names already
            // held; with three names held, a class named Foo gets "Foo_3" unless that is taken.
            var index = size
            while (contains("${this@BaseTask.javaClass.canonicalName}_${index}")) index++
            taskId = "${this@BaseTask.javaClass.canonicalName}_${index}".also {
                if (!contains(it)) {
                    add(it)
                }
            }
        } }
    }

    final override fun setSequence(sequence: Int) {
        this.sequence = sequence

    }

    final override fun setDeferredQueue(deferred: PriorityBlockingQueue<Int>) {
        deferredQueue = deferred
    }

    final override fun getPriority(): TaskPriority {
        return priority
    }

    final override fun getSequence(): Int {
        return sequence
    }

    final override fun getTaskId(): String {
        return taskId
    }

    override fun getDuration(): Long {
        return 0
    }

    /**
     * A higher priority ordinal sorts first: ordinal 2 against 1 gives -1. Equal priorities fall
     * back to ascending sequence, so sequence 3 comes before 5.
     */
    final override fun compareTo(other: Task2): Int {
        return if ( priority == other.getPriority()){
            sequence - other.getSequence()
        }else{
            other.getPriority().ordinal - priority.ordinal
        }
    }

}
