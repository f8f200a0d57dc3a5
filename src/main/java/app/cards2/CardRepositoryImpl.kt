package app.cards2

import app.api.BoardApi
import app.api.CardApi
import app.attachments2.AttachmentFiles
import app.bus.ScreenController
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
import coroutines.runCatchingSuspend
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import logging.Logger
import app.cards.model.CardGroupMember
import app.cards.model.CardUserMember
import paging.queryAllPagesOf
import reactive.Completable
import reactive.Flowable
import reactive.Observable
import reactive.ObservableEmitter
import reactive.Single
import schedulers.Schedulers

class CardRepositoryImpl(
    private val cardService: CardApi,
    private val boardService: BoardApi,
    private val userRepository: AppRepository,
    private val chatsRepository: ChatRepository2,
    private val taskRepository: TaskApi,
    private val db: TgzDatabase,
    private val currentUserStore: UserSettingsStore,
    private val appSettingsStore: AppSettings,
    private val clipboardProvider: PreferenceStore,
    private val deleteCardBus: ScreenController,
    private val cardStore: CardStore2,
    private val organizationStore: OrganizationStore
) : CardRepository {

    /**
     * Read once at construction, so a later change of the signed-in user is not seen by this
     * instance.
     */
    private val currentUserId: Long = currentUserStore.getUser().id
    private var enabled: Boolean = true

    private val pageSize: Int = 500

    override suspend fun updateCardText(cardId: Long, ownerId: Long, text: String) = runCatchingSuspend {
        cardService.updateCardText(cardId, ownerId, text)
    }

    override fun observeCardById(cardId: Long): Observable<List<UserModel>> =
        cardService.getCardFollowers(cardId)
            .subscribeOn(Schedulers.c())
            .flatMap { response ->
                val followerMapper = FollowerMapper(response)
                db.getUserDao()
                    .getUsersByIds(response.users.map { it.id })
                    .y()
                    .map { followerMapper(it) }
            }

    override fun setCardFlag(cardId: Long, value: Boolean): Completable =
        Completable.fromAction { db.getContactDao().updateFlag(cardId, value) }
            .subscribeOn(Schedulers.c())

    /**
     * Store failures are swallowed, so callers always see completion.
     */
    override fun insertCards(cardsIds: List<Long>): Completable =
        Completable.fromAction { cardStore.removeCards(cardsIds) }
            .onErrorComplete()

    override fun observeAllCards(): Flowable<List<CardWithRelations>> =
        filterFollowedCards(
            db.getContactDao()
                .observeCardsCount(organizationStore.getOrgId())
                .z { size -> queryAllPagesOf(AllCardsPageSource(this), size.toInt(), pageSize) }
                .observeOn(Schedulers.a())
        ).subscribeOn(Schedulers.c())

    override fun setCardPinned(cardId: Long, value: Boolean): Completable =
        Completable.fromAction { db.getContactDao().updatePinned(cardId, value) }
            .subscribeOn(Schedulers.c())

    /**
     * An empty added list with the id as removed. addAttachment passes them the other way round.
     * The local card is looked up by the id in the response.
     */
    override fun removeAttachment(cardId: Long, attachmentId: Long): Completable =
        cardService.changeAttachments(cardId, "", attachmentId.toString())
            .subscribeOn(Schedulers.c())
            .flatMapCompletable { attachments ->
                val removalHandler = AttachmentRemovalHandler(attachments, this)
                db.getContactDao()
                    .getCardById(attachments.cardId)
                    .flatMapCompletable { removalHandler(it) }
            }

    /**
     * An empty list completes at once instead of sending an empty id string. Any failure below is
     * swallowed.
     */
    override fun loadCardsForGroups(groupIds: List<Long>): Completable =
        if (groupIds.isEmpty()) {
            Completable.complete()
        } else {
            cardService.getCardsForGroups(groupIds.joinToString(","))
                .flatMapCompletable { response ->
                    matchesSet(response.cards.map { it.authorId }.toSet())
                        .j(loadMissingChatsOf(response.cards.map { it.chatId }.toSet()))
                        .j(saveCardsResponse(response))
                }
                .onErrorComplete()
        }

    override fun observeRecentCards(): Flowable<List<CardWithRelations>> =
        filterFollowedCards(
            db.getContactDao()
                .observeUnarchivedCount(organizationStore.getOrgId(), recentCutoff)
                .z { size -> queryAllPagesOf(RecentCardsPageSource(this), size.toInt(), pageSize) }
                .observeOn(Schedulers.a())
        ).subscribeOn(Schedulers.c())

    override fun addAttachment(cardId: Long, attachmentId: Long, sourceId: Long): Completable =
        cardService.changeAttachments(cardId, attachmentId.toString(), "")
            .subscribeOn(Schedulers.c())
            .flatMapCompletable { attachments ->
                val additionHandler = AttachmentAdditionHandler(attachments, this, sourceId)
                db.getContactDao()
                    .getCardById(attachments.cardId)
                    .flatMapCompletable { additionHandler(it) }
            }

    override fun loadCardById(cardId: Long): Single<List<CardModel>> =
        cardService.getCards(cardId.toString())
            .b0()
            .map { CardListMapper(it) }

    override fun getCard(cardId: Long): Single<CardModel> =
        db.getContactDao().getCardById(cardId)

    /**
     * Errors from the request and from storing are swallowed, so callers always see completion.
     */
    override fun loadCardsByIds(ids: List<Long>): Completable =
        cardService.fetchCards(ids.joinToString(","))
            .flatMapCompletable { response ->
                matchesSet(response.cards.map { it.authorId }.toSet())
                    .j(loadMissingChatsOf(response.cards.map { it.chatId }.toSet()))
                    .j(saveCardsResponse(response))
            }
            .onErrorComplete()

    override fun saveCard(card: CardModel): Completable =
        Completable.fromAction { db.getContactDao().insertCard(card) }

    override fun updateCardDue(cardId: Long, dueDate: Long, repeatRule: Long, title: String): Observable<*> {
        // Filled with the created card once the server has answered
        val futCard = Ref.ObjectRef<CardModel>()
        // Starts as an empty model, so element is never null if read before taskLoader replaces
        // it.
        futCard.element = CardModel()
        val taskLoader = CreatedCardTaskLoader(futCard, this, dueDate)
        val createdCardResult = CreatedCardResult(futCard)
        return cardService.createBoardCard(repeatRule, cardId, title, "")
            .subscribeOn(Schedulers.c())
            .S { response ->
                db.runInTransaction(SaveCardsAndTasksJob(db, response))
            }
            .flatMap { taskLoader(it) }
            .flatMap {
                // Reads the id that taskLoader stored. This step must stay after taskLoader in the
                // chain.
                boardService.moveTask(futCard.element.id, cardId, -1L)
            }
            .S { response ->
                val taskModel = response.taskModel
                // The response may carry either model, both or neither, so each is stored only
                // when present.
                if (taskModel != null) {
                    db.getTaskDao().insertTask(taskModel)
                }
                val boardTaskModel = response.boardTaskModel
                if (boardTaskModel != null) {
                    db.getBoardDao().insertBoardTask(boardTaskModel)
                }
            }
            .flatMap { createdCardResult(it) }
    }

    override fun loadBoards(boardId: Long): Completable =
        boardService.getBoards(boardId)
            .subscribeOn(Schedulers.c())
            .S { response ->
                db.runInTransaction(SaveBoardsJob(db, response))
            }
            .ignoreElements()

    override fun createCardFromTask(
        cardId: Long,
        title: String,
        description: String,
        attachmentIds: List<Long>,
        type: CardType
    ): Observable<Long> =
        cardService.createCard(title, description, attachmentIds.joinToString(","), cardId, type == CardType.TASK)
            .subscribeOn(Schedulers.c())
            .S { response ->
                db.runInTransaction(SaveCardsAndTasksTask(db, response))
            }
            .map { FirstCardIdMapper(it) }

    override fun observeCardSummary(cardId: Long): Observable<List<Any>> =
        db.getContactDao()
            .observeMembers(cardId)
            .subscribeOn(Schedulers.c())
            .toObservable()
            .flatMap { members -> zipGroupsAndProfiles(members.groups, members.users) }

    override fun updateCardPosition(cardId: Long, position: Long): Completable =
        Completable.fromAction { db.getContactDao().updatePosition(cardId, position) }

    override fun observeCardTags(cardId: Long): Observable<Any> =
        db.getContactDao()
            .observeCardForUser(cardId, currentUserId)
            .distinctUntilChanged()
            .toObservable()
            .subscribeOn(Schedulers.c())

    override fun updateAttachments(cardId: Long, attachments: List<Long>): Completable {
        Logger.log("START CHANGE CARD $cardId attachments to ${attachments.joinToString()}")
        val changeHandler = AttachmentsChangeHandler(cardId, attachments, this)
        return db.getContactDao()
            .getCardById(cardId)
            .flatMapCompletable { changeHandler(it) }
            .onErrorComplete()
    }

    override fun saveCardRepeat(card: CardRepeatModel): Completable =
        Completable.fromCallable { db.getCardRepeatDao().insert(card) }

    override fun deleteCardRepeat(cardId: Long): Completable =
        Completable.fromCallable { db.getCardRepeatDao().delete(cardId) }

    /**
     * A null since is passed to the service unchanged. Failures are swallowed.
     */
    override fun loadUpdatedCards(since: Long?): Completable =
        cardService.getUpdatedCards(since)
            .flatMapCompletable { response ->
                matchesSet(response.cards.map { it.authorId }.toSet())
                    .j(loadMissingChatsOf(response.cards.map { it.chatId }.toSet()))
                    .j(saveCardsResponse(response))
            }
            .onErrorComplete()
            .subscribeOn(Schedulers.c())

    override fun observeUnarchivedCards(flag: Boolean): Observable<List<CardWithRelations>> {
        val taskCardFilter = TaskCardFilter(flag)
        return filterVisibleCards(
            Observable.B<List<CardWithRelations>> { emitCardsAndChats(it) }
                .map { taskCardFilter(it) }
                .observeOn(Schedulers.a())
        ).subscribeOn(Schedulers.c())
    }

    override fun updateCardFlag(cardId: Long, value: Boolean): Completable =
        Completable.fromAction { db.getContactDao().updateFlag(cardId, value) }
            .j(cardService.setFlag(cardId, value))
            .subscribeOn(Schedulers.c())

    /**
     * The stored like count comes from the server response, while the liked flag comes from the
     * argument.
     */
    override fun likeCard(cardId: Long, liked: Boolean): Completable =
        cardService.like(cardId, liked)
            .S { response ->
                db.getContactDao().updateLike(cardId, liked, response.likeCount)
            }
            .subscribeOn(Schedulers.c())
            .ignoreElements()

    /**
     * The local pinned state changes only after the server call succeeds.
     */
    override fun observeCardStatus(cardId: Long, b: Boolean): Completable =
        cardService.setPinned(cardId, b)
            .andThen(Completable.fromAction { db.getContactDao().updatePinned(cardId, b) })
            .subscribeOn(Schedulers.c())

    override fun renameCard(cardId: Long, title: String, fmtDescription: String): Completable =
        cardService.updateCard(cardId, title, fmtDescription)
            .subscribeOn(Schedulers.c())
            .map { FirstCardRef(it) }
            .S { db.getContactDao().saveCards(it) }
            .ignoreElements()

    /**
     * The local visibility changes only after the server call succeeds.
     */
    override fun setCardVisible(cardId: Long, value: Boolean): Completable =
        cardService.setVisible(cardId, value)
            .andThen(Completable.fromAction { db.getContactDao().updateVisible(cardId, value) })
            .subscribeOn(Schedulers.c())

    override fun addCard(cardId: Long, title: String): Single<CardModel> {
        val responseSaver = CardsResponseSaver(cardStore)
        return cardService.postCard(cardId, title)
            .D(Schedulers.c())
            .l { responseSaver(it) }
            .map { CreatedCardsMapper(it) }
            .map { FirstCardMapper(it) }
    }

    override fun observeDeckNames(): String {
        return clipboardProvider.read()
    }

    /**
     * The local members are updated only after the server removal completes, so a failed request
     * leaves them untouched. The service takes group ids before member ids.
     */
    override fun updateCardRepeat(cardId: Long, memberIds: List<Long>, groupIds: List<Long>): Completable =
        cardService.removeMembers(cardId, groupIds.joinToString(","), memberIds.joinToString(","))
            .andThen(buildMembersUpdate(cardId, memberIds, groupIds))
            .subscribeOn(Schedulers.c())

    override fun refreshCard(cardId: Long): Completable =
        cardService.getCards(cardId.toString())
            .flatMapCompletable { response ->
                matchesSet(response.cards.map { it.authorId }.toSet())
                    .j(loadMissingChatsOf(response.cards.map { it.chatId }.toSet()))
                    .j(saveCardsResponse(response))
            }
            .onErrorComplete()

    /**
     * The like count is always updated. The liked flag changes only when the event comes from the
     * current user, so other users' likes never toggle it.
     */
    override fun likeCardAction(likes: CardLikeEvent): Completable {
        return Completable.fromCallable {
            updateCardLikeCount(likes)
        }
            .andThen(
                when (userRepository.getCurrentUserId()) {
                    likes.userId -> Completable.fromCallable { updateCardLiked(likes) }
                    else -> Completable.complete()
                }
            )
    }

    private fun updateCardLikeCount(likes: CardLikeEvent) {
        db.getContactDao().updateLikeCount(likes.cardId, likes.count)
    }

    private fun updateCardLiked(likes: CardLikeEvent) {
        db.getContactDao().updateLiked(likes.cardId, likes.isLiked)
    }

    override fun setCardVisibleFlag(cardId: Long, value: Boolean): Completable =
        Completable.fromAction { db.getContactDao().updateVisible(cardId, value) }

    override fun observeDeletedCardIds(): Observable<Long> =
        deleteCardBus.observe()
            .map { DeletedCardIdMapper(it) }

    /**
     * A null user list is treated as empty.
     */
    override fun observeCardLikes(cardId: Long): Observable<List<UserModel>> =
        cardService.getLikes(cardId)
            .subscribeOn(Schedulers.c())
            .flatMap { response ->
                db.getUserDao()
                    .getUsersByIds(response.user ?: emptyList())
                    .y()
            }

    override fun updateCardLabels(cardId: Long, userIds: List<Long>, groupIds: List<Long>): Completable =
        cardService.addMembers(cardId, groupIds.joinToString(","), userIds.joinToString(","))
            .subscribeOn(Schedulers.c())

    override fun setCardLikedValue(cardId: Long, value: Boolean): Completable =
        Completable.fromCallable {
            db.getContactDao().updateArchived(cardId, value)
        }

    override fun getCardComponents(cardId: Long): Completable =
        cardService.getComponents(cardId)
            .flatMapCompletable { components ->
                Completable.fromAction {
                    db.getVoteOptionDao().insertAll(components.voteOptions)
                    db.getCheckOptionDao().insertAll(components.checkOptions)
                    db.getSubtaskDao().insertAll(components.subtasks)
                }
            }
            .subscribeOn(Schedulers.c())

    override fun swapCardOrder(cardId: Long, otherId: Long): Completable {
        val orderHandler = CardOrderHandler(otherId, this)
        return db.getContactDao()
            .getCardById(cardId)
            .flatMapCompletable { orderHandler(it) }
    }

    override fun observeCardStats(cardId: Long): Observable<List<Any>> =
        db.getContactDao()
            .observeCardState(cardId)
            .subscribeOn(Schedulers.c())
            .toObservable()

    override suspend fun fetchCard(cardId: Long) = runCatchingSuspend {
        cardService.fetchCard(cardId)
    }

    override fun markCardDirty(cardId: Long): Single<CardWithRelations> {
        val roleMapper = CardRoleMapper(this)
        return db.getContactDao()
            .getCardWithRelations(cardId)
            .map { roleMapper(it) }
    }

    /**
     * The board column is looked up only when a group id is found. The groups the card already
     * carries take precedence over the stored ones.
     */
    override fun observeCardDetails(cardId: Long, immediate: Boolean): Observable<CardWithRelations> =
        db.getContactDao()
            .observeCardWithRelations(cardId)
            .map { cwr ->
                val (groups, users) = loadMemberLists(cwr.card.id)
                val attachments = loadAttachments(cwr.card.attachments)
                val groupId = (cwr.groupMembers.firstOrNull() ?: groups.firstOrNull())?.groupIdValue
                if (groupId != null) {
                    cwr.copy(
                        taskWithRelation = cwr.taskWithRelation,
                        attachments = attachments,
                        groupMembers = groups,
                        userMembers = users,
                        boardColumn = db.getBoardDao().getColumn(groupId, cwr.card.id)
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
            .h(if (immediate) 0L else 1000L, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .map { it.copy(role = resolveRoleOfCard(it)) }
            .subscribeOn(Schedulers.c())
            .toObservable()

    /**
     * Insert failures are swallowed.
     */
    override fun savePrineTra(cardId: Long, userIds: List<Long>, groupIds: List<Long>): Completable =
        Completable.fromAction {
            db.getContactDao().insertPrineTra(PrineTra(cardId, userIds, groupIds))
        }
            .onErrorComplete()
            .subscribeOn(Schedulers.c())

    override fun moveCard(cardId: Long, columnId: Long, notify: Boolean, position: Long): Completable =
        updateCardPosition(cardId, position)

    /**
     * The local snapshot is emitted first, then the server-backed summary. concatDelayError still
     * runs the server call if the local read fails and reports the error at the end.
     */
    override fun observeCardMemberList(cardId: Long): Observable<List<Any>> =
        Observable.concatDelayError(
            listOf(
                Observable.o0<List<Any>> {
                    val (groups, users) = loadMemberLists(cardId)
                    groups + users
                }.subscribeOn(Schedulers.c()),
                observeMembersFromServer(cardId)
            )
        )

    private fun observeCardsInPage(from: Int, to: Int): Flowable<List<CardWithRelations>> =
        db.getContactDao().observeCardsInRange(organizationStore.getOrgId(), from, to)

    /**
     * Setup failures while building the two card observations are passed to the emitter as an
     * error rather than thrown.
     */
    private fun emitCardsAndChats(emitter: ObservableEmitter<List<CardWithRelations>>) {
        try {
            val unarchivedCardsPager = UnarchivedCardsPager(this)
            val unarchivedCardsForwarder = UnarchivedCardsForwarder(emitter)
            emitter.d(
                db.getContactDao()
                    .observeUnarchivedCount(organizationStore.getOrgId(), recentCutoff)
                    .z { unarchivedCardsPager(it) }
                    .p { unarchivedCardsForwarder(it) }
                    .b()
            )
            val unarchivedRelationsPager = UnarchivedRelationsPager(this)
            val unarchivedRelationsForwarder = UnarchivedRelationsForwarder(emitter)
            emitter.d(
                db.getContactDao()
                    .observeUnarchivedCount(organizationStore.getOrgId(), recentCutoff)
                    .z { unarchivedRelationsPager(it) }
                    .p { unarchivedRelationsForwarder(it) }
                    .b()
            )
        } catch (t: Exception) {
            emitter.onError(t)
        }
    }

    // Requests only the authors that are not stored locally yet
    private fun matchesSet(set: Set<Long>): Completable {
        val missingOwners = set - db.getUserDao().getAllUsers()
        return if (missingOwners.isEmpty()) Completable.complete()
        else userRepository.insertUsers(missingOwners)
    }

    // Requests only the chats that are not stored locally yet
    private fun loadMissingChatsOf(set: Set<Long>): Completable {
        val missingChats = set - db.getChatDao().getChatIds()
        return if (missingChats.isEmpty()) Completable.complete()
        else chatsRepository.loadChats(missingChats)
    }

    /**
     * Rules, in order: a non-author whose id is in the task's pending assignees is
     * PENDING_ASSIGNEE. An author who is also an assignee, or whose card has no user or group
     * members, is EXECUTING_AUTHOR. An author listed among the card's user members is
     * AUTHOR_MEMBER. Otherwise, with no MEMBER role in the card's groups, the author is
     * AUTHOR_ADMIN if holding ADMIN and AUTHOR if not. This runs database reads on whichever
     * thread calls it.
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
                    val groupIds = relations.groupMembers.map { it.groupIdValue }
                    val roles = db.getReactionDao()
                        .getUserMembershipInGroups(groupIds, userId)
                        .map { it.role }
                        .toSet()
                    // For authors, MEMBER wins over ADMIN, so an author holding both roles ends as
                    // AUTHOR_MEMBER. The non-author branch below checks ADMIN first.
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
            // Here the groups come from the stored members of the card, not from
            // relations.groupMembers as in the author branch. A card with no stored members yields
            // no roles, so the user is GUEST unless listed as a user member.
            val ids = loadGroupMembers(relations.card.id).map { it.groupIdValue }
            val roles = db.getReactionDao()
                .getUserMembershipInGroups(ids, userId)
                .map { it.role }
                .toSet()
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
     * No stored members gives an empty list instead of a lookup.
     */
    private fun loadGroupMembers(cardId: Long): List<CardGroupMember> {
        return db.getContactDao().getPrineTra(cardId)?.let { members ->
            db.getReactionDao().getGroupsByIds(members.groups)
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

    private fun loadGroupsById(list: List<Long>?): Observable<List<GroupModel>> {
        return list?.let {
            db.getReactionDao()
                .observeGroupsByIds(it)
                .toObservable()
                .subscribeOn(Schedulers.c())
        } ?: Observable.empty()
    }

    /**
     * A card without stored members yields two empty lists.
     */
    private fun loadMemberLists(cardId: Long): Pair<List<CardGroupMember>, List<CardUserMember>> {
        return db.getContactDao().getPrineTra(cardId).let { members ->
            if (members != null) {
                val groups = db.getReactionDao().getGroupsByIds(members.groups)
                val users = db.getUserDao().getUserSkillsByIds(members.users)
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
     * A null id list gives an empty source. zip then completes without emitting, so the summary
     * emits nothing unless both lists are present.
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
     * Groups come before profiles in the result. Job titles are taken for the current
     * organization.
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

    private fun loadUsersById(list: List<Long>?): Observable<List<FullProfile>> {
        return list?.let {
            db.getUserDao()
                .observeProfiles(organizationStore.getOrgId(), it)
                .toObservable()
                .subscribeOn(Schedulers.c())
        } ?: Observable.empty()
    }

    // Drops the given users and groups from the locally stored members of the card
    private fun buildMembersUpdate(cardId: Long, userIds: List<Long>, groupIds: List<Long>): Completable {
        return Completable.fromAction {
            val current = db.getContactDao().getPrineTra(cardId)
            db.getContactDao().insertPrineTra(
                PrineTra(
                    cardId,
                    current?.users?.minus(userIds) ?: emptyList(),
                    current?.groups?.minus(groupIds) ?: emptyList()
                )
            )
        }
    }

    private fun saveCardsResponse(response: CardsResponse): Completable =
        Completable.fromAction { cardStore.saveAll(response) }

    /**
     * Stores the server's member lists, treating a null list as empty, before switching to the
     * local summary. That way the summary reflects the response.
     */
    private fun observeMembersFromServer(cardId: Long): Observable<List<Any>> {
        return cardService.getMembers(cardId)
            .subscribeOn(Schedulers.c())
            .S { response ->
                db.getContactDao().insertPrineTra(
                    PrineTra(
                        cardId,
                        response.users ?: emptyList(),
                        response.groups ?: emptyList()
                    )
                )
            }
            .flatMap {
                observeCardSummary(cardId)
            }
    }

    /**
     * Seconds since the epoch minus the configured period, treated as seconds. Example: 10 000 000
     * ms is 10 000 s; minus a period of 3 600 that gives 6 400. The getter is evaluated again on
     * every access.
     */
    private val recentCutoff: Long
        get() = (System.currentTimeMillis() / 1000L) - appSettingsStore.getCardsPeriod().period

    private fun observeDistinctCards(from: Int, to: Int): Flowable<List<CardWithRelations>> =
        db.getContactDao()
            .observeRecentCardsInRange(organizationStore.getOrgId(), recentCutoff, from, to)
            .distinctUntilChanged()

    // Keeps the cards the user takes part in, follows or likes, or may administer
    private fun filterFollowedCards(
        flow: Flowable<List<CardWithRelations>>,
        userId: Long? = null
    ): Flowable<List<CardWithRelations>> {
        val v = userId ?: currentUserId
        return flow.map { cards ->
            cards
                .filter { relations ->
                    val isAuthor = relations.card.authorId == v
                    val isAssignee = relations.task?.assignee?.contains(v) ?: false
                    val groupCount = db.getReactionDao().countActiveUserGroupsInGroupIdsBlocking(
                        relations.groupMembers.map { it.groupIdValue }, v
                    )
                    val isMember = relations.userMembers.map { it.userId }.contains(v)
                    val followed = relations.card.isFollowed
                    val liked = relations.card.isLiked
                    isAuthor || isAssignee || groupCount > 0L || isMember || followed || liked
                        || resolveRoleOfCard(relations, v).isAdmin
                }
                .map { withMembers(it) }
                .map { hydrated ->
                    val attachmentUrl = db
                        .getUserActivityDao()
                        .getAttachmentsByIds(hydrated.card.attachments)
                        .firstOrNull { AttachmentFiles.isPreviewable(it.meta, it.url) }
                        ?.url
                    hydrated.copy(
                        role = resolveRoleOfCard(hydrated, v),
                        attachmentUrl = attachmentUrl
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
                    val isAssignee = relations.task?.assignee?.contains(currentUserId) ?: false
                    val groupCount = db.getReactionDao().countActiveUserGroupsInGroupIdsBlocking(
                        relations.groupMembers.map { it.groupIdValue }, currentUserId
                    )
                    val isMember = relations.userMembers.map { it.userId }.contains(currentUserId)
                    val followed = relations.card.isFollowed
                    isAuthor || isAssignee || groupCount > 0L || isMember || followed
                }
                .map { withMembers(it) }
                .map { hydrated ->
                    val attachmentUrl = db
                        .getUserActivityDao()
                        .getAttachmentsByIds(hydrated.card.attachments)
                        .firstOrNull { AttachmentFiles.isPreviewable(it.meta, it.url) }
                        ?.url
                    hydrated.copy(
                        role = resolveRoleOfCard(hydrated),
                        attachmentUrl = attachmentUrl
                    )
                }
        }

    /**
     * An empty id list skips the query.
     */
    private fun loadAttachments(list: List<Long>): List<Any> {
        return if (list.isEmpty()) emptyList()
        else db.getUserActivityDao().getAttachmentsByIds(list)
    }

    private fun withMembers(relations: CardWithRelations): CardWithRelations {
        val members = loadMemberLists(relations.card.id)
        return relations.copy(
            groupMembers = members.first,
            userMembers = members.second
        )
    }
}
