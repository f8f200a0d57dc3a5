/*
 * Runs a sticky Android service that takes send, batch-send, update and card-attachment jobs from
 * start intents and hands each to the injected MessageInteractor, only logging failures. onCreate
 * must inject fields before subscribing. It then watches network state, re-subscribing socket
 * observers on each connect, and watches attachment meta info, pruning queued messages tied to
 * that attachment. Batch sends go through a pending queue whose head is the message sent, and
 * onDestroy disposes both subscription groups.
 */
package com.obvolia.android.data.background.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.bus.ScreenController
import app.di.providers.MetaInfoRepository
import app.outbox.MessageInteractor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.domain.ConnectedState
import com.obvolia.android.models.domain.DisconnectedState
import com.obvolia.android.models.domain.NetworkState
import com.obvolia.android.models.server.CardAttachmentSendModel
import com.obvolia.android.models.server.MessageSendModel
import com.obvolia.android.models.server.MessageUpdateModel
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.LinkedList
import javax.inject.Inject

class BackgroundJobService : Service() {

    @Inject
    lateinit var interactor: MessageInteractor

    @Inject
    lateinit var attachmentStore: MetaInfoRepository

    @Inject
    lateinit var syncManager: ScreenController

    /**
     * Collects one-shot request subscriptions and the observers from onCreate so onDestroy can
     * dispose them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Kept separate so subscribeSocketUpdates can clear only the socket observers on each connect
     * without touching disposables.
     */
    private val socketDisposables = CompositeDisposable()

    /**
     * Batch queue whose head is the message sendNextPending last handed to sendMessage; sending
     * does not remove it.
     */
    private val pendingMessages = LinkedList<MessageSendModel>()

    companion object

    /**
     * Keeps messages with a null attachment. Example: with [A(att 5), B(att 7)], id 5 leaves [B],
     * so the head changed from A to B and B is sent; id 7 leaves [A], so the head is still A and
     * nothing is sent.
     */
    private fun dropMessagesByAttachment(attachLocalId: Long) {
        val head = pendingMessages.firstOrNull()
        val messages = pendingMessages.filterNot {
            it.attachment?.localId == attachLocalId
        }
        pendingMessages.clear()
        pendingMessages.addAll(messages)
        // Identity check: if filtering empties the queue, null differs from the old head, so
        // sendNextPending runs but finds nothing to send.
        if (pendingMessages.firstOrNull() !== head) {
            sendNextPending()
        }
    }

    private fun sendCardAttachment(cardAttachment: CardAttachmentSendModel) {
        // Failure is only logged; the subscription stays in disposables until the service is
        // destroyed.
        val d = interactor.uploadCardAttachment(cardAttachment).subscribeBy(
            onError = {
                Timber.e(it)
            }
        )
        d.addTo(disposables)
    }

    private fun sendMessage(message: MessageSendModel) {
        val d = interactor.sendMessageRequest(message).subscribeBy(
            onError = {
                Timber.e(it)
            }
        )
        d.addTo(disposables)
    }

    private fun sendNextPending() {
        if (pendingMessages.isNotEmpty()) {
            val first = pendingMessages.firstOrNull()
            if (first != null) {
                sendMessage(first)
            } else {
                // Skip the empty head entry and retry with the rest
                val rest = pendingMessages.filterIndexed { index, _ ->
                    index != 0
                }
                if (rest.isNotEmpty()) {
                    pendingMessages.clear()
                    pendingMessages.addAll(rest)
                    sendNextPending()
                }
            }
        }
    }

    /**
     * Replaces any existing queue rather than appending to it; an empty list leaves the current
     * queue untouched.
     */
    private fun enqueueMessages(messages: List<MessageSendModel>) {
        if (messages.isNotEmpty()) {
            pendingMessages.clear()
            pendingMessages.addAll(messages)
            sendNextPending()
        }
    }

    private fun sendMessageUpdate(messageUpdateModel: MessageUpdateModel) {
        val d = interactor.updateMessage(messageUpdateModel).subscribeBy(
            onError = {
                Timber.e(it)
            }
        )
        d.addTo(disposables)
    }

    private fun subscribeSocketUpdates() {
        // Clearing first disposes the observers from an earlier connect, so repeated
        // ConnectedState events leave one set of three subscriptions instead of stacking them.
        socketDisposables.clear()
        socketDisposables.add(
            interactor.observeSocketState().subscribeBy(
                onError = {
                    Timber.e(it)
                }
            )
        )

        socketDisposables.add(
            interactor.observeSocketRetries().subscribeBy(
                onError = {
                    Timber.e(it)
                }
            )
        )

        socketDisposables.add(
            interactor.observeReconnects().subscribeBy(
                onError = {
                    Timber.e(it)
                }
            )
        )
    }

    /**
     * Returns a bare Binder with no service-specific methods; work arrives only through
     * onStartCommand.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return Binder()
    }

    override fun onCreate() {
        super.onCreate()
        Timber.i("Create JobService...")
        // Must run before the subscriptions below, which read the lateinit interactor and
        // attachmentStore.
        ComponentManager.instance().networkComponent
            .backgroundServiceComponent()
            .inject(this)

        disposables.add(
            interactor.observeNetworkState()
                .subscribe(
                    { state: NetworkState ->
                        when (state) {
                            is ConnectedState -> subscribeSocketUpdates()
                            is DisconnectedState -> interactor.onDisconnected()
                        }
                    },
                    {
                        Timber.e(it)
                    }
                )
        )

        // Each emitted attachment prunes queued messages with its localId, which can advance the
        // queue to a new head.
        disposables.add(
            attachmentStore.observeMetaInfo().subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onComplete = {
                    Timber.d("complete")
                },
                onNext = { attach: AttachmentModel ->
                    dropMessagesByAttachment(attach.localId)
                }
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed rather than cleared, so neither composite accepts working subscriptions after
        // destruction.
        disposables.dispose()
        socketDisposables.dispose()
        Timber.i("Service is destroyed")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.i("onStartCommand")
        // Keys are checked in a fixed order and only the first present one is handled, so an
        // intent carrying both MESSAGE_SEND and MESSAGES_SEND sends only the single message.
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                if (intent.hasExtra("MESSAGE_SEND")) {
                    extras.getParcelable<MessageSendModel>("MESSAGE_SEND")?.also { message ->
                        sendMessage(message)
                    }
                } else if (intent.hasExtra("MESSAGES_SEND")) {
                    extras.getParcelableArrayList<MessageSendModel>("MESSAGES_SEND")?.also { messages ->
                        enqueueMessages(messages)
                    }
                } else if (intent.hasExtra("MESSAGE_UPDATE")) {
                    extras.getParcelable<MessageUpdateModel>("MESSAGE_UPDATE")?.also { message ->
                        sendMessageUpdate(message)
                    }
                } else if (intent.hasExtra("CARD_ATTACHMENT_SEND")) {
                    extras.getParcelable<CardAttachmentSendModel>("CARD_ATTACHMENT_SEND")?.also { cardAttachment ->
                        sendCardAttachment(cardAttachment)
                    }
                } else {
                    Timber.e("intent not found extra")
                }
            }
        }
        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, which the null check above ignores.
        return START_STICKY
    }
}
