/*
 * Connects a local chat-message database with a remote message API and implements MessageStore
 * over both, returning RxJava types that mostly subscribe on the io scheduler. Reads come from
 * chatMessageDao, chatDao and linkDao. Most server calls that return a CompositeObject pass it to
 * compositeInsertDelegate.observeComposite before completing, and page loads then reread the
 * database instead of using the server list. loadRange reads a local range and asks
 * serialBreakFindDelegate for a break; it goes to the server only when a break exists or the page
 * is short, and on failure it returns the cut local page with the error inside DataWithThrowable.
 */
package app.messages

import analytics.events.AnalyticsVisitor
import analytics.events.ChatClosed
import analytics.events.ChatOpened
import app.api.MessageApi
import app.bus.ScreenController
import app.sync2.MessageCallback
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.common.DataWithThrowable
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.models.db.SendState
import com.obvolia.android.models.domain.MessageWithRelations
import com.obvolia.android.models.domain.MessageWithRelations2
import com.obvolia.android.models.server.CompositeObject
import com.obvolia.android.models.server.MessageSendModel
import com.obvolia.android.models.server.MessageUpdateModel
import com.obvolia.android.models.server.MentionsListServer
import app.extensions.*
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.card.CardActions
import app.logging.Logger
import app.injection4.MessageMapper
import app.injection4.MessageSendMapper
import app.settings.OrganizationStore
import app.navigation.Direction
import app.socket2.CommandType
import app.socket2.SocketMessage
import java.util.concurrent.TimeUnit

