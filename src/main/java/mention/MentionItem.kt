package mention

import app.adapter.model.ListItem2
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
) : ListItem2
