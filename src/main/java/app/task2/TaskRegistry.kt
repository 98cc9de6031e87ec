package app.task2

object TaskRegistry {
	/**
	 * Insertion order is kept, so cancelAll re-sends tasks in registration order.
	 */
	val tasks = LinkedHashMap<String, Task2>()

	fun unregister(task: Task2) {
		tasks.remove(task.getTaskId())
	}
}
