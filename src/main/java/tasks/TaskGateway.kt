/*
 * Implements TaskSource on top of TaskApi: setExecution goes to setTaskPriority and
 * acceptAssignment to pinTask, each returning the API's Completable as is.
 */
package tasks

import app.execution.Execution
import app.tasks.TaskApi
import io.reactivex.Completable

class TaskGateway(private val taskRepository: TaskApi) : TaskSource {

    override fun setExecution(id: Long, execution: Execution): Completable {
        return taskRepository.setTaskPriority(id, execution)
    }

    override fun acceptAssignment(id: Long): Completable {
        return taskRepository.pinTask(id)
    }
}
