/*
 * Serves board, column, card and member-role data to the app by mapping repository and DAO streams
 * into view items, and passes writes straight through to the card repository and timestamp store.
 * Column rows are filtered, ordered and turned into column and task view models, boards into list
 * items flagged against the current board id, and group members into the current user's role. The
 * current user id is read once when the instance is built, so every role lookup of this instance
 * uses that id.
 */
package app.kanban

import app.board2.BoardColumnVM as BoardColumnVm
import app.board2.BoardTaskVM as BoardTaskVm
import app.board.repository.CardRepository
import app.cards2.CardDao
import app.chat3.ChatDao
import app.group5.GroupRepository
import app.resources.ResourceManager
import app.settings.OrganizationStore
import app.settings.TimestampStore
import app.settings.UserSettingsStore
import board.BoardItem
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.domain.BoardColumnWithRelations
import com.obvolia.android.models.domain.BoardWithGroup
import io.reactivex.Completable
import com.jakewharton.rxrelay2.PublishRelay
import net.obvolia.android.R
import timber.log.Timber

class KanbanRepositoryImpl(
    private val boardRepository: CardRepository,
    private val cardRepository: CardDao,
    private val chatRepository: ChatDao,
    private val groupRepository: GroupRepository,
    private val organizationStore: OrganizationStore,
    private val resourceManager: ResourceManager,
    userStore: UserSettingsStore,
    private val kanbanStore: TimestampStore
) : DataSource {

    /**
     * Read only at construction, so a later change of user in the store is not seen by findAll.
     */
    private val currentUserId = userStore.user.id
    private val changeSubject = PublishRelay.create<Long>()

    override fun findById(id: Long) = boardRepository.getCardById(id)

    override fun findRange(id: Long, from: Long, to: Long) =
        boardRepository.moveCard(id, from, to)

    override fun getCurrent() = boardRepository.getCardTypes()

    override fun findByKey(id: Long) =
        boardRepository.getPrineTra(id)
            .map { it.map { column -> column.toColumnItem() } }

    /**
     * Returns the same relay on each call, so all callers share one stream of Long values.
     */
    override fun getClient(): PublishRelay<Long> = changeSubject

    /**
     * Emits the current user's role among non-guest members. If the user is not in the list, for
     * example a list holding only user 8 while the current user is 3, GUEST is emitted.
     */
    override fun findAll(id: Long) =
        groupRepository.observeNonGuestMembers(id)
            .map { it.find { member -> member.userId == currentUserId }?.role ?: GroupMember.Role.GUEST }

    /**
     * memberId always goes in as firstId, so updatePrineTra never takes its early return here.
     */
    override fun findByQuery(boardId: Long, memberId: Long, title: String) =
        cardRepository.observeCardDue(boardId, memberId, organizationStore.orgId, title)
            .flatMapCompletable { card -> card as CardModel
                // Failures of the label update and of the chat member load are logged or dropped,
                // so one bad card does not end the stream. Errors raised by observeCardDue itself
                // still reach the subscriber.
                updatePrineTra(card.id, memberId, null)
                    .doOnError { Timber.e(it) }
                    .onErrorComplete()
                    .andThen(chatRepository.getChatMembers(card.chatId).ignoreElement().onErrorComplete())
            }

    /**
     * Boards are ordered by descending id. For example, ids 3, 7 and 5 with current board 5 give
     * 7, 5, 3, and only board 5 is marked current.
     */
    override fun getCount(currentBoardId: Long) =
        boardRepository.getCardState()
            .map { boards ->
                boards
                    .sortedByDescending { it.boardModel.id }
                    .map { it.toBoardItem(currentBoardId) }
            }

    /**
     * Writes the sync time first and then the fetch time, with no check on either value.
     */
    override fun removeRange(syncTime: Long, fetchTime: Long) {
        kanbanStore.setLastSyncTime(syncTime)
        kanbanStore.setLastFetchTime(fetchTime)
    }

    /**
     * A board with no group gets no avatar and a user count of 0.
     */
    private fun BoardWithGroup.toBoardItem(currentBoardId: Long) = BoardItem(
        boardModel.id,
        boardModel.title,
        group?.avatar?.cropped,
        group?.userCount ?: 0,
        boardModel.id == currentBoardId
    )

    private fun BoardColumnWithRelations.toColumnItem(): BoardColumnVm {
        // Only an explicit false passes the archived check, so rows whose relation, card or flag
        // is null are dropped along with archived ones. That is why requireNotNull below cannot
        // fail.
        val tasks = tasks
            .filter { it.cwr?.card?.isArchived == false }
            .sortedBy { it.boardTaskModel.pos }
            .map {
                val cwr = it.cwr
                val card = requireNotNull(cwr?.card)
                val task = it.task
                // When a task row is present, the item is a TASK. Without one it is a DISCUSSION:
                // due date, estimate and status stay null, and blocked is false.
                BoardTaskVm(
                    card.id,
                    boardColumnModel.id,
                    card.title,
                    it.assignees,
                    cwr?.author,
                    cwr?.subtasks,
                    task?.dueDate,
                    task?.estimate,
                    task?.isBlocked ?: false,
                    task?.status,
                    if (task != null) CardType.TASK else CardType.DISCUSSION
                )
            }

        // Default columns show a localized title instead of the stored one, and the task list is
        // copied into a mutable list.
        return BoardColumnVm(
            boardColumnModel.id,
            if (boardColumnModel.isDefault) resourceManager.getString(R.string.kanban_column_default_title) else boardColumnModel.title,
            tasks.toMutableList(),
            boardColumnModel.isDefault,
            boardColumnModel.boardId
        )
    }

    // Completes at once when there is nothing to update
    private fun updatePrineTra(cardId: Long, firstId: Long?, secondId: Long?): Completable {
        if (firstId == null && secondId == null) return Completable.complete()
        // Each id becomes an empty or one-item list, with secondId passed before firstId. For
        // example, firstId 4 with secondId null calls updateCardLabels(cardId, [], [4]).
        return cardRepository.updateCardLabels(
            cardId,
            listOfNotNull(secondId),
            listOfNotNull(firstId)
        )
    }
}
