package app.injection4

import app.chat.ui.ChatUiModel
import com.obvolia.android.models.domain.ChatWithInfo

class ChatInfoMapper : ModelMapper {

  /**
   * The unnamed null fills the parameter between chatType and isMuted. usersCount comes from
   * element.userCount and tag from groupTag.
   */
  override fun map(element: Any?, arg: Any?): ChatUiModel =
    ChatUiModel(
      id = (element as ChatWithInfo).chat.id,
      title = element.title,
      created = element.chat.created,
      avatar = element.avatar,
      unreadCount = element.chat.unreadCount,
      mentionCount = element.chat.unreadMentionCount,
      usersCount = element.userCount,
      chatType = element.chat.type,
      null,
      isMuted = element.chat.isMuted,
      description = element.description,
      draft = element.chat.draft,
      isMyChat = element.chat.isMyChat,
      tag = element.groupTag,
      groupPolicy = element.groupPolicy
    )
}
