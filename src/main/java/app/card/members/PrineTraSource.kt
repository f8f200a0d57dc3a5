/*
 * Implements BoardDao mostly by passing each call straight to a card, task, attachment or chat
 * store. Several card-store results are cast to the interface's types, and the file-wide
 * suppression allows those casts. Three relays are held as fields and returned as event streams. A
 * few methods combine sources: a card with its chat gives the counts, all groups with the user's
 * groups gives a sectioned list, and assignments with the card give a member list that can start
 * with the author. The user id is read once at construction, while the organization id is read
 * each time a method needs it.
 */
@file:Suppress("UNCHECKED_CAST")

package app.card.members

import app.attachments.AttachmentApi
import app.tasks.TaskApi
import io.reactivex.schedulers.Schedulers
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.models.domain.CardWithRelations
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.cards.model.CardUserMember
import app.board.repository.CardRepository
import app.cards2.CardDao
import app.settings.OrganizationStore
import app.settings.UserSettingsStore
import app.chat3.ChatDao
import app.chat4.ChatRepository2
import com.jakewharton.rxrelay2.PublishRelay
import app.group6.GroupsRepository
import app.adapter.model.ListItem
import app.cards.model.BaseGroupMember
import app.follow.FollowerItem
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.BoardColumnModel
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.CardAttachmentFull
import com.obvolia.android.ui.card.detail.zaldania.delegate.items.CardAddition

/**
 * A PublishRelay keeps no past values and never sends an error or completion, so a subscriber only
 * gets values accepted after it subscribes.
 */
private typealias ViewActions<T> = PublishRelay<T>

class PrineTraSource(private val cardRepository: CardDao, private val taskRepository: TaskApi, private val attachmentRepository: AttachmentApi, private val chatRepository: ChatDao, private val chatsRepository: ChatRepository2, private val groupsRepository: GroupsRepository, private val boardRepository: CardRepository, private val organizationStore: OrganizationStore, currentUserStore: UserSettingsStore) : BoardDao {
    // The getter returns this same instance on every call, so all callers share one stream, and
    // the two relays below work the same way.
    private val cardUpdates: ViewActions<Long> = ViewActions.create()
    override fun observeAllBoards(): ViewActions<Long> {
        return cardUpdates
    }

    private val chatUpdates: ViewActions<Triple<TaskStatus, Boolean, BoardColumnModel>> = ViewActions.create()
    override fun observeActiveBoards(): ViewActions<Triple<TaskStatus, Boolean, BoardColumnModel>> {
        return chatUpdates
    }

    private val boardUpdates: ViewActions<CardAddition> = ViewActions.create()
    override fun observeBoardsOrdered(): ViewActions<CardAddition> {
        return boardUpdates
    }

    // Web link to a card, filled with the organization id and the card id
    private val cardUrlFormat = String.format("https://%s.teamboard.example", "app") + "/company/%s/card/%s"
    override fun getActiveBoardName(): String =
        cardRepository.getCardsInfo()
    // This is read once when the object is built, so getCurrentUserId keeps returning this id even
    // if the store later holds another user.
    private val activeBoardId: Long = currentUserStore.getUser().id
    override fun getCurrentUserId(): Long = activeBoardId

    // If both lists are empty, for example updateCardLabels(5, [], []), the call completes at once
    // and the repository is never called; one non-empty list is enough for both lists to be passed
    // on.
    override fun updateCardLabels(cardId: Long, userIds: List<Long>, groupIds: List<Long>): Completable {
        return if (userIds.isEmpty() && groupIds.isEmpty()) Completable.complete() else cardRepository.replaceCardTags(cardId, userIds, groupIds)
    }

    override suspend fun updateCardName(cardId: Long, boardId: Long, title: String): Result<Unit> {
        return cardRepository.observeCardCount(cardId, boardId, title) as Result<Unit>
    }

    override fun archiveBoard(boardId: Long): Completable {
        // Runs on Schedulers.io() whatever thread subscribes.
        return cardRepository.updateCard(boardId).subscribeOn(Schedulers.io())
    }

    override fun observeBoards(): Observable<Long> {
        return cardRepository.observeDeckNames() as Observable<Long>
    }

    override suspend fun loadCard(cardId: Long): Result<Unit> {
        return cardRepository.fetchCard(cardId) as Result<Unit>
    }

    override fun setCardCompleted(cardId: Long, isComplete: Boolean): Completable {
        return cardRepository.setCardStarred(cardId, isComplete)
    }

    override fun setCardArchived(cardId: Long, isArchived: Boolean): Completable {
        return cardRepository.setCardVisible(cardId, isArchived)
    }

    override fun favoriteCard(cardId: Long, isFavorite: Boolean): Completable {
        return cardRepository.setCardLiked(cardId, isFavorite)
    }

    override fun observeAllCards(cardId: Long): Observable<List<CardAttachmentFull>> {
        return attachmentRepository.observeUploads(cardId)
    }

    // ignoreElement throws away the fetched card, so only whether the lookup succeeds decides if
    // the second step runs.
    override fun archiveCard(cardId: Long): Completable {
        // Success of the first step skips the purge; if it fails, its error is dropped and
        // purgeCard runs instead. Both steps run on Schedulers.io().
        return cardRepository.getCardById(cardId).ignoreElement().onErrorResumeNext({ ignored: Throwable -> cardRepository.updateCard(cardId) }).subscribeOn(Schedulers.io())
    }

