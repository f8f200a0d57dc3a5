/*
 * Turns a chat model into a pair of its unread count and its message count.
 */
package app.card.members

import com.obvolia.android.models.db.ChatModel

internal object ChatCountsMapper {
    fun toUnreadAndMessageCounts(model: ChatModel): Pair<Int, Int> {
        return model.unreadCount to model.messageCount
    }
}
