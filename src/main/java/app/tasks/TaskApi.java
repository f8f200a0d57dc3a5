package app.tasks;

import com.obvolia.android.models.db.TaskModel;
import com.obvolia.android.models.db.TaskStatus;

import app.execution.Execution;

import cw.b_2;
import cw.p_2;
import cw.w_2;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface TaskApi {
    p_2 observeTasksInList(long boardId, long listId);

    p_2 observeTask(long id);

    b_2 insertTask(TaskModel model);

    b_2 duplicateTask(long task);

    w_2 countTasks(long sectionId);

    b_2 moveTask(long taskId, long listId, long position);

    /**
     * dueDate is a boxed Long, so callers may pass null.
     */
    b_2 setTaskDueDate(long taskId, Long dueDate);

    b_2 setTaskDescription(long taskId, String description);

    /**
     * Suspending form that takes the same arguments as setTaskPriority.
     */
    Object updatePriority(long taskId, Execution execution, Continuation $completion);

    b_2 completeTask(long taskId);

    b_2 startTask(long taskId);

    /**
     * Status comes before taskId here, unlike every other task method.
     */
    b_2 updateTaskStatus(TaskStatus status, long taskId);

    b_2 unpinTask(long taskId);

    b_2 pinTask(long taskId);

    b_2 archiveTask(long taskId);

    b_2 deleteTask(long taskId);

    b_2 restoreTask(long taskId);

    b_2 removeTaskFromBoard(long taskId);

    b_2 assignTask(long taskId, long userId);

    b_2 setTaskMembers(long taskId, List members);

    b_2 setTaskTitle(long taskId, String title);

    b_2 setTaskPriority(long taskId, Execution execution);

    b_2 setTaskDone(long taskId, boolean done);

    b_2 setTaskLabels(long taskId, List labels);

    b_2 renameTask(long taskId, String newTitle);

    b_2 moveTaskToList(long taskId, long newSectionId);

}
