package app.outbox

import com.obvolia.android.models.domain.NetworkState
import com.obvolia.android.models.server.CardAttachmentSendModel
import com.obvolia.android.models.server.MessageSendModel
import com.obvolia.android.models.server.MessageUpdateModel
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The outbox that BackgroundJobService drives: sends messages, edits and card attachments, and
 * when the network comes back flushes what is pending. OutboxSender implements it.
 */
interface MessageInteractor {

    fun observeNetworkState(): Observable<NetworkState>

    fun sendCardAttachment(cardAttachment: CardAttachmentSendModel): Completable

    fun sendMessage(message: MessageSendModel): Completable

    fun updateMessage(messageUpdateModel: MessageUpdateModel): Completable

    fun sendPendingMessages(): Completable

    /** Forgets which sends are in flight, so they can be sent again once the network is back. */
    fun clear()

    fun sendPendingUpdates(): Completable

    fun sendOfflineCards(): Completable
}
