/*
 * Renders a forwarded message: an author line, the forwarded text or a deleted placeholder, and a
 * title whose spacing depends on grouping. The holder looks up its views once by id and rebinds
 * them for each item. isSameGroup, taken from the base holder, picks between tight spacing and the
 * layout's original top padding.
 */
package app.chat.messages

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.ChatInteractionCallbacks
import app.adapters.MessageItem as ChatMessage
import app.extensions.fromHtml
import app.extensions.inflateView
import com.obvolia.android.ui.views.LinkTextView
import chat.message.base.MessageViewHolder
import net.obvolia.android.R

class ForwardedMessageDelegate(
    private val messageActionListener: ChatInteractionCallbacks,
) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ForwardedMessageViewHolder(parent.inflateView(R.layout.element_chat_forwarded_message), messageActionListener)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem3, previousItem: ListItem3?) {
        (holder as ForwardedMessageViewHolder).bind(item as ChatMessage, previousItem)
    }

    class ForwardedMessageViewHolder(
        itemView: View,
        messageActionListener: ChatInteractionCallbacks,
    ) : MessageViewHolder(itemView, messageActionListener) {

        private val listener: ChatInteractionCallbacks = messageActionListener

        private val authorView: TextView = itemView.findViewById(R.id.parentMessageAuthor)
        private val parentMessageView: LinkTextView = itemView.findViewById(R.id.parentMessage)
        private val forwardTitleView: TextView = itemView.findViewById(R.id.forwardTitle)
        private val containerLayout: ConstraintLayout = itemView.findViewById(net.obvolia.android.R.id.container)
        /**
         * Read once, right after inflation, so ungrouped rows can restore the layout's padding
         * after grouped rows have set it to zero.
         */
        private val containerTopPadding: Int = containerLayout.paddingTop

        override fun bind(item: ChatMessage, previousItem: ListItem3?) {
            super.bind(item, previousItem)

            val grouped = isSameGroup(item, previousItem)

            val context = itemView.context

            // The name is HTML-encoded before being put into the format string and parsed with
            // fromHtml. Markup in the resource then renders while the name shows literally, for
            // example "A&B" becomes "A&amp;B" and displays as "A&B".
            authorView.text = context.getString(R.string.chat_forward_message_author, item.parentMessage?.author?.fullName?.let { TextUtils.htmlEncode(it) }).fromHtml()
            parentMessageView.linkHandler = listener
            val parentMessage = item.parentMessage?.message
            // A missing parent or a deleted parent both lead to the deleted-message string.
            val showMessage = parentMessage != null && !parentMessage.isDeleted
            parentMessageView.text = if (showMessage) { parentMessage?.text } else context.getString(R.string.teams_deleted_message)

            // The cast requires the title's parent to supply margin layout params.
            val forwardTitleLayoutParams = forwardTitleView.layoutParams as ViewGroup.MarginLayoutParams
            if (grouped) {
                // Grouped rows drop both the title margin and the container's top padding so
                // consecutive messages sit tightly.
                forwardTitleLayoutParams.topMargin = 0
                containerLayout.setPadding(containerLayout.paddingLeft, 0, containerLayout.paddingRight, containerLayout.paddingBottom)
            } else {
                forwardTitleLayoutParams.topMargin = 32
                containerLayout.setPadding(containerLayout.paddingLeft, containerTopPadding, containerLayout.paddingRight, containerLayout.paddingBottom)
            }
            // Reassigning layoutParams is what makes the view request a new layout with the
            // changed margin.
            forwardTitleView.layoutParams = forwardTitleLayoutParams
        }
    }
}
