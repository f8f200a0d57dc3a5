/*
 * An interface for reading and changing tasks. It observes tasks by board and list or by id, and
 * counts tasks in a section. It also offers Completable actions that each change one task by id:
 * move, dates, text, status, pin, archive, delete, restore, assignment, members and labels.
 * updatePriority has the Java shape of a suspending function, while setTaskPriority takes the same
 * Execution argument but returns a Completable.
 */
package app.tasks;

import com.obvolia.android.models.db.TaskModel;
import com.obvolia.android.models.db.TaskStatus;

import app.execution.Execution;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface TaskApi {
    Observable observeTasksInList(long boardId, long listId);

    Observable observeTask(long id);

    Completable insertTask(TaskModel model);

    Completable duplicateTask(long task);

    Single countTasks(long sectionId);

    Completable moveTask(long taskId, long listId, long position);

    /**
     * dueDate is a boxed Long, so callers can pass null here, unlike the primitive ids.
     */
    Completable setTaskDueDate(long taskId, Long dueDate);

    Completable setTaskDescription(long taskId, String description);

    /**
     * Either returns the result directly or returns a suspension marker and later resumes through
     * $completion.
     */
    Object updatePriority(long taskId, Execution execution, Continuation $completion);

    Completable completeTask(long taskId);

    Completable startTask(long taskId);

    Completable updateTaskStatus(TaskStatus status, long taskId);

    Completable unpinTask(long taskId);

    Completable pinTask(long taskId);

    Completable archiveTask(long taskId);

    Completable deleteTask(long taskId);

    Completable restoreTask(long taskId);

    Completable removeTaskFromBoard(long taskId);

    Completable assignTask(long taskId, long userId);

    Completable setTaskMembers(long taskId, List<String> members);

    Completable setTaskTitle(long taskId, String title);

    Completable setTaskPriority(long taskId, Execution execution);

    Completable setTaskDone(long taskId, boolean done);

    Completable setTaskLabels(long taskId, List<String> labels);

    Completable renameTask(long taskId, String newTitle);

    Completable moveTaskToList(long taskId, long newSectionId);

}
