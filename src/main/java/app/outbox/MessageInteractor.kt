package app.outbox

import com.obvolia.android.models.domain.NetworkState
import com.obvolia.android.models.server.CardAttachmentSendModel
import com.obvolia.android.models.server.MessageSendModel
import com.obvolia.android.models.server.MessageUpdateModel
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The outbox that BackgroundJobService drives: it sends queued messages, edits and card
 * attachments, and on each reconnect flushes what waited offline.
 */
interface MessageInteractor {

    fun observeNetworkState(): Observable<NetworkState>

    fun uploadCardAttachment(cardAttachment: CardAttachmentSendModel): Completable

    fun sendMessageRequest(message: MessageSendModel): Completable

    fun updateMessage(messageUpdateModel: MessageUpdateModel): Completable

    /** Sends every message still waiting in the database. */
    fun observeSocketState(): Completable

    /** Sends every edit still waiting in the database. */
    fun observeSocketRetries(): Completable

    /** Creates the cards that were made offline. */
    fun observeReconnects(): Completable

    fun onDisconnected()
}
