/*
 * Binds a chat row that shows a forwarded (parent) message: an author line and a preview of the
 * parent's attachment inside a card. The delegate inflates the row layout and hands each item to
 * the holder, which first runs the base message binding and then sets the author text, the card
 * listeners and the preview. Tapping the card sends the parent message's id, URL, meta, author
 * name and date to the shared callbacks. A long press reports the outer row's own id instead.
 */
package app.chat.messages

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.AttachmentPreviewHolder
import app.adapters.MessageItem as ChatMessage
import app.adapters.MessageCallbacks
import app.extensions.fromHtml
import app.extensions.inflateView
import chat.message.base.MessageViewHolder
import net.obvolia.android.R

class ForwardedVideoAdapter(private val messageActionListener: MessageCallbacks) :
    AdapterDelegate {
    override fun createViewHolder(parent: ViewGroup) = ForwardedVideoHolder(
        messageActionListener,
        parent.inflateView(R.layout.element_chat_forwarded_video)
    )

    /**
     * The casts assume this delegate only receives holders it created and items that are
     * ChatMessage; any other pairing throws ClassCastException.
     */
    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ListItem3,
        prev: ListItem3?
    ) {
        (holder as ForwardedVideoHolder).bind(item as ChatMessage, prev)
    }

    class ForwardedVideoHolder(
        private val messageActionListener: MessageCallbacks,
        view: View
    ) : MessageViewHolder(view, messageActionListener) {

        private val attachmentView = AttachmentPreviewHolder(view)
        private val authorView: TextView = view.findViewById(R.id.parentMessageAuthor)
        private val attachmentCard: CardView = view.findViewById(R.id.attachmentCard)

        /**
         * Returns without calling the listener when there is no parent message or no attachment. A
         * missing author name is sent as an empty string.
         */
        private fun onAttachmentClick(item: ChatMessage, holderV: View) {
            val parentMessage = item.parentMessage ?: return
            // Attachments without a URL cannot be opened
            val attachmentModel = parentMessage.attachmentModel?.takeIf { it.url.isNotBlank() } ?: return
            messageActionListener.onMessageReceived(
                parentMessage.message.localId, attachmentModel.url, attachmentModel.meta,
                parentMessage.author?.fullName ?: "", parentMessage.message.date
            )
        }

        /**
         * Returning true consumes the long press, so no plain click follows it.
         */
        private fun onAttachmentLongClick(item: ChatMessage, holderV: View): Boolean {
            messageActionListener.onMessageLongClick(item.localId)
            return true
        }

        override fun bind(item: ChatMessage, prev: ListItem3?) {
            super.bind(item, prev)
            // The name is HTML-escaped before it goes into the formatted string that fromHtml
            // parses, so characters like < or & in a name are shown as text rather than read as
            // markup.
            authorView.text =
                itemView.context.getString(R.string.chat_forward_message_author,
                    item.parentMessage?.author?.fullName?.let { TextUtils.htmlEncode(it) }).fromHtml()

            // Listeners are set again on every bind so their captured item always matches the row
            // currently bound in this recycled holder.
            with(attachmentCard) {
                setOnClickListener {
                    onAttachmentClick(item, it)
                }
                setOnLongClickListener {
                    onAttachmentLongClick(item, it)
                }
            }

            attachmentView.bind(item.parentMessage?.attachmentModel)
        }
    }
}
