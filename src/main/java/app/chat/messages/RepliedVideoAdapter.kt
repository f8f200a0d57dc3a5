/*
 * Shows a reply message whose parent carries a video attachment. bind fills in the reply's own
 * text, importance tint and edited label, shows the parent's author, and binds the parent's
 * attachment into the preview card. A click on the card opens the parent's attachment through
 * MessageCallbacks, while a long press acts on the reply itself.
 */
package app.chat.messages

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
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

class RepliedVideoAdapter(
    private val messageActionListener: MessageCallbacks
) : AdapterDelegate {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RepliedVideoViewHolder(
            parent.inflateView(R.layout.element_chat_replied_video),
            messageActionListener
        )
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem3, payload: ListItem3?) {
        (holder as RepliedVideoViewHolder).bind(item as MessageItem, payload)
    }

    class RepliedVideoViewHolder(
        view: View,
        private val actionListener: MessageCallbacks
    ) : MessageViewHolder(view, actionListener) {

        private val attachmentBinder: AttachmentPreviewHolder = AttachmentPreviewHolder(view)
        private val messageText = view.findViewById<LinkTextView>(net.obvolia.android.R.id.message)
        private val editedLabel = view.findViewById<TextView>(R.id.isEdited)
        private val parentAuthorView = view.findViewById<TextView>(R.id.parentMessageAuthor)
        private val attachmentCard = view.findViewById<CardView>(R.id.attachmentCard)

        override fun bind(item: MessageItem, payload: ListItem3?) {
            super.bind(item, payload)

            messageText.linkHandler = actionListener
            messageText.text = item.text
            // Important messages get a semi-transparent pink tint. Other messages are set to
            // transparent, so a recycled holder drops an earlier tint.
            messageText.setBackgroundTint(
                if (item.isImportant) R.color.semiTransparentPink else android.R.color.transparent
            )

            // A deleted message never shows the edited label, even if it was edited.
            editedLabel.isVisible = item.isEdited && !item.isDeleted

            val parent = item.parentMessage
            // With no parent message the author text is set to null, which leaves the label empty.
            parentAuthorView.text = parent?.author?.fullName

            attachmentCard.setOnClickListener {
                // The parent and its attachment are read at tap time. Only a non-blank url is
                // opened, with the parent's id, date and author, and an empty name when the author
                // is missing.
                val relations = item.parentMessage ?: return@setOnClickListener
                relations.attachmentModel?.takeIf { !it.url.isBlank() }?.let {
                    actionListener.onMessageReceived(
                        relations.message.localId,
                        it.url,
                        it.meta,
                        relations.author?.fullName ?: "",
                        relations.message.date
                    )
                }
            }

            attachmentCard.setOnLongClickListener {
                // The long press reports the reply's id, not the parent's.
                actionListener.onMessageLongClick(item.localId)
                true
            }

            attachmentBinder.bind(parent?.attachmentModel)
        }
    }
}
