/*
 * Builds a card draft from setter calls, creates the card on the server from it, and turns user,
 * chat or group records into card members. Each setter replaces the immutable draft with a changed
 * copy, and most of them also push that copy into a subject that observeAttachments exposes.
 * observeTitle reads the draft when it is called, stores the server response locally, then applies
 * the deadline and uploads the first attachment, ignoring failures of either, and falls back to a
 * locally stored offline card if creation fails. The suppressed warning covers the unchecked DAO
 * result casts below.
 */
@file:Suppress("UNCHECKED_CAST")

package app.card.draft

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.api.CardApi
import app.api.TaskApi
import app.attachments.AttachmentApi
import app.attachments.FileTooLargeException
import app.attachments2.AttachmentFiles
import app.attachments2.FileUtils
import app.cards.model.BaseGroupMember
import app.cards.model.CardGroupMember
import app.cards.model.CardUserMember
import app.cards4.Card
import app.extensions.*
import app.injection4.ModelMapper
import app.messaging.MessageActions
import app.settings.OrganizationStore
import app.settings.UserSettingsStore
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.CardAttachmentModel
import com.obvolia.android.models.db.PrineTra
import com.obvolia.android.models.db.CardOfflineModel
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.MetaInfo
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.ChatWithInfo
import com.obvolia.android.models.domain.CardSendModel
import com.obvolia.android.models.server.CardAttachmentSendModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import app.logging.Logger

/**
 * One instance holds one draft, and nothing resets it after observeTitle, so calling observeTitle
 * again sends the same accumulated values.
 */
