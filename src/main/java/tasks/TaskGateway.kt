package tasks

import app.execution.Execution
import app.tasks.TaskApi
import io.reactivex.Completable as b_2

/**
 * Forwards each call to taskRepository unchanged, adding no mapping or caching.
 */
class TaskGateway(private val taskRepository: TaskApi) : TaskSource {

    override fun setExecution(id: Long, execution: Execution): b_2 {
        return taskRepository.setTaskPriority(id, execution)
    }

    override fun acceptAssignment(id: Long): b_2 {
        return taskRepository.pinTask(id)
    }
}
