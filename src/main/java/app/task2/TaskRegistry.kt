package app.task2

import java.util.Collections

object TaskRegistry {
	/**
	 * Insertion order is kept, so cancelAll re-sends tasks in registration order. Launches and the
	 * worker reach it from several threads, so it is synchronized.
	 */
	val tasks: MutableMap<String, Task2> = Collections.synchronizedMap(LinkedHashMap<String, Task2>())

	fun unregister(task: Task2) {
		tasks.remove(task.getTaskId())
	}
}
