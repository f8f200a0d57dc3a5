/*
 * Renders a chat message that carries a file attachment as a clickable card in a RecyclerView
 * list. The delegate inflates the row layout and builds the holder, and on bind it hands the item
 * to the holder as a MessageItem. The holder lets the base class fill the common message parts,
 * shows the file name, size and message date, and reports card taps and long presses to the shared
 * MessageCallbacks.
 */
package app.chat.messages

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3 as ListItem
import app.adapters.MessageCallbacks
import app.adapters.MessageItem
import app.emoji.model.FileViewHolder
import app.extensions.inflateView
import chat.message.base.MessageViewHolder
import net.obvolia.android.R

class AttachmentFileDelegate(private val messageActionListener: MessageCallbacks): AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        AttachmentFileViewHolder(parent.inflateView(R.layout.element_attachment_file), messageActionListener)

    /**
     * Both casts are unchecked, so a holder from another delegate or an item that is not a
     * MessageItem throws ClassCastException.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem, payload: ListItem?) {
        (holder as AttachmentFileViewHolder).bind(item as MessageItem, payload)
    }

    class AttachmentFileViewHolder(
        view: View,
        private val messageActionListener: MessageCallbacks
    ): MessageViewHolder(view, messageActionListener) {

        private val attachmentCard: CardView = view.findViewById(R.id.attachmentCard)
        private val fileInfo: FileViewHolder = FileViewHolder(view)

        override fun bind(item: MessageItem, payload: ListItem?) {
            super.bind(item, payload)
            // With no attachment, or no meta, the file row is bound with nulls for name and size.
            val meta = item.attachmentModel?.meta
            fileInfo.bind(meta?.file, meta?.size, item.date)
            // The listener reads item.attachmentModel when the tap happens and reports it only if
            // its url is non-blank, so an empty or whitespace url makes the tap do nothing.
            attachmentCard.setOnClickListener { _ ->
                item.attachmentModel?.takeIf { it.url.isNotBlank() }?.let { attachmentModel ->
                    messageActionListener.onMessageReceived(item.localId,attachmentModel.url, attachmentModel.meta, item.user.fullName, item.date)
                }
            }
            attachmentCard.setOnLongClickListener { _ ->
                messageActionListener.onMessageLongClick(item.localId)
                // Returning true marks the long press as handled, so it does not also count as a
                // tap.
                true
            }
        }
    }

}
