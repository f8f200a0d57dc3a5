/*
 * Converts one ServerChat into a ChatModel, defaulting a missing mute flag to false and missing
 * unread counters to 0, with draft set to null.
 */
package app.injection4

import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.server.ServerChat

class ServerChatMapper : ModelMapper {

  override fun map(element: Any?, arg: Any?): ChatModel = ChatModel(
    id = (element as ServerChat).id,
    orgId = element.orgId,
    parentId = element.parentId,
    isMuted = element.isMuted ?: false,
    unreadCount = element.unreadCount ?: 0,
    unreadMentionCount = element.unreadMentionCount ?: 0,
    messageCount = element.messageCount,
    created = element.created,
    type = element.type,
    firstUnreadMessageId = element.firstUnreadMessage,
    draft = null
  )
}
