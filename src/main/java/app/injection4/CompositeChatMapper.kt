/*
 * Unpacks the chats in a CompositeObject into ChatModel rows, one per chat and in the same order,
 * with missing mute flags and unread counters replaced by false and 0.
 */
package app.injection4

import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.server.CompositeObject

class CompositeChatMapper : ModelMapper {

  override fun map(element: Any?, arg: Any?): List<ChatModel> =
    (element as CompositeObject).chats.map {
      ChatModel(
        id = it.id,
        orgId = it.orgId,
        parentId = it.parentId,
        isMuted = it.isMuted ?: false,
        unreadCount = it.unreadCount ?: 0,
        unreadMentionCount = it.unreadMentionCount ?: 0,
        messageCount = it.messageCount,
        created = it.created,
        type = it.type,
        firstUnreadMessageId = it.firstUnreadMessage
      )
    }
}
