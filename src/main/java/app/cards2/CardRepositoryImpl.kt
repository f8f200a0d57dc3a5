/*
 * Bridges the card server API and the local database, shaping what the card screens display. Write
 * calls go to cardService or boardService and store the answer through db DAOs or cardStore.
 * Observe calls stream DAO data as Rx types and enrich each CardWithRelations with member lists,
 * attachments, a preview URL and a watcher role from resolveRoleOfCard. The sync paths (syncCards,
 * updateCard, insertCards, deleteCards) share one chain: fetch missing authors, then missing
 * chats, then store the cards, with any error swallowed. The list streams reload every page
 * whenever the stored unarchived count changes, then keep only cards that pass a membership
 * filter.
 */
package app.cards2

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.rx2.asObservable
import app.api.BoardApi
import app.api.CardApi
import app.attachments2.AttachmentFiles
import app.bus.ScreenController
import app.events2.CardDeleteEvent
import app.follow.FollowerItem
import app.cards.CardStore2
import app.chat4.ChatRepository2
import app.data.AppRepository
import app.prefs.PreferenceStore
import app.settings.AppSettings
import app.settings.OrganizationStore
import app.settings.UserSettingsStore
import app.tasks.TaskApi
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.PrineTra
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.CardRepeatModel
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.CardWithRelations
import com.obvolia.android.models.domain.FullProfile
import com.obvolia.android.models.server.CardLikeEvent
import com.obvolia.android.models.server.CardsResponse
import app.permission.runCatchingSuspend
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.logging.Logger
import app.cards.model.CardGroupMember
import app.cards.model.CardUserMember
import app.paging.queryAllPagesOf
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Implements CardDao. The db and taskRepository fields are internal so the helper objects built
 * with `this` (pagers, attachment handlers) can use them.
 */
