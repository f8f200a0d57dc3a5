package mention

import app.adapter.model.ListItem2
import app.emoji.model.AvatarDelegate
import com.obvolia.android.models.db.ChatType

/**
 * One row of the mentions list: a message that mentions the user, with its author and the chat
 * it was written in.
 */
data class MentionItem(
    val msgId: Long,
    val chatId: Long,
    val userName: String,
    val userAvatarUrl: String?,
    val createdAt: Long,
    val chatType: ChatType,
    val chatTitle: String,
    val text: String,
    val isUnread: Boolean
) : ListItem2, AvatarDelegate.AvatarOptionsHolder {

    // The names the mentions list row reads.
    val id: Long get() = msgId
    val name: String get() = userName
    val date: Long get() = createdAt
    val unread: Boolean get() = isUnread
    val chatName: String get() = chatTitle
    val message: String get() = text

    // The row's avatar: the author's picture, else the author's initial on a colour of their own.
    override val avatarOptions: AvatarDelegate.AvatarOptions
        get() = AvatarDelegate.AvatarOptions(
            avatarUrl = userAvatarUrl,
            defaultFontSize = 16,
            thumbnailText = userName.take(1).uppercase(),
            thumbnailColorId = chatId
        )
}