class CardDraftRepository(
    private val context: Context,
    private val db: TgzDatabase,
    private val cardService: CardApi,
    private val taskService: TaskApi,
    private val organizationStore: OrganizationStore,
    private val currentUserStore: UserSettingsStore,
    private val attachmentRepository: AttachmentApi,
    private val background: MessageActions,
    private val chatInfoMapper: ModelMapper,
) : CardEditView {

    /**
     * Current draft that observeTitle and insertOfflineCard read; the subject below starts from
     * its own empty model, not from this instance.
     */
    private var draft = CardSendModel()
    private val draftSubject = BehaviorSubject.createDefault(CardSendModel())

    /**
     * Only type, title and description reach the offline row, together with the current org and
     * user ids; deadline, labels, assignees, column and attachments are not kept. Whatever the DAO
     * insert returns becomes the first argument of the offline card.
     */
    private fun insertOfflineCard() = Card.OfflineCard(
        db.getCardOfflineDao().insert(
            CardOfflineModel(
                type = draft.type,
                orgId = organizationStore.getOrgId(),
                authorId = currentUserStore.user.id,
                title = draft.title,
                description = draft.description,
            )
        ),
        justCreated = true
    )

    /**
     * The cache copy made here is used only to read a MIME type and file name, while the size is
     * read from the original URI and localPath keeps the URI string.
     */
    private fun buildAttachmentModel(uri: Uri) = AttachmentModel().also { model ->
        model.localPath = uri.toString()
        model.meta =
            MetaInfo().apply {
                val cached =
                    File(FileUtils.copyToCache(context, uri))
                this.contentType = FileUtils.getMimeType(cached)
                this.file = cached.name
                this.size = AttachmentFiles.getContentSize(uri, context)
            }
    }

    /**
     * Link row that ties a stored attachment, by its local id, to a card.
     */
    private fun buildCardAttachment(cardId: Long, attachmentLocalId: Long) =
        CardAttachmentModel().also { model ->
            model.attachmentLocalId = attachmentLocalId
            model.cardId = cardId
        }

    /**
     * Private chats become user members and group chats with one of the four listed tags become
     * group members; any other tag or chat type throws inside map, so the subscriber gets an
     * IllegalArgumentException. If the DAO emits nothing, the Maybe completes empty.
     */
    private fun loadChatMembers(chatId: Long): Maybe<BaseGroupMember> {
        return db.getDraftDao()
            .getChatById(chatId)
            .map { chat ->
                chatInfoMapper.map(chat) as ChatWithInfo
            }.map { chat ->
                when (chat.chat.type) {
                    ChatType.PRIVATE -> CardUserMember(
                        chat.parentId,
                        chat.title.orEmpty(),
                        chat.avatar?.cropped
                    )
                    ChatType.GROUP -> when (chat.groupTag) {
                        GroupModel.Tag.TEAM,
                        GroupModel.Tag.PROCESS,
                        GroupModel.Tag.DISCUSSION,
                        GroupModel.Tag.PROJECT ->
                            CardGroupMember(
                                chat.parentId,
                                chat.title.orEmpty(),
                                chat.avatar?.cropped,
                                usersCount = chat.getUserCount(),
                                groupPolicy = chat.groupPolicy
                            )
                        else -> throw IllegalArgumentException("Group tag can't be null")
                    }
                    else -> throw IllegalArgumentException("Card can't be a member: $chatId")
                }
            }
    }

    /**
     * Same member shape as the group branch of loadChatMembers, but built from a group record,
     * using its own id, title, count and policy.
     */
    private fun loadGroupMembers(groupId: Long): Maybe<BaseGroupMember> {
        return (db.getReactionDao()
            .findGroupMaybe(groupId) as Maybe<GroupModel>)
            .map<BaseGroupMember> { group ->
                CardGroupMember(
                    group.id,
                    group.title,
                    group.avatar?.cropped,
                    usersCount = group.userCount,
                    groupPolicy = group.policy
                )
            }
    }

    /**
     * The size check and the cache copy in buildAttachmentModel run when this method is called,
     * not on subscription, which is why observeTitle wraps the call in Completable.defer. If the
     * query returns no cursor, the size check is skipped.
     */
    fun uploadAttachment(uri: Uri, cardId: Long): Completable {
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()
            // 50 MB when no settings are available
            val maxFileSize = currentUserStore.settings?.maxFileSize ?: 52428800L
            // Strictly greater: with the 52428800-byte default, a file of exactly 50 MB passes and
            // one byte more returns the error.
            if (cursor.getLong(sizeIndex) > maxFileSize) {
                return Completable.error(FileTooLargeException(maxFileSize))
            }
        }
        val attachmentModel = buildAttachmentModel(uri)
        // The saved attachment's local id is written back onto the model before the link row is
        // saved, so the send request below carries it, along with the value the link save emitted
        // and the local path.
        return attachmentRepository.observeModelAttachment(attachmentModel).flatMap {
                attachmentModel.localId = it
                attachmentRepository.observeCardAttachment(buildCardAttachment(cardId, it))
            }.doOnSuccess {
                background.sendAttachment(
                    CardAttachmentSendModel(
                        cardId,
                        it,
                        attachmentModel.localId,
                        0L,
                        file = attachmentModel.localPath.orEmpty()
                    )
                )
            }.ignoreElement()
    }

    /**
     * Each setter follows the same pattern: copy the draft with one field changed, then emit the
     * new copy.
     */
    override fun setTitle(title: String) {
        draft = draft.copy(title = title)
        draftSubject.onNext(draft)
    }

    /**
     * The note is stored as the draft's description, which observeTitle sends as the card
     * description, or an empty string when null.
     */
    override fun setNote(note: String?) {
        draft = draft.copy(description = note)
        draftSubject.onNext(draft)
    }

    /**
     * Writes appSource, not description, and emits nothing, so observers see this change only with
     * the next setter that does emit.
     */
    override fun setDescription(appSource: String) {
        draft = draft.copy(appSource = appSource)
    }

    override fun setDeadline(deadline: Long?) {
        draft = draft.copy(dueDate = deadline)
        draftSubject.onNext(draft)
    }

    override fun setCardType(type: CardType) {
        draft = draft.copy(type = type)
        draftSubject.onNext(draft)
    }

    /**
     * Labels become groupIds; observeTitle joins them with commas, for example [3, 7] becomes
     * "3,7", and an empty list joins to an empty string that emptyToNull turns into null.
     */
    override fun setLabels(ids: List<Long>) {
        draft = draft.copy(groupIds = ids)
        draftSubject.onNext(draft)
    }

    /**
     * The column id is kept as projectId and sent as the projectId argument of createCard.
     */
    override fun setColumnId(columnId: Long?) {
        draft = draft.copy(projectId = columnId)
        draftSubject.onNext(draft)
    }

    override fun setAssignees(ids: List<Long>) {
        draft = draft.copy(userIds = ids)
        draftSubject.onNext(draft)
    }

    /**
     * Only the first URI of this list is uploaded by observeTitle; that upload is deferred to
     * subscription, and any error from it, including FileTooLargeException, is dropped and the
     * online card is still emitted.
     */
    override fun setAttachments(attachments: List<Uri>) {
        draft = draft.copy(attachmentUris = attachments)
        draftSubject.onNext(draft)
    }

    /**
     * Creates the card on the server, stores the response, applies any due date, uploads the first
     * attachment and emits an online card. An error while creating or storing the card makes it
     * emit an offline card instead.
     */
    override fun observeTitle(): Observable<Card> =
        cardService.createCard(
            draft.title,
            draft.description.orEmpty(),
            null,
            withTask = draft.type == CardType.TASK,
            orgId = organizationStore.getOrgId(),
            groups = draft.groupIds?.joinToString(",")?.let { it.emptyToNull() },
            users = draft.userIds?.joinToString(",")?.let { it.emptyToNull() },
            projectId = draft.projectId,
            appSource = draft.appSource
        )
            .subscribeOn(Schedulers.io())
            .doOnNext { response ->
                db.runInTransaction {
                    // Cards, tasks and member rows are written inside one transaction block; an
                    // error here goes down the stream to the offline fallback.
                    db.getContactDao().upsertCards(response.cards)
                    db.getTaskDao().insertAll(response.tasks)
                    // Null user or group lists in each member entry are stored as empty lists.
                    response.prineTra.forEach { members ->
                        db.getContactDao().insertPrineTra(
                            PrineTra(
                                cardId = members.cardId,
                                users = members.members.users.orEmpty(),
                                groups = members.members.groups.orEmpty()
                            )
                        )
                    }
                }
            }
            .flatMap { response ->
                draft.dueDate?.let { dueDate ->
                    taskService.editTaskDueDate(response.cards.first().id, dueDate)
                        .doOnNext { model -> db.getTaskDao().update(model) }
                        .concatMap { taskService.acceptNewTask(response.cards.first().id).toObservable() }
                        .doOnNext { movements ->
                            movements.taskModel?.also { task ->
                                db.getTaskDao().update(task)
                            }
                            // Task and board task rows are written only when present. Any error in
                            // the deadline edit or accept chain is replaced by the original
                            // response, so a failed deadline never turns the card offline.
                            movements.boardTaskModel?.also { boardTask ->
                                db.getBoardDao().insertBoardTask(boardTask)
                            }
                        }
                        .flatMap { Observable.just(response) }
                        .onErrorResumeNext(Observable.just(response))
                } ?: Observable.just(response)

            }
            .flatMap { response ->
                draft.attachmentUris?.firstOrNull()?.let { attachment ->
                    Completable.defer { uploadAttachment(attachment, response.cards.first().id) }
                        .andThen(Observable.just(response))
                        .onErrorResumeNext(Observable.just(response))
                } ?: Observable.just(response)
            }
            .map<Card> { cardsResponse ->
                Card.OnlineCard(
                    cardsResponse.cards.first().id,
                    cardsResponse.cards.first().chatId,
                    true
                )
            }
            .doOnError { error ->
                Logger.d(error)
            }
            // On failure the card is stored locally instead
            .onErrorResumeNext(Observable.fromCallable {
                // The offline card is built from the current draft's type, title and description
                // and is marked as just created.
                insertOfflineCard()
            })

    /**
     * Looks up the user profile and maps it to a user member, using the full name as the title;
     * the DAO query runs on the io scheduler.
     */
    override fun observeCard(userId: Long): Maybe<BaseGroupMember> =
        (db.getUserDao()
            .getUserProfile(userId) as Maybe<UserModel>)
            .map<BaseGroupMember> { user ->
                CardUserMember(
                    user.id,
                    user.fullName,
                    user.avatar?.cropped
                )
            }
            .subscribeOn(Schedulers.io())

    /**
     * The same id is checked against chats: a count of 0 means it is looked up as a group id, and
     * any other count means it is looked up as a chat id. Both lookups run on the io scheduler.
     */
    override fun observeComments(cardId: Long): Maybe<BaseGroupMember> {
        return db.getDraftDao()
            .countChats(cardId)
            .flatMap { if (it == 0L) loadGroupMembers(cardId) else loadChatMembers(cardId) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Because this is a BehaviorSubject, a new subscriber at once receives the latest emitted
     * draft, or the empty default if no emitting setter has been called yet.
     */
    override fun observeAttachments(): Observable<CardSendModel> = draftSubject
}