class MessageRepository(
    private val db: TgzDatabase,
    private val messageService: MessageApi,
    private val messageSendMapper: MessageSendMapper,
    private val localMessageMapper: MessageMapper,
    private val messageStore: MessageCallback,
    private val compositeInsertDelegate: CompositeApi,
    private val eventBus: ScreenController,
    private val backgroundJobProvider: CardActions,
    private val analyticsManager: AnalyticsVisitor,
    private val serialBreakFindDelegate: SerialBreakFindDelegate,
    private val organizationStore: OrganizationStore
) : MessageStore {

    private val chatMessageDao = db.chatMessageDao
    private val chatDao = db.chatDao
    private val linkDao = db.linkDao

    /**
     * Takes the plain endpoint when extra is null or empty and the extra endpoint otherwise. The
     * attachment id is sent as a string, and it is null when there is no attachment or no server
     * id.
     */
    private fun createSendRequest(model: MessageSendModel): Observable<CompositeObject> {
        return when {
            model.extra.isNullOrEmpty() -> messageService.sendMessage(model.chatId, model.text.let { it.emptyToNull() }, attachmentId = model.attachment?.serverId?.toString(), appSource = model.appSource)
            else -> messageService.sendMessageWithExtra(model.chatId, model.text.let { it.emptyToNull() }, attachmentId = model.attachment?.serverId?.toString(), extra = model.extra, appSource = model.appSource)
        }
    }

    /**
     * A messageId of 0 is sent as null. Server messages are only stored, and only when the list is
     * non-empty, then the page is reread locally. Any error, whether from the server, storing or
     * the reread, yields the given local page cut by filterUntilBreak, together with the
     * throwable.
     */
    private fun loadPageWithFallback(chatId: Long, lastMessageId: Long?, messageId: Long?, pageSize: Int, direction: Direction, localMessages: List<MessageWithRelations>): Single<DataWithThrowable<List<MessageWithRelations>>> {
        return Single.fromObservable(messageService.getMessageList(chatId, pageSize, messageId.takeIf { it != 0L }, direction.value))
            .flatMap { messageWrapper ->
                if (messageWrapper.messages.isNotEmpty()) {
                    compositeInsertDelegate.observeComposite(messageWrapper)
                        .map { it.messages }
                } else Single.just(messageWrapper.messages)
            }
            .flatMap {
                Logger.instance.log("getMessageList second get")
                // The local reread uses lastMessageId, or 0 when it is null, as the anchor and
                // takes the exclusive prev/next queries.
                getMessagesRange(chatId, lastMessageId ?: 0L, pageSize, direction)
            }
            .map { DataWithThrowable(it) }
            .onErrorResumeNext { throwable: Throwable ->
                // On failure the local page is kept, cut at the serial break, together with the error
                Single.just(localMessages)
                    .map { serialBreakFindDelegate.filterUntilBreak(it, direction) }
                    .map { DataWithThrowable(throwable, it) }
            }
    }

    /**
     * With a first unread id, up to 25 messages before it (itself included) are joined with up to
     * 25 after it. Otherwise countChatMessages is called with 50.
     */
    private fun loadInitialPage(model: ChatModel): Single<List<MessageWithRelations>> {
        // This local val shadows the database field, so db in this method is the message DAO.
        val db = db.chatMessageDao

        return model.firstUnreadMessageId?.let {
            Single.fromCallable { db.getPrevChatMessagesIncluding(model.id, it, 25) + db.getNextChatMessages(model.id, it, 25) }
        } ?: db.countChatMessages(model.id, 50)
    }

    /**
     * Uses the inclusive prev/next queries. loadRange passes the chat id as the first argument, so
     * lastMessageId carries that value here.
     */
    private fun buildRange(lastMessageId: Long, count: Long, pageSize: Int, direction: Direction): Single<List<MessageWithRelations>> {
        return Single.fromCallable {
            when (direction) {
                Direction.BEFORE -> chatMessageDao.getPrevChatMessagesIncluding(lastMessageId, count, pageSize)
                Direction.AFTER -> chatMessageDao.getNextChatMessagesIncluding(lastMessageId, count, pageSize)
            }
        }
    }

    /**
     * Exclusive counterpart of buildRange. The unreadCount value is handed to the DAO as the
     * anchor of the range.
     */
    private fun getMessagesRange(chatId: Long, unreadCount: Long, limit: Int, direction: Direction): Single<List<MessageWithRelations>> {
        return Single.fromCallable {
            when (direction) {
                Direction.BEFORE -> chatMessageDao.getPrevChatMessages(chatId, unreadCount, limit)
                Direction.AFTER -> chatMessageDao.getNextChatMessages(chatId, unreadCount, limit)
            }
        }
    }

    /**
     * The pending count is read before the insert, so the new row is not counted. With 3 pending
     * messages the serial becomes -3, and with none it becomes 0. The object is changed in place
     * and the insert result is stored as its localId.
     */
    private fun assignSerialAndLocalId(messageModel: MessageModel): MessageModel {
        messageModel.serial = -chatMessageDao.getPendingMessagesCount().toLong()
        messageModel.localId = chatMessageDao.insertMessage(messageModel)
        return messageModel
    }

    /**
     * Inserts rows one at a time and stores each returned id on its model. Serials are not
     * touched.
     */
    private fun assignLocalIds(messageModels: List<MessageModel>): List<MessageModel> {
        messageModels.forEach { it.localId = chatMessageDao.insertMessage(it) }
        return messageModels
    }

    /**
     * Reads the chat synchronously on the calling thread. If the chat is not found, no analytics
     * event is sent. PRIVATE chats map to the Private variant and all other types map to Other.
     */
    private fun sendChatOpenedEvent(chatId: Long) {
        val chat = db.chatDao.getChatsByIds(listOf(chatId)).firstOrNull()
        chat?.let {
            val joinJob = when (it.type) {
                ChatType.PRIVATE -> ChatOpened.Private()
                else -> ChatOpened.Other()
            }
            analyticsManager.visitEvent(joinJob)
        }
    }

    /**
     * Mirror of sendChatOpenedEvent. sendMessage calls it on success, while the opened event is
     * the one sent on error.
     */
    private fun sendChatClosedEvent(chatId: Long) {
        db.chatDao.getChatsByIds(listOf(chatId)).firstOrNull()?.run {
            val joinJob = when (type) {
                ChatType.PRIVATE -> ChatClosed.Private()
                else -> ChatClosed.Other()
            }
            analyticsManager.visitEvent(joinJob)
        }
    }

    /**
     * doOnSubscribe sets the local unread count to 0 before any other step. Then the chat is
     * updated with 0 and messageId, mentions are reset, and the link unread count is updated for
     * the chat's organization. Only after that does the server mark-read call run, and its count
     * and firstUnreadMessage are written back through observeChatMessages.
     */
    private fun markChatRead(chatId: Long, messageId: Long?): Completable {
        return chatDao.observeChatMessages(chatId, 0, messageId)
            .andThen(chatDao.updateUnreadMentions(chatId, 0))
            .andThen(chatDao.getOrganizationId(chatId))
            .flatMapCompletable(linkDao::updateUnreadCount)
            .andThen(messageService.markMessageRead(chatId, messageId))
            .flatMapCompletable { message ->
                chatDao.observeChatMessages(chatId, message.count, message.firstUnreadMessage)
            }
            .doOnSubscribe { chatDao.updateLocalUnreadCount(chatId, 0) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes a one-time snapshot of pending messages. Rows whose text is null are dropped, so an
     * attachment-only pending message yields no update model.
     */
    override fun observeMessagesToUpdate(): Observable<List<MessageUpdateModel>> {
        return Observable.fromCallable { db.chatMessageDao.getPendingMessagesSingle() }
            .map { list ->
                list.mapNotNull {
                    it.text?.let { text -> MessageUpdateModel(it.localId, text) }
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The wrapper's throwable is always null on this path. Errors from the chat lookup or the page
     * query reach the subscriber directly.
     */
    override fun observeById(id: Long): Single<DataWithThrowable<List<MessageWithRelations>>> {
        return db.chatDao.getChatById(id)
            .flatMapSingle { chat -> loadInitialPage(chat).map { DataWithThrowable(null, it) } }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Each emission of the DAO stream triggers a full loadMessages reload, and
     * distinctUntilChanged suppresses lists equal to the previous one. The organization id is read
     * once, when this method is called.
     */
    override fun observeFailed(): Observable<List<MessageWithRelations2>> {
        return db.chatMessageDao.observeLastCardsChatsMessagesDefault(organizationStore.getOrgId())
            .toObservable()
            .flatMap { Observable.fromCallable { db.chatMessageDao.loadMessages(it) } }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes the first emission of the mentions request. firstOrError fails with
     * NoSuchElementException if the request completes without emitting.
     */
    override fun getMessage(id: Long): Single<MentionsListServer> {
        return messageService.getMentions(id).subscribeOn(Schedulers.io())
            .firstOrError()
    }

    override fun insertMessage(messageModel: MessageModel): Single<MessageModel> {
        return Single.fromCallable { assignSerialAndLocalId(messageModel) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Ids are joined without spaces, so [4, 7] becomes "4,7". Only the ids returned by the server
     * are deleted locally, not the ids that were requested.
     */
    override fun deleteMessages(ids: List<Long>): Completable {
        return messageService.deleteMessages(ids.joinToString(","))
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { Completable.fromCallable { db.chatMessageDao.deleteMessages(it.ids) } }
    }

    /**
     * Sends a message with null text to chat `to`, with type "card" and `from` as the referenced
     * id. The returned composite is stored and the result is discarded.
     */
    override fun markReadUpTo(to: Long, from: Long): Completable {
        return messageService.sendMessage(to, null, "card", from.toString())
            .flatMapSingle { compositeInsertDelegate.observeComposite(it) }
            .ignoreElements()
            .subscribeOn(Schedulers.io())
    }

    /**
     * The server id comes from the local row. If that row is missing, the Maybe is empty and the
     * call completes without contacting the server.
     */
    override fun editMessage(messageId: Long, text: String): Completable {
        return observeReactions(messageId)
            .flatMapObservable { messageService.editMessage(it.serverId, text) }
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { compositeInsertDelegate.observeComposite(it).ignoreElement() }
    }

    /**
     * A null messageId marks the whole chat read without checking anything first.
     */
    override fun markMessagesRead(chatId: Long, messageId: Long?): Completable {
        if (messageId == null) {
            return markChatRead(chatId, null)
        }
        // Only marks read when the given message lies at or past the first unread one
        return chatDao.observeChatMembers(chatId)
            .flatMapCompletable { firstUnreadMessageId ->
                if (firstUnreadMessageId <= messageId) markChatRead(chatId, messageId) else Completable.complete()
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * singleOrError fails unless the server emits exactly one composite. The socket event and
     * messageStore callback run before the one-second delay. delay emits on RxJava's computation
     * scheduler, so storing the composite, deleting the chat row and the analytics events run
     * after it.
     */
    override fun sendMessage(messageModel: MessageSendModel): Completable {
        return createSendRequest(messageModel)
            .singleOrError()
            .doOnSuccess { compositeResponse ->
                eventBus.bind(SocketMessage(CommandType.NEW_MESSAGE, compositeResponse))
                // A null firstMessage throws here, which sends the chain down the error path and
                // fires the chat-opened event.
                messageStore.onMessageSent(messageModel, compositeResponse.firstMessage!!)
            }
            .delay(1, TimeUnit.SECONDS)
            .flatMap { compositeInsertDelegate.observeComposite(it) }
            .doOnSuccess { db.chatDao.deleteChat(messageModel.chatId) }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { sendChatClosedEvent(messageModel.chatId) }
            .doOnError { sendChatOpenedEvent(messageModel.chatId) }
            .ignoreElement()
    }

    /**
     * Returns the imagePosition of the first message in the sequence, or 0 if the message, its
     * extra or the position is missing.
     */
    override fun observeSendState(id: Long): Single<Int> {
        return messageService.getLastMessageInImageSeq(id).subscribeOn(Schedulers.io())
            .map { it.firstMessage?.extra?.imagePosition ?: 0 }
            .singleOrError()
    }

    /**
     * first() throws when the local id has no server id, so the Completable errors before any
     * request is made. The reply is sent with type "reply" and the server id as a string.
     */
    override fun replyTo(chatId: Long, text: String, messageId: Long): Completable {
        return chatMessageDao.getServerIds(listOf(messageId))
            .map { it.first() }
            .flatMapObservable { messageService.sendMessage(chatId, text.emptyToNull(), "reply", it.toString()) }
            .flatMapSingle { compositeInsertDelegate.observeComposite(it) }
            .ignoreElements()
            .subscribeOn(Schedulers.io())
    }

    override fun observeReactions(id: Long): Maybe<MessageModel> {
        return db.chatMessageDao.getMessage(id).subscribeOn(Schedulers.io())
    }

    override fun observeDraft(id: Long): Maybe<MessageModel> {
        return db.chatMessageDao.observeMessage(id).subscribeOn(Schedulers.io())
    }

    /**
     * Deletes local rows only and sets no scheduler, so the work runs on whatever thread
     * subscribes.
     */
    override fun deleteAll(ids: List<Long>): Completable {
        return Completable.fromCallable { db.chatMessageDao.deleteMessages(ids) }
    }

    /**
     * joinToString uses ", " as its default separator, so [5, 9] is sent as "5, 9", unlike the
     * bare commas used in deleteMessages. The server ids are sent with type "forward".
     */
    override fun addReactions(chatId: Long, text: String, localIds: List<Long>): Completable {
        return chatMessageDao.getServerIds(localIds)
            .flatMapObservable { messageService.sendMessage(chatId, text.emptyToNull(), "forward", it.joinToString()) }
            .flatMapSingle { compositeInsertDelegate.observeComposite(it) }
            .ignoreElements()
            .subscribeOn(Schedulers.io())
    }

    /**
     * The attachment row is removed before the message row. If the message is not found, the Maybe
     * is empty and the Completable completes with nothing deleted.
     */
    override fun cancelSend(tempId: Long): Completable {
        return chatMessageDao.getMessage(tempId)
            .flatMapCompletable { message ->
                Completable.fromCallable {
                    message.attachmentId?.let { db.attachmentDao.deleteById(it) }
                    chatMessageDao.deleteMessage(tempId)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    override fun deleteComposite(compositeObject: CompositeObject): Completable {
        return compositeInsertDelegate.observeComposite(compositeObject).ignoreElement()
    }

    /**
     * page counts from zero while the server call counts from one, so page 0 requests sequence 1.
     */
    override fun observePage(id: Long, page: Int): Single<CompositeObject> {
        return messageService.getMessageByImageSeq(id, page + 1)
            .subscribeOn(Schedulers.io())
            .singleOrError()
    }

    /**
     * Runs synchronously on the caller's thread. It is also the source of the serial in
     * assignSerialAndLocalId.
     */
    override fun getPendingCount(): Int {
        return chatMessageDao.getPendingMessagesCount()
    }

    /**
     * An explicit messageId loads the "middle" window around it. A chat without unread messages
     * loads the latest page going BEFORE with no anchor. Otherwise the window is centred on the
     * first unread id.
     */
    override fun loadBefore(chatId: Long, messageId: Long?, pageSize: Int): Single<DataWithThrowable<List<MessageWithRelations>>> {
        return db.chatDao.getChatById(chatId)
            .flatMapSingle { chat ->
                val request = when {
                    messageId != null -> messageService.getMessageList(chatId, pageSize, messageId, "middle")
                    chat.firstUnreadMessageId == null -> messageService.getMessageList(chatId, pageSize, null, Direction.BEFORE.value)
                    else -> messageService.getMessageList(chatId, pageSize, chat.firstUnreadMessageId, "middle")
                }
                // Messages with a null type are dropped. The remaining messages are mapped only to
                // get server ids, and the result is reread from the database by those ids. Any
                // failure returns loadInitialPage with the throwable.
                request.singleOrError()
                    .flatMap { compositeInsertDelegate.observeComposite(it) }
                    .map { composite ->
                        composite.messages
                            .filter { it.type != null }
                            .map { localMessageMapper.map(it) }
                    }
                    .map { models -> db.chatMessageDao.getMessagesByServerIds(models.map { it.serverId }) }
                    .map { DataWithThrowable(null, it) }
                    .onErrorResumeNext { t: Throwable ->
                        loadInitialPage(chat).map { DataWithThrowable(t, it) }
                    }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Only inserts locally and assigns ids. Serials are left as they were.
     */
    override fun observeByIds(messageModels: List<MessageModel>): Single<List<MessageModel>> {
        return Single.fromCallable { assignLocalIds(messageModels) }
            .subscribeOn(Schedulers.io())
    }

    override fun loadRange(chatId: Long, from: Long, limit: Int, direction: Direction): Single<DataWithThrowable<List<MessageWithRelations>>> {
        Logger.instance.log("getMessages(chatId=$chatId, from=$from, limit=$limit, direction=$direction)")
        // Example with limit 30: 30 or more local rows and no break are returned as is. With 12
        // rows going AFTER, the last row's identificator becomes the server anchor. With no rows,
        // `from` is used as the anchor.
        return buildRange(chatId, from, limit, direction)
            .flatMap { messages ->
                // The server is asked from the serial break, or from the page edge when the local page is short
                val breakId = serialBreakFindDelegate.findBreak(messages, direction)
                if (breakId == null) {
                    if (messages.size >= limit) {
                        Logger.instance.log("getMessages(chatId=$chatId, from=$from, limit=$limit, direction=$direction) in limit break = null")
                        return@flatMap Single.just(DataWithThrowable(messages))
                    }
                    val edgeId = if (direction == Direction.AFTER) {
                        messages.lastOrNull()?.identificator
                    } else {
                        messages.firstOrNull()?.identificator
                    }
                    val last = edgeId ?: from
                    Logger.instance.log("getMessages(chatId=$chatId, from=$from, limit=$limit, direction=$direction) out limit last=$last break = null")
                    // `from` is passed on as lastMessageId, so the reread after the fetch is
                    // anchored where the caller started and not at the edge.
                    loadPageWithFallback(chatId, from, last, limit, direction, messages)
                } else {
                    Logger.instance.log("getMessages(chatId=$chatId, from=$from, limit=$limit, direction=$direction) break = $breakId")
                    loadPageWithFallback(chatId, from, breakId, limit, direction, messages)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same pipeline as observeFailed, driven by a different DAO query.
     */
    override fun observeSending(): Observable<List<MessageWithRelations2>> {
        return db.chatMessageDao.observeLastNonVeltaVikMessagesDefault(organizationStore.getOrgId())
            .toObservable()
            .flatMap { Observable.fromCallable { db.chatMessageDao.loadMessages(it) } }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
    }

    override fun loadMany(ids: List<Long>): Single<List<MessageWithRelations>> {
        return db.chatMessageDao.getMessagesByLocalIds(ids).subscribeOn(Schedulers.io())
    }

    /**
     * Unlike observeFailed and observeSending, the DAO emission is used directly with no
     * loadMessages reload.
     */
    override fun observeSent(): Observable<List<MessageWithRelations2>> {
        return db.chatMessageDao.observeLastCardsChatsMessageDefault(organizationStore.getOrgId())
            .toObservable()
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
    }

    override fun clearParent(ownerId: Long, messageId: Long?) {
        backgroundJobProvider.setOwner(ownerId, messageId)
    }

    override fun updateSendState(messageId: Long, state: SendState) {
        chatMessageDao.updateSendState(messageId, state)
    }

    /**
     * The DAO query is chosen by which bounds are present: both bounds, from an id to the end,
     * from the start to an id, or the whole chat when neither is given.
     */
    override fun buildSend(
        chatId: Long,
        lastMessageId: Long?,
        beforeMessageId: Long?
    ): Flowable<List<MessageWithRelations>> {
        return when {
            lastMessageId != null && beforeMessageId != null -> {
                Logger.instance.log("observe messages from=$lastMessageId to=$beforeMessageId")
                chatMessageDao.observeChatMessages(
                    chatId = chatId,
                    fromId = lastMessageId,
                    toId = beforeMessageId
                )
            }

            lastMessageId != null && beforeMessageId == null -> {
                Logger.instance.log("observe messages from=$lastMessageId to=end")
                chatMessageDao.observeChatMessagesToEnd(
                    chatId = chatId,
                    fromId = lastMessageId
                )
            }

            lastMessageId == null && beforeMessageId != null -> {
                Logger.instance.log("observe messages from=start to=$beforeMessageId")
                chatMessageDao.observeChatMessagesToStart(
                    chatId = chatId,
                    toId = beforeMessageId
                )
            }

            else -> {
                Logger.instance.log("observe all chat messages")
                chatMessageDao.observeMessage(chatId = chatId)
            }
        }
    }

    override fun observeMany(ids: List<Long>): Single<List<MessageModel>> {
        return db.chatMessageDao.getMessageModelsByIds(ids).subscribeOn(Schedulers.io())
    }

    /**
     * Uses the model's localId, so a send model without a stored row updates nothing that exists.
     */
    override fun updateStateFor(messageModel: MessageSendModel, state: SendState) {
        updateSendState(messageModel.localId, state)
    }

    /**
     * Changes the stored text only. No request is sent to the server.
     */
    override fun rename(messageId: Long, text: String): Completable {
        return Completable
            .fromCallable {
                db.chatMessageDao.updateMessageContent(messageId, text)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes a one-time snapshot of pending rows, each turned into a send model by
     * messageSendMapper. Callers must subscribe again to see newer rows.
     */
    override fun observeMessagesToSend(): Observable<List<MessageSendModel>> {
        return Observable.fromCallable { db.chatMessageDao.getPendingMessages() }
            .map { pendingMessages ->
                pendingMessages.map { messageSendMapper.map(it) }
            }
            .subscribeOn(Schedulers.io())
    }
}
