package app.outbox

import android.net.Uri
import app.attachments.AttachmentRepository
import app.attachments.FileEmptyException
import app.cards2.CardDao as CardRepository
import app.events2.UploadProgressEvent
import app.messages.MessageStore
import app.network.SessionComponentProvider
import app.offline.SyncComponent
import app.bus.ScreenController
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.CardOfflineModel
import com.obvolia.android.models.db.SendState
import com.obvolia.android.models.domain.NetworkState
import com.obvolia.android.models.server.CardAttachmentSendModel
import com.obvolia.android.models.server.MessageSendModel
import com.obvolia.android.models.server.MessageUpdateModel
import com.obvolia.android.models.server.UploadModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.logging.Logger
import java.io.FileNotFoundException

/**
 * Sends outgoing messages, message edits and card attachments, and replays offline card changes,
 * guarding each local id against being sent twice at once. The public send methods go through
 * trackSending, the socket streams claim ids themselves, and onDisconnected frees every claimed id
 * so that work can be claimed again.
 */
class OutboxSender(
    private val attachmentRepository: AttachmentRepository,
    private val messagesRepository: MessageStore,
    private val cardRepository: CardRepository,
    private val networkStateRepository: SessionComponentProvider,
    private val cardOfflineRepository: SyncComponent,
    private val attachBus: ScreenController
) : MessageInteractor {

    /**
     * Holds the local ids of messages, edits and card attachments in one set, so a message id and
     * an attachment id with the same number block each other. Every read and write holds the set's
     * own lock, because the socket streams and trackSending can run on different threads.
     */
    private val sendingIds = HashSet<Long>()
    private val pendingIds = HashSet<Long>()
    /**
     * Holds the ids of offline cards whose replay has started. The id is added in
     * observeReconnects and removed in sendOfflineCard's doFinally, so a card listed again
     * mid-replay is skipped.
     */
    private val offlineSendingIds: MutableSet<Long> = java.util.Collections.synchronizedSet(HashSet<Long>())

    override fun observeNetworkState(): Observable<NetworkState> {
        return networkStateRepository.getComponent()
    }

    /**
     * If the attachment's localId is already in flight, the result completes at once without
     * uploading.
     */
    override fun uploadCardAttachment(cardAttachment: CardAttachmentSendModel): Completable {
        return uploadCardAttachmentFile(cardAttachment).trackSending(cardAttachment.localId)
    }

    override fun sendMessageRequest(message: MessageSendModel): Completable {
        return sendMessageWithAttachment(message).trackSending(message.localId)
    }

    override fun updateMessage(messageUpdateModel: MessageUpdateModel): Completable {
        return updateMessageText(messageUpdateModel).trackSending(messageUpdateModel.localMessageId)
    }

    override fun observeSocketState(): Completable {
        Logger.info("Update all message for send")
        // Each emitted list is split into messages, and the filter lets a message through only
        // when its id was newly added. An error is turned into completion, so one failed message
        // does not end the stream for the rest.
        return messagesRepository.observeMessagesToSend()
            .flatMapIterable { it }
            .filter { synchronized(sendingIds) { sendingIds.add(it.localId) } }
            .flatMapCompletable { sendMessageWithAttachment(it).doFinally { synchronized(sendingIds) { sendingIds.remove(it.localId) } }.onErrorResumeNext { Completable.complete() }
                // Run to its end, as an offline card's send is, when a network change subscribes anew.
                .cache().also { it.subscribe() } }
    }

    /**
     * Clears the id sets so every send can be claimed again after reconnecting. Work still running
     * finds its id already gone when its doFinally runs.
     */
    override fun onDisconnected() {
        synchronized(sendingIds) { sendingIds.clear() }
        pendingIds.clear()
        offlineSendingIds.clear()
    }

    override fun observeSocketRetries(): Completable {
        Logger.info("Update all message for update")
        // Uses the same claim-and-release pattern as observeSocketState but has no cache.
        // Disposing this stream therefore also disposes the edits it started.
        return messagesRepository.observeMessagesToUpdate()
            .flatMapIterable { it }
            .filter { synchronized(sendingIds) { sendingIds.add(it.localMessageId) } }
            .flatMapCompletable {
                updateMessageText(it).doFinally { synchronized(sendingIds) { sendingIds.remove(it.localMessageId) } }.onErrorResumeNext { Completable.complete() }
            }
    }

    override fun observeReconnects(): Completable {
        // Set.add returns false for an id already present, so an offline card listed again while
        // its replay runs is filtered out.
        return cardOfflineRepository.getNotifier()
            .flatMapIterable { it }
            .filter { offlineSendingIds.add(it.id) }
            .flatMapCompletable { sendOfflineCard(it) }
    }

    private fun uploadCardAttachmentFile(model: CardAttachmentSendModel): Completable {
        val localId = model.localId
        // Fires when the Completable is built, not when it is subscribed, so the progress event is
        // bound even if nothing ever subscribes.
        attachBus.bind(UploadProgressEvent(model.cardId, true))
        val upload = attachmentRepository.uploadUri(Uri.parse(model.file), localId)
            .doOnNext {
                attachmentRepository.reportProgress(localId, it.progressInformation, null)
            }
            .doOnError {

                // For a missing or empty file, the attachment is cancelled and then retried in a
                // detached subscription. The original error still reaches the caller.
                when (it) {
                    is FileNotFoundException -> attachmentRepository.cancelAttachment(model.cardAttachId)
                        .andThen(attachmentRepository.retryAttachment(model.localId)).subscribe(
                            {
                                Logger.debug("message removed because attachment not found")
                            },
                            { Logger.e(it) })
                    is FileEmptyException -> attachmentRepository.cancelAttachment(model.cardAttachId)
                        .andThen(attachmentRepository.retryAttachment(model.localId)).subscribe(
                            {
                                Logger.warn("message removed because server return error on processing video upload")
                            },
                            { Logger.e(it) })
                    else -> {
                        Logger.e(it)
                    }
                }
                // Progress is reported with the error in every branch, after any cancellation has
                // been started.
                attachmentRepository.reportProgress(localId, null, it)
            }
        // Only the emission whose progress is done goes on. The server id comes from the first
        // data item, and when data is null or empty, serverId keeps whatever value it already had.
        return upload
            .filter { it.progressInformation.isDone }
            .doOnNext {
                it.model?.let {
                    (it as UploadModel).data?.firstOrNull()
                        ?.let {
                            model.serverId = it.id
                        }
                }
            }
            .flatMapCompletable {
                cardRepository.moveCard(model.cardId, model.serverId, model.cardAttachId)
            }
            .doOnError {
                // Runs on an error from the upload or from moveCard, marking the attachment
                // public.
                attachmentRepository.setAttachmentPublic(model.cardAttachId, true)
            }
    }

    private fun sendMessageWithAttachment(model: MessageSendModel): Completable {
        val completable = if (model.attachment != null) {
            val localId = model.attachment!!.localId
            // A message whose attachment has no file path uploads Uri.EMPTY.
            val file = model.attachment?.file?.let { Uri.parse(it) } ?: Uri.EMPTY
            val upload = attachmentRepository.uploadUri(file, localId)
                .doOnNext { attachmentRepository.reportProgress(localId, it.progressInformation, null) }
                .doOnError {
                    // The cancellation runs detached. The error still propagates, so the message
                    // is marked ERROR by the handler below.
                    if (it is FileNotFoundException) {
                        messagesRepository.cancelSend(model.localId).subscribe(
                            {
                                Logger.debug("message removed because attachment not found")
                            },
                            { Logger.e(it) }
                        )
                    }
                    if (it is FileEmptyException) {
                        messagesRepository.cancelSend(model.localId).subscribe(
                            {
                                Logger.debug("message removed because server return error on processing video upload")
                            },
                            { Logger.e(it) }
                        )
                    }
                    attachmentRepository.reportProgress(localId, null, it)
                }
            upload
                .filter { it.progressInformation.isDone }
                .doOnNext {
                    it.model?.let {
                        (it as UploadModel).data?.firstOrNull()
                            ?.let {
                                model.attachment?.serverId = it.id
                            }
                    }
                }
                .flatMapCompletable {
                    messagesRepository.sendMessage(model)
                }
        } else {
            messagesRepository.sendMessage(model)
        }
        // These state updates wrap both branches, so a message with or without an attachment shows
        // LOADING on subscribe and ERROR on failure.
        return completable
            .doOnSubscribe { messagesRepository.updateStateFor(model, SendState.LOADING) }
            .doOnError { messagesRepository.updateStateFor(model, SendState.ERROR) }
    }

    private fun sendOfflineCard(v: CardOfflineModel): Completable {
        // Finds cards matching the offline card's org, title, description (null searched as empty)
        // and type. For each match it loads the history and upserts its first entry with the
        // offline like, follow and close flags. Only after all of that is the sync record
        // cancelled. An empty history makes first() throw, and like any other error it ends as
        // plain completion.
        return cardRepository
            .observeCardsFiltered(v.orgId, v.title, v.description ?: "", listOf(), v.type)
            .flatMapSingle { cardRepository.observeCardHistory(it as Long) }
            .flatMapCompletable {
                cardRepository.upsertCard(
                    (it as List<*>).first().let { it as CardModel }.copy(
                        isLiked = v.isLiked,
                        likes = v.likes,
                        isFollowed = v.isFollowed,
                        isClosed = v.isClosed
                    )
                )
            }
            .andThen(cardOfflineRepository.cancelSync(v.id))
            .doFinally { offlineSendingIds.remove(v.id) }
            .onErrorResumeNext { Completable.complete() }
            // Started here and run to its end: a resubscription on a network change only stops
            // waiting for it, as the server may have created the card already.
            .cache().also { it.subscribe() }
    }

    private fun updateMessageText(v: MessageUpdateModel): Completable {
        // The edit's state is set to LOADING on subscribe and to ERROR on failure, keyed by
        // localMessageId.
        return messagesRepository.editMessage(v.localMessageId, v.updatedText)
            .doOnSubscribe { messagesRepository.updateSendState(v.localMessageId, SendState.LOADING) }
            .doOnError { messagesRepository.updateSendState(v.localMessageId, SendState.ERROR) }
    }

    // Skips ids already in flight and releases the id once the work finishes.
    private fun Completable.trackSending(localId: Long): Completable {
        // The id is claimed when the Completable is built, not on subscribe, so a result that is
        // never subscribed keeps its id until onDisconnected().
        return if (synchronized(sendingIds) { sendingIds.add(localId) })
            // Releasing in doFinally frees the id on completion, on error and on dispose alike.
            this.doFinally {
                synchronized(sendingIds) { sendingIds.remove(localId) }
            }.subscribeOn(Schedulers.io())
        else Completable.complete()
    }
}
