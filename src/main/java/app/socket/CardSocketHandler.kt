/*
 * Turns card and task commands from the socket into CardApi calls and logs each outcome on
 * handlerScheduler. Invite and evict events are not handled one at a time. Their card ids go into
 * two BatchQueue instances, and one lazily created subscription per queue passes each emitted
 * batch to deleteCards or moveCards. Every other matching command selects at most one Completable,
 * which is subscribed once at the end of onMessage.
 */
package app.socket

import batch.BatchQueue

import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.TaskModel
import com.obvolia.android.models.server.CardArchiveEvent
import com.obvolia.android.models.server.CardCloseEvent
import com.obvolia.android.models.server.CardEditRepeatResponse
import com.obvolia.android.models.server.CardEvictEvent
import com.obvolia.android.models.server.CardFollowEvent
import com.obvolia.android.models.server.CardInviteEvent
import com.obvolia.android.models.server.PrineTraResponse
import com.obvolia.android.models.server.CardUnreadEvent
import com.obvolia.android.models.server.CardUpdatedEvent

import app.logging.Logger
import io.reactivex.Completable
import io.reactivex.Scheduler
import app.socket2.CommandType
import app.socket2.SocketMessage
import app.di4.CardApi

class CardSocketHandler(
        private val cardSyncInteractor: CardApi,
        private val handlerScheduler: Scheduler,
        private val cardInviteBuffer: BatchQueue,
        private val cardEvictBuffer: BatchQueue) : ChatMessageListener {

    /**
     * Set on the first invite message so that batches is subscribed only once for each handler
     * instance. Without it, every invite would add another subscriber to batches.
     */
    private var cardInviteSubscribed = false
    private var cardEvictSubscribed = false

    override fun onMessage(command: SocketMessage) {
        // The batch size is set to 70 before every enqueue. deleteCards is reached only through
        // the batches subscription below, never directly for this id.
        if (command.commandType == CommandType.CARD_INVITE && command.obj is CardInviteEvent) {
                cardInviteBuffer.updateBatchSize(70)
                cardInviteBuffer.enqueue((command.obj as CardInviteEvent).cardId)
                if (!cardInviteSubscribed) {
                cardInviteSubscribed = true
                // Each emission is cast unchecked to List<Long>. The inner Completable logs
                // success or hands the error to Logger::e on handlerScheduler.
                cardInviteBuffer.batches.subscribe {
                    cardSyncInteractor.deleteCards(it as List<Long>)
                            .observeOn(handlerScheduler)
                            .subscribe({
                                Logger.info("card socket handler action success new")
                            }, Logger::e)

            }
                }
        } else if (command.commandType == CommandType.CARD_EVICT && command.obj is CardEvictEvent) {
                // Mirrors the invite branch, but uses its own queue and flag and calls moveCards
                // for each batch.
                cardEvictBuffer.updateBatchSize(70)
                cardEvictBuffer.enqueue((command.obj as CardEvictEvent).cardId)
                if (!cardEvictSubscribed) {
                cardEvictSubscribed = true
                cardEvictBuffer.batches.subscribe {
                    cardSyncInteractor.moveCards(it as List<Long>)
                            .observeOn(handlerScheduler)
                            .subscribe({
                                Logger.info("card socket handler action success new")
                            }, Logger::e)
                }
                }
        }
        // Invite and evict messages also reach this point. They match none of the branches below,
        // so observable stays null and nothing more is subscribed for them.
        var observable: Completable? = null
        // CREATE_CARD and EDIT_CARD are handled alike. Both pass only the card id to restoreCard,
        // not the received CardModel.
        if (command.commandType == CommandType.CREATE_CARD && command.obj is CardModel
                || command.commandType == CommandType.EDIT_CARD && command.obj is CardModel) {
            observable = cardSyncInteractor.restoreCard((command.obj as CardModel).id)
        } else if (command.commandType == CommandType.CARD_CHANGE_MEMBERS && command.obj is PrineTraResponse) {
            // followersCount is passed through unchanged next to the user and group lists.
            val membersResponse = command.obj as PrineTraResponse
            // A null users or groups list is sent as an empty list, so updatePrineTra never
            // gets null for either.
            observable = cardSyncInteractor.updatePrineTra(membersResponse.cardId, membersResponse.members.users ?: listOf(), membersResponse.members.groups
                    ?: listOf(), membersResponse.followersCount)
        } else if (command.commandType == CommandType.CARD_ARCHIVE && command.obj is CardArchiveEvent) {
            observable = cardSyncInteractor.setCardLocked((command.obj as CardArchiveEvent).cardId, (command.obj as CardArchiveEvent).isArchived)
        } else if (command.commandType == CommandType.CARD_READ && command.obj is CardUnreadEvent) {
            // andThen subscribes setLiked only after restoreCard completes. If restoreCard fails,
            // setLiked never runs and the error reaches Logger::e.
            observable = cardSyncInteractor.restoreCard((command.obj as CardUnreadEvent).cardId)
                    .andThen(cardSyncInteractor
                            .setLiked((command.obj as CardUnreadEvent).cardId, (command.obj as CardUnreadEvent).isUnread))
        } else if (command.commandType == CommandType.CARD_CLOSE && command.obj is CardCloseEvent) {
            observable = cardSyncInteractor.setPinned((command.obj as CardCloseEvent).cardId, (command.obj as CardCloseEvent).isClosed)
        } else if (command.commandType == CommandType.CARD_FOLLOW && command.obj is CardFollowEvent) {
            observable = cardSyncInteractor.copyCard((command.obj as CardFollowEvent).cardId,
                    (command.obj as CardFollowEvent).userId, (command.obj as CardFollowEvent).isFollowing, (command.obj as CardFollowEvent).count)
        } else if (command.commandType == CommandType.TASK_UPDATED && command.obj is TaskModel) {
            observable = cardSyncInteractor.saveTask(command.obj as TaskModel)
        } else if (command.commandType == CommandType.CARD_BUMP && command.obj is CardUpdatedEvent) {
            observable = cardSyncInteractor.moveCard((command.obj as CardUpdatedEvent).cardId, (command.obj as CardUpdatedEvent).updatedAt)
        } else if (command.commandType == CommandType.EDIT_CARD_REPEAT && command.obj is CardEditRepeatResponse) {
            observable = cardSyncInteractor.applyRepeatEdit(command.obj as CardEditRepeatResponse)
        }
        // Only the callbacks move to handlerScheduler. With no subscribeOn, the subscription
        // starts on the thread that called onMessage. A null observable means the command matched
        // no branch, and nothing happens.
        observable?.observeOn(handlerScheduler)
                ?.subscribe({
                    Logger.info("card socket handler action success ${command.commandType}")
                }, Logger::e)
    }
}
