/*
 * Shows a chat message whose attachment is a video preview inside a card. The delegate inflates
 * element_attachment_video and binds by casting each item to MessageItem. The holder first runs
 * MessageViewHolder.bind, then sets click handlers on the card and passes the attachment model to
 * AttachmentPreviewHolder2.
 */
package app.chat.messages

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.AttachmentPreviewHolder2
import app.adapters.MessageCallbacks
import app.adapters.MessageItem
import app.extensions.inflateView
import chat.message.base.MessageViewHolder
import net.obvolia.android.R

class VideoAttachmentDelegate(
    private val actionListener: MessageCallbacks
) : AdapterDelegate {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.element_attachment_video)
        return VideoAttachmentViewHolder(actionListener, view)
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ListItem3,
        payload: ListItem3?
    ) {
        (holder as VideoAttachmentViewHolder).bind(item as MessageItem, payload)
    }

    class VideoAttachmentViewHolder(
        messageActionListener: MessageCallbacks,
        view: View
    ) : MessageViewHolder(view, messageActionListener) {
        /**
         * Kept as a field because a plain constructor parameter cannot be reached from inside bind
         * or its listeners.
         */
        private val actionListener: MessageCallbacks = messageActionListener
        private val attachmentView = AttachmentPreviewHolder2(view)
        private val cardView = view.findViewById<CardView>(R.id.attachmentCard)

        override fun bind(item: MessageItem, payload: ListItem3?) {
            super.bind(item, payload)
            // The listeners are replaced on every bind, so a recycled holder reports the current
            // item. Returning true consumes the long press, so no click follows it.
            cardView.setOnLongClickListener {
                actionListener.onMessageLongClick(item.localId)
                true
            }
            cardView.setOnClickListener {
                // A click does nothing when there is no attachment or its url is blank. Otherwise
                // the local path is used in preference to the url.
                item.attachmentModel?.takeIf { it.url.isNotBlank() }?.let {
                    actionListener.onMessageReceived(
                        item.localId,
                        it.localPath ?: it.url,
                        it.meta,
                        item.user.fullName,
                        item.date
                    )
                }
            }
            attachmentView.bind(item.attachmentModel)
        }
    }
}
