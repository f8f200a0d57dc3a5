/*
 * Adds local image attachments to the chat list by building a LocalAttachmentHolder from a
 * LocalAttachmentImageBinding, the shared MvpDelegate and the interaction callbacks.
 */
package app.chat.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.ChatInteractionCallbacks
import app.adapters.MessageItem
import app.extensions.inflate2
import app.ui.binding.LocalAttachmentImageBinding
import com.obvolia.android.ui.chat.view.adapter.holders.LocalAttachmentHolder
import moxy.MvpDelegate

class LocalAttachmentAdapter(
    private val actionListener: ChatInteractionCallbacks,
    private val mvpDelegate: MvpDelegate<*>
) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate2<LocalAttachmentImageBinding>(parent, false)
        return LocalAttachmentHolder(mvpDelegate, binding, actionListener)
    }

    /**
     * The casts assume the holder came from createViewHolder and the item is a MessageItem. Any
     * other pairing throws a ClassCastException at bind time.
     */
    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ListItem3,
        payload: ListItem3?
    ) {
        (holder as LocalAttachmentHolder).bind(item as MessageItem, payload)
    }
}
