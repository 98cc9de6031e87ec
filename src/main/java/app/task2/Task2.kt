/*
 * Contract for comparable tasks that carry an id, a priority, a sequence and a deferred queue,
 * with execute, getDuration and onFinish hooks.
 */
package app.task2

import com.mx.evnelia.pro.utils.task.TaskPriority
import java.util.concurrent.PriorityBlockingQueue

interface Task2 : Comparable<Task2> {
    fun setSequence(sequence: Int)

    fun setDeferredQueue(deferred: PriorityBlockingQueue<Int>)

    fun getPriority(): TaskPriority

    fun getTaskId(): String

    fun execute()

    fun getDuration(): Long

    fun getSequence(): Int

    fun onFinish()
}
