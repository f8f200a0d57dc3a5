/*
 * Applies chat mute and unmute feed events to the local ChatDao. parseEvent builds a
 * ChatMuteResponse only when the event carries both a ChatMuteExtra and a DefaultEntityId.
 * processEvents then writes each response's chat id and mute flag through setChatMuted.
 */
package app.sync

import app.attachments2.FeedHashes.combinedHash
import app.logging.Logger
import com.obvolia.android.data.db.ChatDao
import com.obvolia.android.models.server.ChatMuteExtra
import com.obvolia.android.models.server.ChatMuteResponse
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Хендлер события выключения/включения уведомлений чата [FeedEntity.CHAT]+[FeedAction.MUTE].
 *
 * Переводит флаг о том, включены или выключены уведомления.
 */
class ChatMuteHandler(private val chatDao: ChatDao) : FeedEventHandler<ChatMuteResponse> {

    private val comparator = Comparator<ChatMuteResponse> { e1, e2 -> (e1.chatId - e2.chatId).toInt() }

    override fun processEvents(set: Set<ChatMuteResponse>) : Completable {
        return Observable.fromIterable(set)
            .flatMapCompletable {
                Logger.log("CHAT MUTE PROCESS OPERATION: ${it.chatId}")
                // fromAction defers the DAO write until subscription. Any exception it throws
                // becomes this Completable's error, which flatMapCompletable passes on as a
                // failure of the whole batch.
                Completable.fromAction {
                    chatDao.setChatMuted(it.chatId, it.isMute)
                }
            }
    }

    override val actionCode: Int
        get() = combinedHash(FeedEntity.CHAT, FeedAction.MUTE)

    override fun parseEvent(event: FeedEvent): ChatMuteResponse? {
        // Both the extra and the id are required; if either is missing, the event yields null.
        val extra = (event.extra as? ChatMuteExtra) ?: return null
        val chatId = (event.id.entityId as? DefaultEntityId)?.id ?: return null

        return ChatMuteResponse(
            chatId= chatId,
            isMute = extra.isMute
        )
    }

}