    override fun deleteCard(cardId: Long): Completable {
        return taskRepository.restoreTask(cardId)
    }

    override fun moveTaskOnKanban(taskId: Long, sourceBoardId: Long, targetBoardId: Long): Completable {
        return taskRepository.moveTask(taskId, sourceBoardId, targetBoardId)
    }

    override fun observeCard(boardId: Long, onlyActive: Boolean): Observable<CardWithRelations> {
        return cardRepository.observeCard(boardId, onlyActive) as Observable<CardWithRelations>
    }

    override fun observeArchivedCards(cardId: Long): Observable<*> {
        return cardRepository.observeCardStats(cardId)
    }

    override fun deleteAllCardLabels(cardId: Long): Completable {
        return cardRepository.setCardPinned(cardId, false)
    }

    override fun getCard(cardId: Long): Single<CardWithRelations> {
        return (cardRepository.observeCardRepeats(cardId) as Single<CardWithRelations>).subscribeOn(Schedulers.io())
    }

    override fun setCardDeadline(boardId: Long, dueDate: Long?): Completable {
        return taskRepository.setTaskDueDate(boardId, dueDate)
    }

    override fun setTaskStatus(status: TaskStatus, boardId: Long): Completable {
        return taskRepository.updateTaskStatus(status, boardId)
    }

    override fun observeLabels(cardId: Long): Observable<List<UserModel>> {
        return cardRepository.observeCardLikes(cardId) as Observable<List<UserModel>>
    }

    override fun observeCardsByIds(ids: List<Long>): Observable<List<AttachmentModel>> {
        return attachmentRepository.observeAttachments(ids)
    }

    // Fills the two placeholders of cardUrlFormat in order with the organization id and boardId;
    // for example, org 7 and id 42 give a path ending company/7/card/42.
    override fun getCardName(boardId: Long): String {
        return String.format(cardUrlFormat, organizationStore.getOrgId().toString(), boardId.toString())
    }

    // ignoreElements drops every task item, so this completes only when the task stream completes
    // and fails if that stream fails; a stream that never completes never signals.
    override fun updateCardBoardOrder(boardId: Long, linkedBoardId: Long): Completable {
        return taskRepository.observeTasksInList(boardId, linkedBoardId).ignoreElements()
    }

    override fun restoreCard(cardId: Long): Completable {
        return cardRepository.markCardDirty(cardId)
    }

    // On each card emission, switchMap drops the previous chat subscription and follows the chat
    // whose id that card holds now, so the counts always match the latest chat; a chat with 3
    // unread of 10 messages gives (3, 10).
    override fun observeBoard(cardId: Long): Observable<Pair<Int, Int>> {
        return (cardRepository.observeCard(cardId, false) as Observable<CardWithRelations>).switchMap({ card -> chatRepository.observeChat(card.card.chatId) }).map(ChatCountsMapper::toUnreadAndMessageCounts)
    }

    override fun linkCard(boardId: Long, cardName: String): Single<CardModel> {
        return cardRepository.observeCardByName(boardId, cardName) as Single<CardModel>
    }

    // combineLatest waits until both group streams have emitted once, then rebuilds the whole list
    // from the latest pair whenever either one emits; the first stream is treated as all groups
    // and the second as the user's own.
    override fun observeCards(): Observable<List<ListItem>> {
        return Observable.combineLatest(groupsRepository.observeAllGroups(organizationStore.getOrgId()), groupsRepository.observeUserGroups(organizationStore.getOrgId()), GroupListCombiner()) as Observable<List<ListItem>>
    }

    // Nothing is emitted until the assignment stream and the card stream have each produced a
    // value; after that, every emission from either one runs withAuthorMember again on the latest
    // pair.
    override fun observeMembers(cardId: Long, excludeHidden: Boolean): Observable<List<BaseGroupMember>> {
        return Observable.combineLatest(cardRepository.observeCardSchedule(cardId) as Observable<List<*>>, cardRepository.observeCard(cardId, false) as Observable<CardWithRelations>, { assignments: List<*>, card: CardWithRelations -> withAuthorMember(excludeHidden, assignments, card) as List<BaseGroupMember> })
    }

    override fun observeCardLabels(cardId: Long): Observable<List<FollowerItem>> {
        return cardRepository.observeCardById(cardId) as Observable<List<FollowerItem>>
    }

    // toMutableList copies the assignments, so adding the author never changes the list the
    // repository sent. The author is added only when excludeHidden is true; for example,
    // assignments [A, B] become [author, A, B], with the author marked isAuthor = true.
    private fun withAuthorMember(excludeHidden: Boolean, assignments: List<*>, card: CardWithRelations): List<*> {
        val members = assignments.toMutableList()
        if (excludeHidden) {
            val author = card.author
            // The card's author goes first, unless it is a bot
            if (author != null && !author.isBot) members.add(0, CardUserMember(author.id, author.fullName, author.avatar?.cropped, isAuthor = true))
        }
        return members
    }
}
