/*
 * A generic adapter delegate inflates element_chat rows and binds each ChatUiModel through
 * ChatViewHolder. The holder fills the avatar, title, mute icon, date, preview and both badges,
 * and ties a tap to the chat id. onBindViewHolder casts without a check, so it relies on
 * isForViewType having claimed the position.
 */
package ui.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ChatUiModel
import app.emoji.model.AvatarDelegate
import app.extensions.formatDate
import app.extensions.fromHtml
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.obvolia.android.models.db.MessageType
import net.obvolia.android.R

/**
 * The chat row of the chat lists: claims the ChatUiModel items of whatever list the adapter holds,
 * and passes the chat's id to [clickListener] on a tap.
 */
class ChatAdapter<T>(private val clickListener: (Long) -> Unit) : AdapterDelegate<List<T>>() {

    /**
     * Only the item's class is checked; T itself is unchecked, so other item types in the same
     * list are left to other delegates.
     */
    override fun isForViewType(items: List<T>, position: Int): Boolean = items[position] is ChatUiModel

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.element_chat, parent, false)
        return ChatViewHolder(view, clickListener)
    }

    /**
     * Both casts hold because this delegate claims only ChatUiModel positions and creates only
     * ChatViewHolder.
     */
    override fun onBindViewHolder(items: List<T>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as ChatViewHolder).bind(items[position] as ChatUiModel)
    }

    class ChatViewHolder(view: View, private val listener: (Long) -> Unit) : RecyclerView.ViewHolder(view) {
        private val avatar: ImageView = view.findViewById(R.id.avatar)
        private val title: TextView = view.findViewById(R.id.title)
        private val mutedIcon: ImageView = view.findViewById(R.id.mutedIcon)
        private val date: TextView = view.findViewById(R.id.date)
        private val lastMessage: TextView = view.findViewById(R.id.lastMessage)
        private val mentionBadge: TextView = view.findViewById(R.id.mentionBadge)
        private val badger: TextView = view.findViewById(R.id.badger)

        fun bind(chat: ChatUiModel) {
            AvatarDelegate.createBuilder()
                .setOptionsHolder(chat)
                .setView(avatar)
                .build()
                .updateAvatar()
            title.text = chat.title
            mutedIcon.isVisible = chat.isMuted
            // With no last message or no date, the date text is cleared instead of keeping the
            // previously bound chat's date.
            date.text = chat.lastMessage?.date?.formatDate() ?: ""
            lastMessage.text = lastMessagePreview(chat)
            // Shown only for a positive count, so zero hides it.
            mentionBadge.isVisible = chat.unreadMentionCount > 0
            badger.isVisible = chat.unreadCount > 0
            // The text is set even while the badge is hidden, so a recycled row always carries
            // this chat's count.
            badger.text = chat.unreadCount.toString()
            // Set on every bind so that a recycled row reports the chat it now shows.
            itemView.setOnClickListener { listener(chat.chatId) }
        }

        /**
         * A draft wins, then no message, a deleted one, and the message type.
         */
        private fun lastMessagePreview(chat: ChatUiModel): CharSequence {
            val resources = itemView.resources
            // The draft text is inserted into the string resource, and the result is parsed as
            // HTML, so the template's markup renders.
            chat.draft?.let { return resources.getString(R.string.teams_last_message_draft, it.text).fromHtml() }
            val message = chat.lastMessage ?: return resources.getString(R.string.teams_last_message_empty)
            if (message.isDeleted) return resources.getString(R.string.teams_deleted_message)
            // Attachment, forward, reply and card messages get a fixed label; any other type shows
            // the message text, or nothing when the text is null.
            return when (message.type) {
                MessageType.ATTACHMENT -> resources.getString(R.string.teams_last_message_attachment)
                MessageType.FORWARD -> resources.getString(R.string.teams_last_message_forward)
                MessageType.REPLY -> resources.getString(R.string.teams_last_message_reply)
                MessageType.CARD -> resources.getString(R.string.teams_last_message_card)
                else -> message.text ?: ""
            }
        }
    }
}
