/*
 * Renders a message that forwards another message's file attachment, with a line naming the
 * forwarded message's author. The file name and size come from the parent message's attachment,
 * while the date shown is that of the forwarding message itself. A tap opens the parent's
 * attachment with the parent's id, author and date. A long press reports the outer message's id,
 * so actions on the row apply to the forwarding message.
 */
package app.chat.messages

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3 as ListItem
import app.adapters.MessageCallbacks
import app.adapters.MessageItem
import app.emoji.model.FileViewHolder
import app.extensions.fromHtml
import app.extensions.inflateView
import chat.message.base.MessageViewHolder
import net.obvolia.android.R

class ForwardedFileDelegate(private val messageActionListener: MessageCallbacks): AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ForwardedFileViewHolder(messageActionListener, parent.inflateView(R.layout.element_chat_forwarded_file))

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem, payload: ListItem?) {
        (holder as ForwardedFileViewHolder).bind(item as MessageItem, payload)
    }

    class ForwardedFileViewHolder(private val messageActionListener: MessageCallbacks, view: View): MessageViewHolder(view, messageActionListener) {

        private val authorText: TextView = view.findViewById(R.id.parentMessageAuthor)
        private val attachmentCard: CardView = view.findViewById(R.id.attachmentCard)
        private val fileInfo: FileViewHolder = FileViewHolder(view)

        override fun bind(item: MessageItem, payload: ListItem?) {
            super.bind(item, payload)
            val parentDetailsItem = item.parentMessage
            val meta = parentDetailsItem?.attachmentModel?.meta
            // If there is no parent message or it has no attachment, the file row is bound with
            // null name and size but still shows the date.
            fileInfo.bind(meta?.file, meta?.size, item.date)
            // The name is HTML-escaped because the formatted string is parsed as HTML next, so a
            // name such as "A<b>" shows as typed instead of becoming markup; with no parent or
            // author, null is passed to the format.
            val authorName = parentDetailsItem?.author?.fullName?.let { TextUtils.htmlEncode(it) }
            authorText.text = itemView.context.getString(R.string.chat_forward_message_author, authorName).fromHtml()
            attachmentCard.setOnClickListener { _ ->
                val clickedParent = item.parentMessage
                // The parent is read again at tap time, and a missing author is reported as an
                // empty string rather than null.
                clickedParent?.attachmentModel?.takeIf { it.url.isNotBlank() }?.let { attachmentModel ->
                    messageActionListener.onMessageReceived(clickedParent.message.localId,attachmentModel.url, attachmentModel.meta, clickedParent.author?.fullName ?: "", clickedParent.message.date)
                }
            }
            // This uses item.localId, the forwarding message, not the parent's id used for taps.
            attachmentCard.setOnLongClickListener { _ ->
                messageActionListener.onMessageLongClick(item.localId)
                true
            }
        }
    }

}
