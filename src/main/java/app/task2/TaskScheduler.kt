package app.task2

import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import java.util.Collections
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

class TaskScheduler {
	companion object {
		var activeTask: Task2? = null
		// Tasks are built on any thread while the worker and finish() remove names, so the list is
		// synchronized; BaseTask picks and adds a name under its lock.
		val taskNames: MutableList<String> = Collections.synchronizedList(ArrayList<String>())
	}

	/**
	 * Unlimited capacity, so send never suspends while the channel is open.
	 */
	var channel = Channel<Task2>(Channel.UNLIMITED)

	class TaskExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
		override fun handleException(context: CoroutineContext, exception: Throwable) {}
	}

	var scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
	val exceptionHandler = TaskExceptionHandler()

	init {
		scope.launch(exceptionHandler) {
			// Runs one task at a time in send order; the next is taken only after this one's delay
			// and onFinish.
			for (item in channel) {
				try {
					activeTask = item
					withContext(Dispatchers.Main) {
						item.execute()
					}
					if (item.getDuration() == 0L) {
						// Zero-duration tasks hold the worker until the queue is signalled
						queue.take()
						continue
					}
					val tmp = item
					delay(tmp.getDuration())
					withContext(Dispatchers.Main) {
						tmp.onFinish()
					}
					TaskRegistry.unregister(tmp)
					taskNames.remove(tmp.getTaskId())
				}
				catch (ex: Exception) {
					ex.printStackTrace()
				}
			}
		}
	}

	fun launchTask(task: Task2) {
		scope.launch(exceptionHandler) {
			val tmp = task
			tmp.setDeferredQueue(queue)
			// A closed channel is replaced with a new one and worker, and registered tasks are
			// re-sent before this task.
			if (channel.isClosedForSend || channel.isClosedForReceive) {
				channel = Channel(Channel.BUFFERED)
				scope.launch(exceptionHandler) {
					for (item in channel) {
						try {
							activeTask = item
							withContext(Dispatchers.Main) {
								item.execute()
							}
							if (item.getDuration() == 0L) {
								// Zero-duration tasks hold the worker until the queue is signalled
								queue.take()
								continue
							}
							val tmp = item
							delay(tmp.getDuration())
							withContext(Dispatchers.Main) {
								tmp.onFinish()
							}
							TaskRegistry.unregister(tmp)
							taskNames.remove(tmp.getTaskId())
						}
						catch (ex: Exception) {
							ex.printStackTrace()
						}
					}
				}
				cancelAll()
				enqueue(task)
			} else {
				enqueue(task)
			}
		}
	}

	val queue = PriorityBlockingQueue<Int>()
	val sequence = AtomicInteger()

	// Moves every registered task back into the channel
	suspend fun cancelAll() {
		try {
			if (TaskRegistry.tasks.size <= 0) return
			val ret = Collections.synchronizedList(ArrayList<Task2>())
			// Copied and cleared under the map's lock, so no other thread changes it in between.
			synchronized(TaskRegistry.tasks) {
				for (task in TaskRegistry.tasks.values)
					ret.add(task)
				// Cleared first, so each enqueue below finds no entry and registers the task again
				// under its taskId.
				TaskRegistry.tasks.clear()
			}
			for (task in ret) {
				enqueue(task)
			}
		} catch (ex: Throwable) {
		}
	}

	suspend fun enqueue(task: Task2): Boolean {
		try {
			// Once closed, the task is dropped from the registry and taskNames and false is
			// returned.
			if (channel.isClosedForSend || channel.isClosedForReceive) {
				TaskRegistry.unregister(task)
				taskNames.remove(task.getTaskId())
				return false
			}
			// Increases on every enqueue, so a task re-sent by cancelAll gets a higher number than
			// before.
			task.setSequence(this.sequence.incrementAndGet())
			// An existing entry for the same taskId is kept, but this task is still sent.
			if (!TaskRegistry.tasks.containsKey(task.getTaskId()))
				TaskRegistry.tasks[task.getTaskId()] = task
			channel.send(task)
		} catch (ex: Throwable) {
			TaskRegistry.unregister(task)
			taskNames.remove(task.getTaskId())
			return false
		}
		return true
	}
}
