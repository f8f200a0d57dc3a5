package tasks

import app.execution.Execution
import io.reactivex.Completable

/**
 * The card screen's task scheduling: the task's dates and time (task.edit) and taking on a new
 * task (task.accept_new).
 */
interface TaskSource {
    fun setExecution(id: Long, execution: Execution): Completable

    fun acceptAssignment(id: Long): Completable
}
