/*
 * Shows a chat message that has been deleted, using the element_chat_deleted_message layout. Each
 * holder gets the shared ChatInteractionCallbacks. Binding casts the item to MessageItem and
 * passes it, with its payload, to MessageViewHolder.bind.
 */
package app.chat.messages

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.ChatInteractionCallbacks
import app.adapters.MessageItem
import app.extensions.inflateView
import chat.message.base.MessageViewHolder
import net.obvolia.android.R

class DeletedMessageDelegate(
    private val actionListener: ChatInteractionCallbacks
) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        DeletedMessageViewHolder(
            view = parent.inflateView(R.layout.element_chat_deleted_message),
            messageActionListener = actionListener
        )

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ListItem3,
        payload: ListItem3?
    ) {
        (holder as DeletedMessageViewHolder).bind(item as MessageItem, payload)
    }

    /**
     * Adds no members of its own, so this row type gets all of its binding from MessageViewHolder.
     */
    class DeletedMessageViewHolder(
        view: View,
        messageActionListener: ChatInteractionCallbacks
    ) : MessageViewHolder(view, messageActionListener)
}
