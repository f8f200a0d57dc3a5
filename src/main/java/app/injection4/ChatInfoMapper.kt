/*
 * Converts a ChatWithInfo into a ChatUiModel. Ids, counters, mute state and draft come from the
 * wrapped chat, while title, avatar, description and group details come from the outer record.
 */
package app.injection4

import app.chat.ui.ChatUiModel
import com.obvolia.android.models.domain.ChatWithInfo

/**
 * element must be a ChatWithInfo; any other type makes the cast in map throw ClassCastException.
 */
class ChatInfoMapper : ModelMapper {

  /**
   * lastMessage is left null, between type and isMuted. usersCount comes from
   * element.getUserCount() and groupTag from groupTag.
   */
  override fun map(element: Any?, arg: Any?): ChatUiModel =
    ChatUiModel(
      chatId = (element as ChatWithInfo).chat.id,
      title = element.title,
      created = element.chat.created,
      avatar = element.avatar,
      unreadCount = element.chat.unreadCount,
      unreadMentionCount = element.chat.unreadMentionCount,
      usersCount = element.getUserCount(),
      type = element.chat.type,
      lastMessage = null,
      isMuted = element.chat.isMuted,
      description = element.description,
      draft = element.chat.draft,
      isMyChat = element.chat.isMyChat,
      groupTag = element.groupTag,
      groupPolicy = element.groupPolicy
    )
}
