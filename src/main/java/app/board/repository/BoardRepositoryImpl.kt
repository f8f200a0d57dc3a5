/*
 * Connects the board API with the local database. Calls that change data or sync it (moving a
 * task, fetching boards or tasks by id) write the response's models through the DAOs from `db`.
 * They then drop the emissions, so callers get only a Completable that completes or fails. Read
 * methods expose DAO streams filtered by the organization id from `organizationStore` and, for the
 * board list, the user id from `userStore`. Most of these read streams are subscribed on the IO
 * scheduler.
 */
package app.board.repository

import app.api.BoardApi
import app.cards.model.CardUserMember
import app.settings.OrganizationStore
import app.settings.UserSettingsStore
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.BoardColumnModel
import com.obvolia.android.models.db.BoardModel
import com.obvolia.android.models.db.BoardTaskModel
import com.obvolia.android.models.domain.BoardColumnWithRelations
import com.obvolia.android.models.domain.BoardWithGroup
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.logging.Logger

class BoardRepositoryImpl(
    private val db: TgzDatabase,
    private val boardService: BoardApi,
    private val organizationStore: OrganizationStore,
    private val userStore: UserSettingsStore,
) : CardRepository {

    override fun getCardById(id: Long): Observable<BoardModel> =
        db.getBoardDao().observeBoard(id).toObservable().subscribeOn(Schedulers.io())

    /**
     * The server reply may carry an updated task and a board-task link. Each part that is not null
     * is stored locally, and then `ignoreElements` keeps only completion or error.
     */
    override fun moveCard(cardId: Long, columnId: Long, position: Long): Completable =
        boardService.moveTask(cardId, columnId, position)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                it.taskModel?.let { taskModel -> db.getTaskDao().insert(taskModel) }
                it.boardTaskModel?.let { boardTaskModel -> db.getBoardDao().insertBoardTask(boardTaskModel) }

            }.ignoreElements()

    /**
     * The organization id is read when this method is called, not on subscription, so a later
     * organization change does not affect a Single that was already built.
     */
    override fun getCardTypes(): Single<Long> =
        db.getBoardDao().observeBoardColumns(organizationStore.orgId)
            .subscribeOn(Schedulers.io())

    /**
     * Syncs one board from the server. Local columns missing from the response are deleted first,
     * and then the boards and columns are saved. Each write has its own try/catch, so one failed
     * write is logged and the rest still run.
     */
    override fun deleteCard(boardId: Long): Completable =
        boardService.getBoardsByIds(boardId.toString())
            .doOnNext {
                // Local columns that the server no longer returns for this board
                val ids = (db.getBoardDao().getColumnsByBoardId(boardId) - it.boardColumns.map { model -> model.id })


                // Example: local columns [1,2,3] and server columns [2,3,4] give ids [1]. Column 1
                // is deleted, then 2, 3 and 4 are inserted.
                ids.forEach { id ->
                    try {
                        db.getBoardDao().deleteBoardColumn(id)
                    } catch (e: Exception) {
                        Logger.error("cannot delete column $id")
                    }

                }

                // Boards are written before columns. A column whose insert fails, for example over
                // a foreign key, is logged and skipped.
                it.boards.forEach { board ->
                    try {
                        db.getBoardDao().insertBoard(board)
                    } catch (e: Exception) {
                        Logger.error("Failed to save board because of foreign key.\n$e")
                    }

                }

                it.boardColumns.forEach { column ->
                    try {
                        db.getBoardDao().insertBoardColumn(column)
                    } catch (e: Exception) {
                        Logger.error("Failed to save column because of foreign key.\n$e")
                    }

                }
            }.ignoreElements()

    /**
     * Local-only delete of one column by id, with no network call. It runs on whatever scheduler
     * the caller subscribes on.
     */
    override fun archiveCard(id: Long): Completable =
        Completable.fromAction {
            db.getBoardDao().deleteBoardColumn(id)
        }

    override fun saveCards(cardsIds: List<Long>): Completable =
        Completable.fromAction { db.getBoardDao().deleteBoards(cardsIds) }

    /**
     * The ids are sent as one comma-joined string, e.g. [5,9] becomes "5,9". Each returned task is
     * stored as a board task, and failures are logged one by one.
     */
    override fun updateCards(cardsIds: List<Long>): Completable =
        boardService.getTasksByIds(cardsIds.joinToString(","))
            .doOnNext { data ->
                data.forEach { task ->
                    try {
                        db.getBoardDao().insertBoardTask(task)
                    } catch (e: Exception) {
                        Logger.error("Failed to save task because of foreign key.\n$e")
                    }

                }
            }.ignoreElements()

    /**
     * On each emission, the relation objects are changed in place before they reach the
     * subscriber. Each task's assignee ids are replaced by resolved member models, and a null list
     * gives an empty one.
     */
    override fun getPrineTra(id: Long): Observable<List<BoardColumnWithRelations>> =
        db.getBoardDao().observeBoardById(id).toObservable()
            .doOnNext {
                // Resolve the assignee ids of every task into member models
                it.forEach { column ->
                    column.tasks.map { relations ->
                        relations.assignees = relations.task?.assignee.orEmpty().mapAssignees()
                    }
                }
            }.subscribeOn(Schedulers.io())

    override fun getCardState(): Flowable<List<BoardWithGroup>> {
        return db.getBoardDao().observeBoardsByOrgId(organizationStore.orgId, userStore.user.id)
            .subscribeOn(Schedulers.io())
    }

    override fun removeCards(tasks: List<BoardTaskModel>): Completable =
        Completable.fromAction {
            db.getBoardDao().insertBoardTasks(tasks)
        }

    /**
     * Runs one user query for the ids with duplicates removed, e.g. [3,3,7] queries {3,7}. The
     * avatar is the cropped image, or null when the user has none.
     */
    private fun List<Long>.mapAssignees(): List<CardUserMember> =
        db.getUserDao().getUsersByIds(this.toSet()).map { user ->
            CardUserMember(
                user.id,
                user.fullName,
                user.avatar?.cropped
            )
        }
}
