/*
 * Carries out task changes by calling the remote task or board service, then writing what the
 * server returns into the local database. Most methods follow one chain: make the service call,
 * store the returned task (and, where the response carries one, its board entry), then drop the
 * value so the caller only sees completion or an error. observeTask and countTasks read only from
 * the database. observeTasksInList also fetches and stores a missing board before saving the
 * task's board entry. Every returned Rx chain is subscribed on the io scheduler, while
 * updatePriority is a suspend call instead.
 */
package app.tasks

import app.api.BoardApi
import app.api.TaskApi
import app.execution.Execution
import app.permission.runCatchingSuspend
import app.settings.OrganizationStore
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.BoardTaskModel
import com.obvolia.android.models.db.TaskModel
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.models.domain.FullProfile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Locale

/**
 * Has no mutable fields of its own, so each call works on whatever the database and
 * organizationStore hold at the moment it runs.
 */
class TaskRepositoryImpl(
    private val taskService: TaskApi,
    private val boardService: BoardApi,
    private val db: TgzDatabase,
    private val organizationStore: OrganizationStore,
) : app.tasks.TaskApi {
    /**
     * The database write in doOnSuccess runs before the Completable completes, so a subscriber
     * that sees completion can read the updated row; if the write throws, RxJava reports it as
     * this Completable's error.
     */
    override fun startTask(taskId: Long): Completable =
        taskService
            .acceptDoneTask(taskId)
            .doOnSuccess { db.getTaskDao().update(it) }
            .ignoreElement()
            .subscribeOn(Schedulers.io())

    /**
     * Sends the given text with taskService.blockTask and stores the task the server returns.
     */
    override fun setTaskDescription(
        taskId: Long,
        reason: String,
    ): Completable =
        taskService
            .blockTask(taskId, reason)
            .doOnSuccess { db.getTaskDao().update(it) }
            .ignoreElement()
            .subscribeOn(Schedulers.io())

    /**
     * Sends the text through declineDoneTask, then stores the returned task before completing.
     */
    override fun renameTask(
        taskId: Long,
        reason: String,
    ): Completable =
        taskService
            .declineDoneTask(taskId, reason)
            .doOnSuccess { db.getTaskDao().update(it) }
            .ignoreElement()
            .subscribeOn(Schedulers.io())

    /**
     * The response may carry a task, a board entry, both or neither; each part is written only
     * when present, and a response with neither still completes.
     */
    override fun pinTask(taskId: Long): Completable =
        taskService
            .acceptNewTask(taskId)
            .doOnSuccess {
                it.taskModel?.let { task ->
                    db.getTaskDao().update(task)
                }
                it.boardTaskModel?.let { boardTask ->
                    db.getBoardDao().insertBoardTask(boardTask)
                }
            }.doOnError {
                // Logs the failure without handling it, so the error still reaches the subscriber.
                Timber.d(it)
            }.ignoreElement()
            .subscribeOn(Schedulers.io())

    /**
     * Same storage steps as pinTask, driven by taskService.backToWork.
     */
    override fun deleteTask(taskId: Long): Completable =
        taskService
            .backToWork(taskId)
            .doOnSuccess {
                it.taskModel?.let { task ->
                    db.getTaskDao().update(task)
                }
                it.boardTaskModel?.let { boardTask ->
                    db.getBoardDao().insertBoardTask(boardTask)
                }
            }.doOnError {
                Timber.d(it)
            }.ignoreElement()
            .subscribeOn(Schedulers.io())

    /**
     * The service returns an Observable here, so every emitted task is stored, and ignoreElements
     * completes once the source completes.
     */
    override fun archiveTask(taskId: Long): Completable =
        taskService
            .deleteTaskDueDate(taskId)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                db.getTaskDao().update(it)
            }.ignoreElements()

    /**
     * Null bounds become erase flags: from = null and to = 5 send eraseFromDate = true and
     * eraseDueDate = false. Nothing is written to the database here, unlike setTaskPriority.
     */
    override suspend fun updatePriority(
        taskId: Long,
        execution: Execution,
    ) = runCatchingSuspend {
        // A missing bound is sent as "auto"
        taskService.editTaskExecution(
            cardId = taskId,
            fromDate = execution.from,
            eraseFromDate = execution.from == null,
            dueDate = execution.to,
            eraseDueDate = execution.to == null,
            showTime = execution.showTime,
        )
    }

    /**
     * The wire value is the enum name lower-cased with the root locale.
     */
    override fun updateTaskStatus(
        status: TaskStatus,
        tid: Long,
    ) = taskService
        .moveTask(status.name.lowercase(Locale.ROOT), tid)
        .doOnSuccess {
            // Only the task part of the move response is stored here.
            it.taskModel?.let { task ->
                db.getTaskDao().update(task)
            }
        }
        .ignoreElement()
        .subscribeOn(Schedulers.io())

    /**
     * Passes isDone straight to decideAssignee and stores the returned task.
     */
    override fun setTaskDone(
        taskId: Long,
        isDone: Boolean,
    ): Completable =
        taskService
            .decideAssignee(taskId, isDone)
            .doOnSuccess { db.getTaskDao().update(it) }
            .ignoreElement()
            .subscribeOn(Schedulers.io())

    /**
     * Reads the stored task with this id and emits the user rows found for its assignee in the
     * current organization; when no task is stored, it emits one empty list.
     */
    override fun observeTask(articleId: Long): Observable<List<FullProfile>> =
        db.getTaskDao()
            .findById(articleId)
            .flatMapObservable { tasks ->
                tasks.firstOrNull()?.let { task ->
                    db.getUserDao().query(organizationStore.orgId, task.assignee).toObservable()
                } ?: Observable.just(listOf())
            }.subscribeOn(Schedulers.io())

    /**
     * Always sends the literal decision "accept" together with the date, which may be null.
     */
    override fun setTaskDueDate(
        taskId: Long,
        date: Long?,
    ): Completable =
        taskService
            .decideIncoming(taskId, "accept", date)
            .doOnSuccess { db.getTaskDao().update(it) }
            .ignoreElement()
            .subscribeOn(Schedulers.io())

    /**
     * Calls unblockTask and stores the returned task.
     */
    override fun unpinTask(taskId: Long): Completable =
        taskService
            .unblockTask(taskId)
            .doOnSuccess { db.getTaskDao().update(it) }
            .ignoreElement()
            .subscribeOn(Schedulers.io())

    /**
     * Stores whichever of the task and board entry the next-status response carries.
     */
    override fun removeTaskFromBoard(taskId: Long): Completable =
        taskService
            .moveTaskToNextStatus(taskId)
            .doOnSuccess {
                it.taskModel?.let { task ->
                    db.getTaskDao().update(task)
                }
                it.boardTaskModel?.let { boardTask ->
                    db.getBoardDao().insertBoardTask(boardTask)
                }
            }.ignoreElement()
            .subscribeOn(Schedulers.io())

    /**
     * Uses the same erase-flag rule as updatePriority, but through the Rx endpoint, and stores
     * each task it returns.
     */
    override fun setTaskPriority(
        taskId: Long,
        execution: Execution,
    ): Completable =
        taskService
            .editTaskExecutionLegacy(
                taskId,
                fromDate = execution.from,
                eraseFromDate = execution.from == null,
                dueDate = execution.to,
                eraseDueDate = execution.to == null,
                showTime = execution.showTime,
            ).subscribeOn(Schedulers.io())
            .doOnNext { db.getTaskDao().update(it) }
            .ignoreElements()

    /**
     * Sends categoryId as the second argument to editTaskDueDate and stores each returned task.
     */
    override fun moveTaskToList(
        taskId: Long,
        categoryId: Long,
    ): Completable =
        taskService
            .editTaskDueDate(taskId, categoryId)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                db.getTaskDao().update(it)
            }.ignoreElements()

    /**
     * Labels are joined with commas and no spaces, so ["a", "b"] is sent as "a,b".
     */
    override fun setTaskLabels(
        taskId: Long,
        assignee: List<String>,
    ): Completable =
        taskService
            .createTask(taskId, assignee.joinToString(","))
            .subscribeOn(Schedulers.io())
            .doOnNext {
                db.getTaskDao().update(it)
            }.ignoreElements()

    /**
     * Sends the assignee id through editTaskEstimate and stores each task it returns.
     */
    override fun assignTask(
        taskId: Long,
        assignee: Long,
    ): Completable =
        taskService
            .editTaskEstimate(taskId, assignee)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                db.getTaskDao().update(it)
            }.ignoreElements()

    /**
     * Each placement model from putTaskToBoard is saved as a board entry only after its board
     * exists locally, so the stored entry does not point at a missing board. Because of switchMap,
     * a newer model cancels a board fetch still running for the previous one.
     */
    override fun observeTasksInList(
        taskId: Long,
        boardId: Long,
    ): Observable<BoardTaskModel> =
        taskService
            .putTaskToBoard(taskId, boardId)
            .subscribeOn(Schedulers.io())
            .switchMap { model ->
                // Load the board first when it is not stored locally yet
                if (model.boardId != 0L &&
                    db.getBoardDao().getBoardById(model.boardId) == null
                ) {
                    // For boardId 42 with no stored board, this requests "42"; a board id of 0
                    // skips both the lookup and the fetch.
                    boardService
                        .getBoardsByIds(model.boardId.toString())
                        .doOnNext {
                            // Boards and columns are stored before the model is passed on, so the
                            // board-entry insert below runs after them.
                            db.getBoardDao().insertBoards(it.boards)
                            db.getBoardDao().insertBoardColumns(it.boardColumns)
                        }
                        .switchMap {
                            // Re-emits the model once for each board response; if the fetch
                            // completes with no response, the model is never emitted or stored.
                            Observable.just(model)
                        }
                } else {
                    Observable.just(model)
                }
            }.doOnNext {
                // Runs for every model that reaches this point, whichever branch it came through.
                db.getBoardDao().insertBoardTask(it)
            }

    /**
     * Emits the stored rows for this id, which may be an empty list, rather than a number.
     */
    override fun countTasks(taskId: Long): Single<List<TaskModel>> =
        db.getTaskDao()
            .findById(taskId)
            .subscribeOn(Schedulers.io())

    /**
     * Members are sent as one comma-joined string, as in setTaskLabels.
     */
    override fun setTaskMembers(
        taskId: Long,
        assignee: List<String>,
    ): Completable =
        taskService
            .editTaskAssignee(taskId, assignee.joinToString(","))
            .subscribeOn(Schedulers.io())
            .doOnNext {
                db.getTaskDao().update(it)
            }.ignoreElements()

    /**
     * Calls createTaskFromCard and stores each returned task.
     */
    override fun restoreTask(taskId: Long): Completable =
        taskService
            .createTaskFromCard(taskId)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                db.getTaskDao().update(it)
            }.ignoreElements()

    /**
     * Uses the board service with both the old and the new column ids, then stores whichever parts
     * of the response are present.
     */
    override fun moveTask(
        taskId: Long,
        oldColumnId: Long,
        newColumnId: Long,
    ): Completable =
        boardService
            .moveTask(taskId, oldColumnId, newColumnId)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                it.taskModel?.let { task ->
                    db.getTaskDao().update(task)
                }
                it.boardTaskModel?.let { boardTask ->
                    db.getBoardDao().insertBoardTask(boardTask)
                }
            }.ignoreElements()

    /**
     * fromAction defers the write until subscription, so nothing is stored unless the Completable
     * is subscribed.
     */
    override fun insertTask(task: TaskModel) =
        Completable
            .fromAction {
                db.getTaskDao().update(task)
            }.subscribeOn(Schedulers.io())

    /**
     * Calls moveTaskToPreviousStatus and stores whichever of the task and board entry the response
     * holds.
     */
    override fun duplicateTask(taskId: Long): Completable =
        taskService
            .moveTaskToPreviousStatus(taskId)
            .doOnSuccess { response ->
                response.taskModel?.let { task ->
                    db.getTaskDao().update(task)
                }
                response.boardTaskModel?.let { boardTask ->
                    db.getBoardDao().insertBoardTask(boardTask)
                }
            }.ignoreElement()
            .subscribeOn(Schedulers.io())

    /**
     * Calls deleteTaskEstimate and stores each task it emits.
     */
    override fun completeTask(taskId: Long): Completable =
        taskService
            .deleteTaskEstimate(taskId)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                db.getTaskDao().update(it)
            }.ignoreElements()

    /**
     * The server response is discarded, so nothing is written to the local database.
     */
    override fun setTaskTitle(
        taskId: Long,
        reason: String,
    ): Completable =
        taskService
            .declineNewTask(taskId, reason)
            .ignoreElement()
            .subscribeOn(Schedulers.io())
}
