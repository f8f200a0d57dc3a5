/*
 * Creates and binds rows for messages that reply to another message. The base MessageViewHolder
 * binding runs first. The message text, highlight, edited marker and a one-line quote of the
 * parent message are then set.
 */
package app.chat.messages

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.ChatInteractionCallbacks
import app.adapters.MessageItem
import chat.message.base.MessageViewHolder
import app.extensions.inflateBinding
import app.extensions.setBackgroundTint
import app.ui.binding.ElementChatRepliedMessageBinding
import net.obvolia.android.R

class MessageItemDelegate(
        private val messageActionListener: ChatInteractionCallbacks) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RepliedMessageViewHolder(inflateBinding(ElementChatRepliedMessageBinding::class,
                LayoutInflater.from(parent.context), parent, false), messageActionListener)
    }

    /**
     * Both casts are unchecked, so the holder must come from createViewHolder and the item must
     * be a MessageItem.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem3, payload: ListItem3?) {
        (holder as RepliedMessageViewHolder).bind(item as MessageItem, payload)
    }

    /**
     * Keeps its own reference to the listener so the message and quote views can use it as their
     * link handler.
     */
    class RepliedMessageViewHolder(private val binding: ElementChatRepliedMessageBinding,
                                   private val messageActionListener: ChatInteractionCallbacks) : MessageViewHolder(binding.root, messageActionListener) {

        override fun bind(item: MessageItem, payload: ListItem3?) {
            super.bind(item, payload)

            binding.message.apply {
                linkHandler = messageActionListener
                text = item.text
                // The tint is set on both branches, so a reused holder never keeps the pink of an
                // earlier important message.
                setBackgroundTint(if (item.isImportant) R.color.semiTransparentPink
                else android.R.color.transparent)
            }

            // A deleted message hides the edited marker even when isEdited is true.
            binding.isEdited.visibility = if (item.isEdited && !item.isDeleted) View.VISIBLE else View.GONE

            // A missing parent or author leaves the author line with null text.
            binding.parentMessageAuthor.text = item.parentMessage?.author?.fullName
            binding.parentMessage.apply {
                linkHandler = messageActionListener
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                // A reply counts as valid only when both the parent and its message are present,
                // which makes the later non-null assertions hold.
                val hasValidReply = item.parentMessage != null && item.parentMessage!!.message != null

                // A missing or deleted parent message shows the deleted-message string instead of
                // its text, truncated with an ellipsis to one line.
                text = when (hasValidReply && !item.parentMessage!!.message!!.isDeleted) {
                    true -> item.parentMessage!!.message!!.text
                    else -> binding.root.context.getString(R.string.teams_deleted_message)
                }
            }
        }

    }
}
