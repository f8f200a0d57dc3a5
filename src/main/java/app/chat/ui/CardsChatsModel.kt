/*
 * A parcelable list row that summarizes unread chats. Identity depends on the id of the last
 * unread chat, where null matches null. Content adds that chat's last message id and unreadCount.
 * title never takes part in either check.
 */
package app.chat.ui

import androidx.annotation.StringRes
import app.adapter.model.DiffItem
import app.adapter.model.ListItem
import kotlinx.parcelize.Parcelize
import net.obvolia.android.R

@Parcelize
data class CardsChatsModel(
    @StringRes val title: Int = R.string.cards_chats_item_title,
    val lastUnreadChatModel: ChatUiModel?,
    val unreadCount: Int
) : ListItem {
    override fun isTheSame(other: DiffItem): Boolean {
        return other is CardsChatsModel &&
                other.javaClass == CardsChatsModel::class.java &&
                other.lastUnreadChatModel?.id == lastUnreadChatModel?.id
    }

    /**
     * Any change to the last unread chat other than its id or last message id does not count as
     * changed content.
     */
    override fun isContentTheSame(other: DiffItem): Boolean {
        return other is CardsChatsModel &&
                other.lastUnreadChatModel?.id == lastUnreadChatModel?.id &&
                other.lastUnreadChatModel?.lastMessage?.id == lastUnreadChatModel?.lastMessage?.id &&
                other.unreadCount == unreadCount
    }
}
