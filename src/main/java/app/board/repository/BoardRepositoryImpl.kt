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
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger

/**
 * Card operations backed by the board tables. Reads come from the local database, and server
 * results are written into it.
 */
class BoardRepositoryImpl(
    private val db: TgzDatabase,
    private val boardService: BoardApi,
    private val organizationStore: OrganizationStore,
    private val userStore: UserSettingsStore,
) : CardRepository {

    override fun getCardById(id: Long): Observable<BoardModel> =
        db.chatDao.observeBoard(id).toObservable().subscribeOn(Schedulers.io())

    /**
     * The server's response is stored locally, task and board task each only when present. The
     * emitted values are then dropped, so the caller sees only completion or error.
     */
    override fun moveCard(cardId: Long, columnId: Long, position: Long): Completable =
        boardService.moveTask(cardId, columnId, position)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                it.taskModel?.let { taskModel -> db.taskDao.insertTask(taskModel) }
                it.boardTaskModel?.let { boardTaskModel -> db.chatDao.insertBoardTask(boardTaskModel) }

            }.ignoreElements()

    override fun getCardTypes(): Single<List<BoardColumnModel>> =
        db.chatDao.observeBoardColumns(organizationStore.orgId)
            .subscribeOn(Schedulers.io())

    /**
     * Syncs one board from the server. First it removes local columns the server no longer lists,
     * then it upserts boards and columns. Example: local columns 1, 2, 3 and server columns 2, 3
     * leave only 1 to delete.
     */
    override fun deleteCard(boardId: Long): Completable =
        boardService.getBoardsByIds(boardId.toString())
            .doOnNext {
                // Local columns that the server no longer returns for this board
                val ids = (db.chatDao.getColumnsByBoardId(boardId) - it.boardColumns.map { model -> model.id })


                // Each row is wrapped on its own, so one failing delete or insert is logged and
                // the rest of the sync still runs.
                ids.forEach { id ->
                    try {
                        db.chatDao.deleteBoard(id)
                    } catch (e: Exception) {
                        Logger.error("cannot delete column $id")
                    }

                }

                // Boards are written before columns, so a column can find its board row when it is
                // inserted.
                it.boards.forEach { board ->
                    try {
                        db.chatDao.insertBoard(board)
                    } catch (e: Exception) {
                        Logger.error("Failed to save board because of foreign key.\n$e")
                    }

                }

                it.boardColumns.forEach { column ->
                    try {
                        db.chatDao.insertBoardColumn(column)
                    } catch (e: Exception) {
                        Logger.error("Failed to save column because of foreign key.\n$e")
                    }

                }
            }.ignoreElements()

    override fun archiveCard(id: Long): Completable =
        Completable.fromAction {
            db.chatDao.deleteBoardColumn(id)
        }

    override fun saveCards(cardsIds: List<Long>): Completable =
        Completable.fromAction { db.chatDao.deleteBoards(cardsIds) }

    override fun updateCards(cardsIds: List<Long>): Completable =
        boardService.getTasksByIds(cardsIds.joinToString(","))
            .doOnNext { data ->
                data.forEach { task ->
                    try {
                        db.chatDao.insertBoardTask(task)
                    } catch (e: Exception) {
                        Logger.error("Failed to save task because of foreign key.\n$e")
                    }

                }
            }.ignoreElements()

    /**
     * Each emission is enriched in place: every task's assignee ids are replaced by member models
     * before subscribers see the list.
     */
    override fun getPrineTra(id: Long): Observable<List<BoardColumnWithRelations>> =
        db.chatDao.observeBoardById(id).toObservable()
            .doOnNext {
                // Resolve the assignee ids of every task into member models
                it.forEach { column ->
                    column.tasks.map { relations ->
                        relations.assignees = relations.task?.assignee.orEmpty().mapAssignees()
                    }
                }
            }.subscribeOn(Schedulers.io())

    override fun getCardState(): Flowable<List<BoardModel>> {
        // Organization and user ids are read once, at call time. A later change to either needs a
        // new subscription.
        return db.chatDao.observeBoardsByOrgId(organizationStore.orgId, userStore.user.id)
            .subscribeOn(Schedulers.io())
    }

    override fun removeCards(tasks: List<BoardTaskModel>): Completable =
        Completable.fromAction {
            db.chatDao.getBoardsByIds(tasks)
        }

    /**
     * Each user becomes a member with the cropped avatar, or null when the user has no avatar.
     */
    private fun List<Long>.mapAssignees(): List<CardUserMember> =
        db.subtaskDao.getUsersByIds(this).map { user ->
            CardUserMember(
                user.id,
                user.fullName,
                user.avatar?.cropped
            )
        }
}
