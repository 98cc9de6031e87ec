package app.coroutine

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

object JobFactory {
    /** A job whose children fail alone, so one failing start-up task leaves the scheduler running. */
    fun create(): Job = SupervisorJob()
}
