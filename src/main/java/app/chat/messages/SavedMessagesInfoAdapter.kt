/*
 * Shows the saved-messages info row in the chat list and reports a tap on it through
 * DialogCallbacks with the item's id.
 */
package app.chat.messages

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.ChatInfoMessageItem
import app.adapters.DialogCallbacks
import app.extensions.inflateView
import net.obvolia.android.R

class SavedMessagesInfoAdapter(
    private val chatInfoListener: DialogCallbacks
) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SavedMessagesInfoViewHolder(parent.inflateView(R.layout.element_saved_messages_info))
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ListItem3,
        payload: ListItem3?
    ) {
        (holder as SavedMessagesInfoViewHolder).bind(item as ChatInfoMessageItem)
    }

    /**
     * Inner so the holder can reach the adapter's chatInfoListener. The click listener is replaced
     * on each bind, so it always carries the id of the item bound last.
     */
    inner class SavedMessagesInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: ChatInfoMessageItem) {
            itemView.setOnClickListener {
                chatInfoListener.onItemSelected(item.id)
            }
        }
    }

}