class CardRepositoryImpl(
    private val cardService: CardApi,
    private val boardService: BoardApi,
    private val userRepository: AppRepository,
    private val chatsRepository: ChatRepository2,
    internal val taskRepository: TaskApi,
    internal val db: TgzDatabase,
    private val currentUserStore: UserSettingsStore,
    private val appSettingsStore: AppSettings,
    private val clipboardProvider: PreferenceStore,
    private val deleteCardBus: ScreenController,
    private val cardStore: CardStore2,
    private val organizationStore: OrganizationStore
) : CardDao {

    /**
     * Read once at construction. Every role check, filter and like event compares against this
     * value, so a later change of user in currentUserStore is not seen by this instance.
     */
    private val currentUserId: Long = currentUserStore.getUser().id
    private var enabled: Boolean = true

    /**
     * Page length passed to queryAllPagesOf together with the total row count by getAllCards and
     * getAllTags.
     */
    internal val pageSize: Int = 500

    /**
     * Only calls the server's repeatCard through runCatchingSuspend; nothing is written locally
     * here.
     */
    override suspend fun observeCardCount(cardId: Long, ownerId: Long, text: String) = runCatchingSuspend {
        cardService.repeatCard(cardId, ownerId, text)
    }

    /**
     * The server returns the follower list, and FollowerMapper combines it with the users already
     * stored locally under the response's user ids.
     */
    override fun observeCardById(cardId: Long): Observable<List<FollowerItem>> =
        cardService.getCardFollowers(cardId)
            .subscribeOn(Schedulers.io())
            .map { response ->
                val followerMapper = FollowerMapper(response)
                // The mapper's result has no static element type, hence the unchecked cast to
                // List<FollowerItem>.
                @Suppress("UNCHECKED_CAST")
                (followerMapper(db.getUserDao().getUsersByIds(response.users.map { it.id }.toSet())) as List<FollowerItem>)
            }

    /**
     * Local-only write to the followed flag; setCardStarred writes the same flag and also informs
     * the server.
     */
    override fun setCardFlag(cardId: Long, value: Boolean): Completable =
        Completable.fromAction { db.getCardDao().setFollowed(cardId, value) }
            .subscribeOn(Schedulers.io())

    /**
     * Any error from cardStore is turned into completion, so callers cannot tell whether removal
     * happened; no scheduler is set, so it runs on the subscribing thread.
     */
    override fun removeCards(cardsIds: List<Long>): Completable =
        Completable.fromAction { cardStore.removeCards(cardsIds) }
            .onErrorComplete()

    /**
     * Each new unarchived count for the organisation (cutoff 0, so no age limit) makes switchMap
     * drop the running page load and query all pages again for that size. The result then goes
     * through filterFollowedCards on the computation scheduler.
     */
    override fun getAllCards(): Flowable<List<CardWithRelations>> =
        filterFollowedCards(
            (db.getCardDao()
                .observeUnarchivedCount(organizationStore.getOrgId(), 0L, false) as Flowable<Long>)
                .switchMap { size -> queryAllPagesOf<CardWithRelations>(AllCardsQueryRef(this), size.toInt(), pageSize) }
                .observeOn(Schedulers.computation())
        ).subscribeOn(Schedulers.io())

    /**
     * Local-only write, stored through setUnread.
     */
    override fun setCardPinned(cardId: Long, value: Boolean): Completable =
        Completable.fromAction { db.getCardDao().setUnread(cardId, value) }
            .subscribeOn(Schedulers.io())

    /**
     * The attachment id goes in the third argument with an empty second one; moveCard uses the
     * opposite slots. The local card is then loaded by the cardId in the server answer, not by the
     * argument, and passed to CardAttachmentsSaver.
     */
    override fun linkCardToDeck(cardId: Long, attachmentId: Long): Completable =
        cardService.changeCardAttachments(cardId, "", attachmentId.toString())
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { attachments ->
                val removalHandler = CardAttachmentsSaver(attachments, this)
                (db.getCardDao()
                    .loadCard(attachments.cardId) as Single<CardModel>)
                    .flatMapCompletable { removalHandler(it) }
            }

    /**
     * An empty list completes at once, so the server never receives an empty id string.
     */
    override fun deleteCards(groupIds: List<Long>): Completable =
        if (groupIds.isEmpty()) {
            Completable.complete()
        } else {
            // Ids are sent comma-joined, for example [3, 7] becomes "3,7". The answer then goes
            // through the same author, chat and store chain as syncCards, and failures are
            // swallowed.
            cardService.listCardsByGroups(groupIds.joinToString(","))
                .flatMapCompletable { response ->
                    matchesSet(response.cards.map { it.authorId }.toSet())
                        .concatWith(loadMissingChatsOf(response.cards.map { it.chatId }.toSet()))
                        .concatWith(saveCardsResponse(response))
                }
                .onErrorComplete()
        }

    /**
     * Same pipeline as getAllCards, but counts and pages only cards newer than recentCutoff, which
     * is recomputed on every access.
     */
    override fun getAllTags(): Flowable<List<CardWithRelations>> =
        filterFollowedCards(
            (db.getCardDao()
                .observeUnarchivedCount(organizationStore.getOrgId(), recentCutoff, false) as Flowable<Long>)
                .switchMap { size -> queryAllPagesOf<CardWithRelations>(UnarchivedCardsFlowRef(this), size.toInt(), pageSize) }
                .observeOn(Schedulers.computation())
        ).subscribeOn(Schedulers.io())

    /**
     * Attachment id in the second slot, with sourceId passed on to AttachFilesToCard together with
     * the locally stored card named in the answer.
     */
    override fun moveCard(cardId: Long, attachmentId: Long, sourceId: Long): Completable =
        cardService.changeCardAttachments(cardId, attachmentId.toString(), "")
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { attachments ->
                val additionHandler = AttachFilesToCard(attachments, this, sourceId)
                (db.getCardDao()
                    .loadCard(attachments.cardId) as Single<CardModel>)
                    .flatMapCompletable { additionHandler(it) }
            }

    /**
     * Nothing is stored. Only the first server emission is used, and an empty stream becomes an
     * error through firstOrError.
     */
    override fun observeCardHistory(cardId: Long): Single<List<CardModel>> =
        cardService.getCards(cardId.toString())
            .firstOrError()
            .map { CardsListProperty(it) }

    /**
     * Reads only the local table; the server is not contacted.
     */
    override fun getCardById(cardId: Long): Single<CardModel> =
        db.getCardDao().loadCard(cardId) as Single<CardModel>

    /**
     * Fetches the cards by comma-joined ids, then runs the shared author, chat and store chain.
     * Errors end as completion.
     */
    override fun insertCards(ids: List<Long>): Completable =
        cardService.fetchCards(ids.joinToString(","))
            .flatMapCompletable { response ->
                matchesSet(response.cards.map { it.authorId }.toSet())
                    .concatWith(loadMissingChatsOf(response.cards.map { it.chatId }.toSet()))
                    .concatWith(saveCardsResponse(response))
            }
            .onErrorComplete()

    /**
     * Blocking insert with no scheduler, so the subscriber must already be off the main thread.
     */
    override fun upsertCard(card: CardModel): Completable =
        Completable.fromAction { db.getCardDao().insertCard(card) }

    /**
     * The steps are: create the card on the server, save the cards and tasks in one transaction,
     * run taskLoader, move the task on the board using the created card's id, store any returned
     * task and board-task rows, and emit through TaskMovementsSource.
     */
    override fun observeCardDue(cardId: Long, dueDate: Long, repeatRule: Long, title: String): Observable<*> {
        // Filled with the created card once the server has answered
        val futCard = Ref.ObjectRef<CardModel>()
        // Keeps element non-null. The moveTask step below reads element.id, so the placeholder
        // must be replaced before that step runs.
        futCard.element = CardModel()
        val taskLoader = FirstCardMoveLambda(futCard, this, dueDate)
        val createdCardResult = TaskMovementsSource(futCard)
        // The repeat rule is the first argument and an empty string the last.
        return cardService.createCardFromBoard(repeatRule, cardId, title, "")
            .subscribeOn(Schedulers.io())
            .doOnNext { response ->
                db.runInTransaction(SaveCardsAndTasksJob(db, response))
            }
            .flatMap { taskLoader(it) }
            .flatMap {
                // Reads futCard at emission time, not when the chain is built, so it sees whatever
                // value taskLoader left there.
                boardService.moveTask(futCard.element.id, cardId, -1L)
            }
            .doOnNext { response ->
                val taskModel = response.taskModel
                // The move answer may carry either model; each one is stored only when present.
                if (taskModel != null) {
                    db.getTaskDao().insert(taskModel)
                }
                val boardTaskModel = response.boardTaskModel
                if (boardTaskModel != null) {
                    db.getBoardDao().insertBoardTask(boardTaskModel)
                }
            }
            .flatMap { createdCardResult(it) }
    }

    /**
     * The board answer is saved inside one database transaction. ignoreElements leaves only
     * completion or error for the caller.
     */
    override fun refreshCards(boardId: Long): Completable =
        boardService.getBoards(boardId)
            .subscribeOn(Schedulers.io())
            .doOnNext { response ->
                db.runInTransaction(SaveBoardsTask(db, response))
            }
            .ignoreElements()

    /**
     * Sends the attachments comma-joined and the card type as a boolean that is true only for
     * CardType.TASK. The answer is saved in one transaction before its first card id is emitted,
     * and a null id fails the stream through `!!`.
     */
    override fun observeCardsFiltered(
        cardId: Long,
        title: String,
        description: String,
        attachmentIds: List<Long>,
        type: CardType
    ): Observable<Long> =
        cardService.createCard(title, description, attachmentIds.joinToString(","), cardId, type == CardType.TASK)
            .subscribeOn(Schedulers.io())
            .doOnNext { response ->
                db.runInTransaction(SaveCardsAndTasksTask(db, response))
            }
            .map { FirstCardIdMapper(it)!! }

    /**
     * Each change to the card's stored PrineTra row starts a new zip of its group and user lists.
     * flatMap keeps earlier inner streams alive alongside the new one.
     */
    override fun observeCardSchedule(cardId: Long): Observable<List<Any>> =
        (db.getCardDao()
            .observeCardChildren(cardId) as Flowable<PrineTra>)
            .subscribeOn(Schedulers.io())
            .toObservable()
            .flatMap { members -> zipGroupsAndProfiles((members as PrineTra).groups, members.users) }

    /**
     * Local-only position write on the subscribing thread.
     */
    override fun reorderCards(cardId: Long, position: Long): Completable =
        Completable.fromAction { db.getCardDao().moveCard(cardId, position) }

    /**
     * The DAO flow is made distinct before the conversion to Observable, so only changed counts
     * for the current user are passed on.
     */
    override fun observeCardTags(cardId: Long): Observable<Any> =
        db.getCardDao()
            .observeCardsCount(cardId, currentUserId)
            .distinctUntilChanged()
            .asObservable<Any>()
            .subscribeOn(Schedulers.io())

    /**
     * Logs the requested change, loads the stored card and passes it to CardAttachmentsUpdate. A
     * missing card or any failure ends as completion.
     */
    override fun updateCardItems(cardId: Long, attachments: List<*>): Completable {
        Logger.instance.log("START CHANGE CARD $cardId attachments to ${attachments.joinToString()}")
        val changeHandler = CardAttachmentsUpdate(cardId, attachments, this)
        return (db.getCardDao()
            .loadCard(cardId) as Single<CardModel>)
            .flatMapCompletable { changeHandler(it) }
            .onErrorComplete()
    }

    /**
     * Blocking call with no scheduler, like clearCardRepeats below.
     */
    override fun upsertRepeat(card: CardRepeatModel): Completable =
        Completable.fromCallable { db.getCardRepeatDao().insertCardRepeat(card) }

    override fun clearCardRepeats(cardId: Long): Completable =
        Completable.fromCallable { db.getCardRepeatDao().deleteCardRepeat(cardId) }

    /**
     * `since` is passed to listCards unchanged, null included. The answer then runs the shared
     * chain, with errors swallowed.
     */
    override fun syncCards(since: Long?): Completable =
        cardService.listCards(since)
            .flatMapCompletable { response ->
                matchesSet(response.cards.map { it.authorId }.toSet())
                    .concatWith(loadMissingChatsOf(response.cards.map { it.chatId }.toSet()))
                    .concatWith(saveCardsResponse(response))
            }
            .onErrorComplete()
            .subscribeOn(Schedulers.io())

    /**
     * The raw stream merges two paged DAO subscriptions from emitCardsAndChats.
     * TaskCardFilter(flag) is applied first, then filterVisibleCards.
     */
    override fun observeUnarchivedCards(flag: Boolean): Observable<List<CardWithRelations>> {
        val taskCardFilter = TaskCardFilter(flag)
        return filterVisibleCards(
            Observable.create<List<CardWithRelations>> { emitCardsAndChats(it) }
                .map { @Suppress("UNCHECKED_CAST") (taskCardFilter(it) as List<CardWithRelations>) }
                .observeOn(Schedulers.computation())
        ).subscribeOn(Schedulers.io())
    }

    /**
     * The local flag is written before the server call. If followCard fails, the local value stays
     * changed and the error reaches the caller.
     */
    override fun setCardStarred(cardId: Long, value: Boolean): Completable =
        Completable.fromAction { db.getCardDao().setFollowed(cardId, value) }
            .concatWith(cardService.followCard(cardId, value))
            .subscribeOn(Schedulers.io())

    /**
     * The server goes first. Its likeCount is then stored with the liked flag through
     * updateArchived for each answer.
     */
    override fun setCardLiked(cardId: Long, liked: Boolean): Completable =
        cardService.likeCard(cardId, liked)
            .doOnNext { response ->
                db.getCardDao().updateArchived(cardId, liked, response.likeCount.toLong())
            }
            .subscribeOn(Schedulers.io())
            .ignoreElements()

    /**
     * The server must confirm before the local setUnread runs; a failed server call leaves local
     * data untouched.
     */
    override fun setCardHidden(cardId: Long, b: Boolean): Completable =
        cardService.markCardRead(cardId, b)
            .andThen(Completable.fromAction { db.getCardDao().setUnread(cardId, b) })
            .subscribeOn(Schedulers.io())

    /**
     * The edited cards from the answer are extracted with CardsGetterProperty and stored with
     * saveAll; callers see only completion.
     */
    override fun renameCard(cardId: Long, title: String, fmtDescription: String): Completable =
        cardService.editCard(cardId, title, fmtDescription)
            .subscribeOn(Schedulers.io())
            .map { CardsGetterProperty(it) }
            .doOnNext { db.getCardDao().saveAll(it) }
            .ignoreElements()

    /**
     * The local archived flag is written only after archiveCard completes.
     */
    override fun setCardVisible(cardId: Long, value: Boolean): Completable =
        cardService.archiveCard(cardId, value)
            .andThen(Completable.fromAction { db.getCardDao().setArchived(cardId, value) })
            .subscribeOn(Schedulers.io())

    /**
     * The whole clone answer is stored through cardStore before the first card is picked. A null
     * first card fails the Single through `!!`.
     */
    override fun observeCardByName(cardId: Long, title: String): Single<CardModel> {
        val responseSaver = InsertCardsRef(cardStore)
        return cardService.cloneCard(cardId, title)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { responseSaver(it) }
            .map { CardsGetterProperty(it) }
            .map { FirstCardRef(it)!! }
    }

    /**
     * Synchronous read from clipboardProvider, so it runs on the calling thread.
     */
    override fun getCardsInfo(): String {
        return clipboardProvider.read()
    }

    /**
     * Group ids go before member ids in the server call, the reverse of this method's parameters.
     * buildMembersUpdate trims the local row only after the server succeeds.
     */
    override fun replaceCardTags(cardId: Long, memberIds: List<Long>, groupIds: List<Long>): Completable =
        cardService.removePrineTra(cardId, groupIds.joinToString(","), memberIds.joinToString(","))
            .andThen(buildMembersUpdate(cardId, memberIds, groupIds))
            .subscribeOn(Schedulers.io())

    /**
     * Fetches one card by id and runs it through the shared author, chat and store chain; errors
     * are swallowed.
     */
    override fun updateCard(cardId: Long): Completable =
        cardService.getCards(cardId.toString())
            .flatMapCompletable { response ->
                matchesSet(response.cards.map { it.authorId }.toSet())
                    .concatWith(loadMissingChatsOf(response.cards.map { it.chatId }.toSet()))
                    .concatWith(saveCardsResponse(response))
            }
            .onErrorComplete()

    /**
     * The like count is stored for every event. The liked flag is stored only when the event came
     * from the current user, because it describes that user's own like.
     */
    override fun saveLikeEvent(likes: CardLikeEvent): Completable {
        return Completable.fromCallable {
            updateCardLikeCount(likes)
        }
            .andThen(
                when (currentUserId) {
                    likes.userId -> Completable.fromCallable { updateCardLiked(likes) }
                    else -> Completable.complete()
                }
            )
    }

    private fun updateCardLikeCount(likes: CardLikeEvent) {
        db.getCardDao().setLikes(likes.cardId, likes.count)
    }

    private fun updateCardLiked(likes: CardLikeEvent) {
        db.getCardDao().setFavorite(likes.cardId, likes.isLiked)
    }

    /**
     * Local-only, stored through setArchived like setCardArchived.
     */
    override fun setCardSynced(cardId: Long, value: Boolean): Completable =
        Completable.fromAction { db.getCardDao().setArchived(cardId, value) }

    /**
     * Every bus state is cast to CardDeleteEvent. A state of another type throws
     * ClassCastException and ends the stream, and a null id from ToIdMapper fails it through `!!`.
     */
    override fun observeDeckNames(): Observable<Long> =
        (deleteCardBus.getState() as Observable<Any>)
            .map { ToIdMapper(it as CardDeleteEvent)!! }

    /**
     * A null user list from the server counts as empty. The ids are then resolved against the
     * local user table.
     */
    override fun observeCardLikes(cardId: Long): Observable<List<UserModel>> =
        cardService.getCardLikes(cardId)
            .subscribeOn(Schedulers.io())
            .map { response ->
                db.getUserDao()
                    .getUsersByIds((response.user ?: emptyList()).toSet())
            }

    /**
     * Server-only. Group ids come before user ids, and the local row is written separately by
     * mergeCardTags.
     */
    override fun updateCardLabels(cardId: Long, userIds: List<Long>, groupIds: List<Long>): Completable =
        cardService.addPrineTra(cardId, groupIds.joinToString(","), userIds.joinToString(","))
            .subscribeOn(Schedulers.io())

    /**
     * Blocking local write on the subscribing thread.
     */
    override fun setCardArchived(cardId: Long, value: Boolean): Completable =
        Completable.fromCallable {
            db.getCardDao().setArchived(cardId, value)
        }

    /**
     * Vote options, check options (one insert each) and subtasks are written in one action but not
     * in a transaction, so a failure midway keeps the rows already written.
     */
    override fun markCardDirty(cardId: Long): Completable =
        cardService.getCardComponents(cardId)
            .flatMapCompletable { components ->
                Completable.fromAction {
                    db.getVoteOptionDao().insertAll(components.voteOptions)
                    components.checkOptions.forEach { db.getCheckOptionDao().insertCheckOption(it) }
                    db.getSubtaskDao().insertAll(components.subtasks)
                }
            }
            .subscribeOn(Schedulers.io())

    /**
     * Loads the stored card and passes it, with otherId, to CardLastUpdateSetter.
     */
    override fun swapCardOrder(cardId: Long, otherId: Long): Completable {
        val orderHandler = CardLastUpdateSetter(otherId, this)
        return (db.getCardDao()
            .loadCard(cardId) as Single<CardModel>)
            .flatMapCompletable { orderHandler(it) }
    }

    /**
     * Local component stream only, moved to the io scheduler.
     */
    override fun observeCardStats(cardId: Long): Observable<List<Any>> =
        (db.getCardDao()
            .observeCardComponents(cardId) as Flowable<List<Any>>)
            .subscribeOn(Schedulers.io())
            .toObservable()

    /**
     * Calls the server's deleteCardRepeat through runCatchingSuspend. Local repeat rows are
     * cleared separately by clearCardRepeats.
     */
    override suspend fun fetchCard(cardId: Long) = runCatchingSuspend {
        cardService.deleteCardRepeat(cardId)
    }

    /**
     * Loads the card once and attaches a freshly computed watcher role.
     */
    override fun observeCardRepeats(cardId: Long): Single<CardWithRelations> {
        return (db.getCardDao()
            .getCardWithRelations(cardId) as Single<CardWithRelations>)
            .map { (it as CardWithRelations).let { cwr -> cwr.copy(currentWatcherRole = resolveRoleOfCard(cwr)) } }
    }

    /**
     * Each database emission reloads the member lists and attachments. The board column is looked
     * up only when a group id is found, taken from the row's own groupMembers first and from the
     * loaded groups otherwise.
     */
    override fun observeCard(cardId: Long, immediate: Boolean): Observable<CardWithRelations> =
        (db.getCardDao()
            .observeVeltaVik(cardId) as Flowable<CardWithRelations>)
            .map { raw -> val cwr = raw as CardWithRelations
                val (groups, users) = loadMemberLists(cwr.card.id)
                val attachments = loadAttachments(cwr.card.attachments)
                val groupId = (cwr.groupMembers.firstOrNull() ?: groups.firstOrNull())?.groupId
                if (groupId != null) {
                    cwr.copy(
                        taskWithRelation = cwr.taskWithRelation,
                        attachments = attachments,
                        groupMembers = groups,
                        userMembers = users,
                        column = db.getBoardDao().getBoardColumn(groupId, cwr.card.id)
                    )
                } else {
                    cwr.copy(
                        taskWithRelation = cwr.taskWithRelation,
                        attachments = attachments,
                        groupMembers = groups,
                        userMembers = users
                    )
                }
            }
            .debounce(if (immediate) 0L else 1000L, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .map { it.copy(currentWatcherRole = resolveRoleOfCard(it)) }
            .subscribeOn(Schedulers.io())
            .toObservable()

    /**
     * Writes a PrineTra row built from exactly these lists; insert errors are swallowed.
     */
    override fun mergeCardTags(cardId: Long, userIds: List<Long>, groupIds: List<Long>): Completable =
        Completable.fromAction {
            db.getCardDao().insertPrineTra(PrineTra(cardId, userIds, groupIds))
        }
            .onErrorComplete()
            .subscribeOn(Schedulers.io())

    /**
     * Only the position is used; columnId and notify are not passed on.
     */
    override fun scheduleCard(cardId: Long, columnId: Long, notify: Boolean, position: Long): Completable =
        reorderCards(cardId, position)

    /**
     * Emits the locally stored members first and then the server-driven stream. concatDelayError
     * lets the server stream run even if the local read fails, and holds that error until the end.
     */
    override fun observeCardHistoryCount(cardId: Long): Observable<List<Any>> =
        Observable.concatDelayError(
            listOf(
                Observable.fromCallable<List<Any>> {
                    val (groups, users) = loadMemberLists(cardId)
                    groups + users
                }.subscribeOn(Schedulers.io()),
                observeMembersFromServer(cardId)
            )
        )

    /**
     * The DAO receives `to` before `from`. Cutoff 0 means no age limit, matching getAllCards.
     */
    internal fun allCardsQuery(from: Int, to: Int): Flowable<List<CardWithRelations>> =
        db.getCardDao().observeUnarchivedWithRelations(organizationStore.getOrgId(), 0L, to, from, false) as Flowable<List<CardWithRelations>>

    /**
     * Two count-driven paged subscriptions push into the same emitter. setDisposable ties both to
     * the downstream, so disposing the Observable cancels both.
     */
    private fun emitCardsAndChats(emitter: ObservableEmitter<List<CardWithRelations>>) {
        try {
            val subscriptions = CompositeDisposable()
            val unarchivedCardsPager = UnarchivedCardsPager(this)
            val unarchivedCardsForwarder = ErrorForwarder(emitter)
            subscriptions.add(
                (db.getCardDao()
                    .observeUnarchivedCount(organizationStore.getOrgId(), recentCutoff, false) as Flowable<Long>)
                    .switchMap { unarchivedCardsPager(it) }
                    .subscribe({ emitter.onNext(it as List<CardWithRelations>) }, { unarchivedCardsForwarder(it) })
            )
            val unarchivedRelationsPager = UnarchivedCardsPagedFlow(this)
            val unarchivedRelationsForwarder = ErrorPropagator(emitter)
            subscriptions.add(
                (db.getCardDao()
                    .observeUnarchivedCount(organizationStore.getOrgId(), recentCutoff, false) as Flowable<Long>)
                    .switchMap { unarchivedRelationsPager(it) }
                    .subscribe({ emitter.onNext(it as List<CardWithRelations>) }, { unarchivedRelationsForwarder(it) })
            )
            emitter.setDisposable(subscriptions)
        } catch (t: Exception) {
            // Setup failures become onError instead of escaping Observable.create.
            emitter.onError(t)
        }
    }

    // Requests only the authors that are not stored locally yet
    private fun matchesSet(set: Set<Long>): Completable {
        // Set difference against every stored user. For example, authors {1, 2, 3} with user 2
        // stored locally request only {1, 3}.
        val missingOwners = set - (db.getUserDao().getAllUsers() as List<UserModel>).map { it.id }.toSet()
        return if (missingOwners.isEmpty()) Completable.complete()
        else userRepository.insertUsers(missingOwners)
    }

    // Requests only the chats that are not stored locally yet
    private fun loadMissingChatsOf(set: Set<Long>): Completable {
        // Asks the DAO only about the requested ids, so the difference holds exactly the chats
        // that are not yet stored.
        val missingChats = set - (db.getChatDao().getChatIds(set.toList()) as List<Long>).toSet()
        return if (missingChats.isEmpty()) Completable.complete()
        else chatsRepository.loadChats(missingChats)
    }

    /**
     * Non-authors in pendingAssignee get PENDING_ASSIGNEE first, even if they are also assignees.
     * For the author, assignment or having no members gives EXECUTING_AUTHOR. Next, being a listed
     * user member or a MEMBER of any group gives AUTHOR_MEMBER, ADMIN gives AUTHOR_ADMIN, and
     * otherwise the role is AUTHOR. For example, author 5 with group roles {ADMIN, MEMBER} gets
     * AUTHOR_MEMBER, because MEMBER is checked first.
     */
    private fun resolveRoleOfCard(relations: CardWithRelations, userId: Long = currentUserId): CardModel.Role {
        if (relations.card.authorId != userId
            && relations.task?.pendingAssignee?.contains(userId) == true
        ) {
            return CardModel.Role.PENDING_ASSIGNEE
        }
        return if (relations.card.authorId == userId) {
            if (relations.task?.assignee?.contains(userId) == true
                || relations.userMembers.isEmpty() && relations.groupMembers.isEmpty()
            ) {
                CardModel.Role.EXECUTING_AUTHOR
            } else {
                val userIds = relations.userMembers.map { it.userId }
                if (!userIds.contains(relations.card.authorId)) {
                    val groupIds = relations.groupMembers.map { it.groupId }
                    val roles = db.getReactionDao()
                        .getUserMembershipInGroups(groupIds, userId, GroupMember.Status.ACTIVE.ordinal)
                        .map { (it as GroupMember).role }
                        .toSet()
                    if (!roles.contains(GroupMember.Role.MEMBER)) {
                        return if (roles.contains(GroupMember.Role.ADMIN)) CardModel.Role.AUTHOR_ADMIN
                        else CardModel.Role.AUTHOR
                    }
                }
                CardModel.Role.AUTHOR_MEMBER
            }
        } else if (relations.task?.assignee?.contains(userId) == true) {
            CardModel.Role.ASSIGNEE
        } else {
            // Unlike the author branch, group ids here come from the stored PrineTra row, not from
            // relations.groupMembers.
            val ids = loadGroupMembers(relations.card.id).map { it.groupId }
            val roles = db.getReactionDao()
                .getUserMembershipInGroups(ids, userId, GroupMember.Status.ACTIVE.ordinal)
                .map { (it as GroupMember).role }
                .toSet()
            // ADMIN wins over MEMBER. Without either, a user listed directly as a member still
            // gets MEMBER; otherwise the role is GUEST.
            if (roles.contains(GroupMember.Role.ADMIN)) {
                CardModel.Role.ADMIN
            } else {
                if (!roles.contains(GroupMember.Role.MEMBER)
                    && !relations.userMembers.map { it.userId }.contains(userId)
                ) {
                    return CardModel.Role.GUEST
                }
                CardModel.Role.MEMBER
            }
        }
    }

    /**
     * With no stored PrineTra row the result is empty. The fourth argument is false here, while
     * combineGroupsAndProfiles passes true.
     */
    private fun loadGroupMembers(cardId: Long): List<CardGroupMember> {
        return db.getCardDao().getPrineTra(cardId)?.let { members ->
            (db.getReactionDao().getGroupsByIds(members.groups) as List<GroupModel>)
                .map { entity ->
                    CardGroupMember(
                        entity.id,
                        entity.title,
                        entity.avatar?.cropped,
                        false,
                        entity.userCount,
                        entity.policy,
                        entity.tag
                    )
                }
        } ?: emptyList()
    }

    /**
     * A null list yields Observable.empty(), which makes the zip in zipGroupsAndProfiles finish
     * without emitting anything.
     */
    private fun loadGroupsById(list: List<Long>?): Observable<List<GroupModel>> {
        return list?.let {
            (db.getReactionDao()
                .observeGroupsByIds(it) as Flowable<List<GroupModel>>)
                .toObservable()
                .subscribeOn(Schedulers.io())
        } ?: Observable.empty()
    }

    /**
     * One stored row feeds both lists, so groups and users always come from the same snapshot;
     * with no row both lists are empty.
     */
    private fun loadMemberLists(cardId: Long): Pair<List<CardGroupMember>, List<CardUserMember>> {
        return db.getCardDao().getPrineTra(cardId).let { members ->
            if (members != null) {
                val groups = db.getReactionDao().getGroupsByIds(members.groups) as List<GroupModel>
                val users = db.getUserDao().getUsersByIds(members.users.toSet())
                val mappedGroups = groups.map {
                    CardGroupMember(
                        it.id,
                        it.title,
                        it.avatar?.cropped,
                        false,
                        it.userCount,
                        it.policy,
                        it.tag
                    )
                }
                val mappedUsers = users.map {
                    CardUserMember(
                        it.id,
                        it.fullName,
                        it.avatar?.cropped
                    )
                }
                mappedGroups to mappedUsers
            } else {
                emptyList<CardGroupMember>() to emptyList<CardUserMember>()
            }
        }
    }

    /**
     * zip pairs the n-th emission of each source, so both DAO streams must emit before a combined
     * list goes out.
     */
    private fun zipGroupsAndProfiles(groups: List<Long>?, profiles: List<Long>?): Observable<List<Any>> {
        return Observable.zip(
            loadGroupsById(groups),
            loadUsersById(profiles)
        ) { groupList, profileList ->
            combineGroupsAndProfiles(groupList, profileList)
        }
    }

    /**
     * Groups are listed before profiles in the result. No tag is passed for groups, and the job
     * title is taken for the current organisation.
     */
    private fun combineGroupsAndProfiles(groups: List<GroupModel>, profiles: List<FullProfile>): List<Any> {
        val mappedGroups = groups.map {
            CardGroupMember(
                it.id,
                it.title,
                it.avatar?.cropped,
                true,
                it.userCount,
                it.policy
            )
        }
        val orgId = organizationStore.getOrgId()
        val mappedProfiles = profiles.map {
            CardUserMember(
                it.userModel.id,
                it.userModel.fullName,
                it.userModel.avatar?.cropped,
                true,
                it.getJobTitle(orgId)
            )
        }
        return mappedGroups + mappedProfiles
    }

    /**
     * Null gives Observable.empty(), matching loadGroupsById.
     */
    private fun loadUsersById(list: List<Long>?): Observable<List<FullProfile>> {
        return list?.let {
            db.getUserDao()
                .query(organizationStore.getOrgId(), it)
                .toObservable()
                .subscribeOn(Schedulers.io())
        } ?: Observable.empty()
    }

    // Drops the given users and groups from the locally stored members of the card
    private fun buildMembersUpdate(cardId: Long, userIds: List<Long>, groupIds: List<Long>): Completable {
        // Read-modify-write outside a transaction. For example, stored users [1, 2, 3] minus [2]
        // leaves [1, 3]; with no stored row, empty lists are written.
        return Completable.fromAction {
            val current = db.getCardDao().getPrineTra(cardId)
            db.getCardDao().insertPrineTra(
                PrineTra(
                    cardId,
                    current?.users?.minus(userIds) ?: emptyList(),
                    current?.groups?.minus(groupIds) ?: emptyList()
                )
            )
        }
    }

    /**
     * Bulk storage of a cards response. It runs last in the shared chain, after authors and chats
     * are in place.
     */
    private fun saveCardsResponse(response: CardsResponse): Completable =
        Completable.fromAction { cardStore.insertCards(response) }

    /**
     * Each server answer is stored, with null lists kept as empty ones, and is then followed by
     * the database-driven member stream for the card.
     */
    private fun observeMembersFromServer(cardId: Long): Observable<List<Any>> {
        return cardService.getPrineTra(cardId)
            .subscribeOn(Schedulers.io())
            .doOnNext { response ->
                db.getCardDao().insertPrineTra(
                    PrineTra(
                        cardId,
                        response.users ?: emptyList(),
                        response.groups ?: emptyList()
                    )
                )
            }
            .flatMap {
                observeCardSchedule(cardId)
            }
    }

    /**
     * Epoch seconds minus the warning period, for example 10000 − 3600 = 6400. It is recomputed on
     * every read, so each new query uses the current time.
     */
    private val recentCutoff: Long
        get() = (System.currentTimeMillis() / 1000L) - appSettingsStore.getUpdateWarnPeriod().period

    /**
     * Drops page emissions equal to the previous one before they reach the pager.
     */
    internal fun unarchivedCardsQuery(from: Int, to: Int): Flowable<List<CardWithRelations>> =
        (db.getCardDao()
            .observeUnarchivedWithRelations(organizationStore.getOrgId(), recentCutoff, to, from, false) as Flowable<List<CardWithRelations>>)
            .distinctUntilChanged()

    // Keeps the cards the user takes part in, follows or likes, or may administer
    private fun filterFollowedCards(
        flow: Flowable<List<CardWithRelations>>,
        userId: Long? = null
    ): Flowable<List<CardWithRelations>> {
        // Defaults to the current user, and the shown callers pass no userId. The map below runs
        // on the computation scheduler set by those callers, with several blocking DAO reads per
        // card.
        val v = userId ?: currentUserId
        return flow.map { cards ->
            cards
                .filter { relations ->
                    val isAuthor = relations.card.authorId == v
                    val isAssignee = relations.task?.assignee?.contains(v) ?: false
                    val groupCount = db.getReactionDao().getActiveUserGroupsCountInGroupIdsBlocking(
                        relations.groupMembers.map { it.groupId }, v, GroupMember.Status.ACTIVE.ordinal, GroupMember.Role.GUEST.ordinal
                    )
                    val isMember = relations.userMembers.map { it.userId }.contains(v)
                    val followed = relations.card.isFollowed
                    val liked = relations.card.isLiked
                    // `||` short-circuits, so resolveRoleOfCard runs only for cards that match
                    // none of the cheaper checks. groupCount is still queried for every card.
                    isAuthor || isAssignee || groupCount > 0L || isMember || followed || liked
                        || resolveRoleOfCard(relations, v).isAdmin
                }
                .map { withMembers(it) }
                .map { hydrated ->
                    val attachmentUrl = db
                        .getUserActivityDao()
                        .getAllByIds(hydrated.card.attachments).map { it as AttachmentModel }
                        .firstOrNull { AttachmentFiles.isImage(it.meta, it.url ?: "") }
                        ?.url
                    // The preview is the first attachment classified as an image, with a null url
                    // passed as an empty string.
                    hydrated.copy(
                        currentWatcherRole = resolveRoleOfCard(hydrated, v),
                        previewUrl = attachmentUrl
                    )
                }
        }
    }

    // Keeps the cards the current user takes part in or follows
    private fun filterVisibleCards(
        observable: Observable<List<CardWithRelations>>
    ): Observable<List<CardWithRelations>> =
        observable.map { cards ->
            cards
                .filter { relations ->
                    val isAuthor = relations.card.authorId == currentUserId
                    // Same membership test as filterFollowedCards, but always for currentUserId
                    // and without the liked and admin checks.
                    val isAssignee = relations.task?.assignee?.contains(currentUserId) ?: false
                    val groupCount = db.getReactionDao().getActiveUserGroupsCountInGroupIdsBlocking(
                        relations.groupMembers.map { it.groupId }, currentUserId, GroupMember.Status.ACTIVE.ordinal, GroupMember.Role.GUEST.ordinal
                    )
                    val isMember = relations.userMembers.map { it.userId }.contains(currentUserId)
                    val followed = relations.card.isFollowed
                    isAuthor || isAssignee || groupCount > 0L || isMember || followed
                }
                .map { withMembers(it) }
                .map { hydrated ->
                    val attachmentUrl = db
                        .getUserActivityDao()
                        .getAllByIds(hydrated.card.attachments).map { it as AttachmentModel }
                        .firstOrNull { AttachmentFiles.isImage(it.meta, it.url ?: "") }
                        ?.url
                    // The role is always resolved for the current user.
                    hydrated.copy(
                        currentWatcherRole = resolveRoleOfCard(hydrated),
                        previewUrl = attachmentUrl
                    )
                }
        }

    /**
     * Skips the DAO call for cards with no attachments.
     */
    private fun loadAttachments(list: List<Long>): List<AttachmentModel> {
        return if (list.isEmpty()) emptyList()
        else db.getUserActivityDao().getAllByIds(list).map { it as AttachmentModel }
    }

    /**
     * Replaces both member lists with ones freshly loaded from the stored PrineTra row, discarding
     * whatever the query joined in.
     */
    internal fun withMembers(relations: CardWithRelations): CardWithRelations {
        val members = loadMemberLists(relations.card.id)
        return relations.copy(
            groupMembers = members.first,
            userMembers = members.second
        )
    }
}
