package messagesync

import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.MessageModel

/**
 * Writes messages into the messages table. A message with no local id takes the local id of the
 * stored row with its server id, so the row is replaced instead of repeated.
 */
class DatabaseMessageSync(private val db: TgzDatabase) : MessageSync {

    override fun syncItems(items: List<Any>) {
        val messages = items.filterIsInstance<MessageModel>()
        if (messages.isEmpty()) return
        val dao = db.getMessageDao()
        db.runInTransaction {
            messages.filter { it.localId == 0L }.forEach { message ->
                dao.getMessageCountsByIds(listOf(message.serverId)).blockingGet().firstOrNull()?.let { message.localId = it.message.localId }
            }
            dao.insertMessages(messages)
        }
    }
}
