/*
 * Shows a message that replies to another message. It draws the reply's own text, importance tint
 * and edited label, plus the parent's author name and an attachment preview. Views are looked up
 * once when the holder is built and are filled on each bind. Tapping the attachment sends the
 * parent's attachment to the listener, and a long press reports the reply's own id.
 */
package app.chat.messages

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.AttachmentPreviewHolder
import app.adapters.MessageCallbacks
import app.adapters.MessageItem
import app.extensions.inflateView
import app.extensions.setBackgroundTint
import chat.message.base.MessageViewHolder
import com.obvolia.android.ui.views.LinkTextView
import net.obvolia.android.R

class RepliedMessageAdapterDelegate(
    private val messageActionListener: MessageCallbacks
) : AdapterDelegate {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        RepliedMessageViewHolder(
            parent.inflateView(R.layout.element_chat_replied_image),
            messageActionListener
        )

    /**
     * Both casts throw if the item is not a `MessageItem` or the holder was made elsewhere.
     */
    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ListItem3,
        nextModel: ListItem3?
    ) {
        (holder as RepliedMessageViewHolder).bind(item as MessageItem, nextModel)
    }

    class RepliedMessageViewHolder(
        view: View,
        messageActionListener: MessageCallbacks
    ) : MessageViewHolder(view, messageActionListener) {

        private val listener = messageActionListener
        private val messageView = view.findViewById<LinkTextView>(net.obvolia.android.R.id.message)
        private val editedLabel = view.findViewById<TextView>(net.obvolia.android.R.id.isEdited)
        private val parentAuthorView =
            view.findViewById<TextView>(net.obvolia.android.R.id.parentMessageAuthor)
        private val attachmentView = view.findViewById<ImageView>(net.obvolia.android.R.id.attachment)
        private val attachmentPreview = AttachmentPreviewHolder(view)

        override fun bind(item: MessageItem, nextModel: ListItem3?) {
            super.bind(item, nextModel)

            messageView.linkHandler = listener
            messageView.text = item.text
            // Important messages get a semi-transparent pink tint. Others are set back to
            // transparent so a reused view drops the old tint.
            messageView.setBackgroundTint(
                if (item.isImportant) R.color.semiTransparentPink else android.R.color.transparent
            )
            // A deleted message never shows the edited label, even if it was edited.
            editedLabel.isVisible = item.isEdited && !item.isDeleted
            // The text becomes null when there is no parent or no author.
            parentAuthorView.text = item.parentMessage?.author?.fullName
            // The preview and both listeners are set only when a parent message exists.
            item.parentMessage?.let { message ->
                attachmentPreview.bind(message.attachmentModel)

                attachmentView.setOnClickListener {
                    // The tap does nothing when the parent has no attachment or its URL is blank.
                    message.attachmentModel?.takeIf { it.url.isNotBlank() }?.let {
                        // It sends the parent's local id, the attachment URL and meta, the author
                        // name (empty if missing) and the parent's date.
                        listener.onMessageReceived(
                            message.message.localId,
                            it.url,
                            it.meta,
                            message.author?.fullName.orEmpty(),
                            message.message.date
                        )
                    }
                }

                attachmentView.setOnLongClickListener {
                    listener.onMessageLongClick(item.localId)
                    // Returning true consumes the long press, so no ordinary click fires after it.
                    true
                }
            }
        }
    }
}
