/*
 * Shows mention entries in a RecyclerView list through an adapter delegate. isForViewType claims
 * mention rows, onCreateViewHolder inflates the row binding, and onBindViewHolder hands the item
 * to the holder. The holder fills in the name, relative time, message, origin label and avatar. It
 * reports row clicks and unread items through the two constructor lambdas, keyed by chat id and
 * message id.
 */
package app.ui.mention

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.ListItem2
import app.extensions.*
import app.extensions.inflateBinding
import app.extensions.loadOtherAvatar
import app.ui.binding.MentionItemBinding
import com.obvolia.android.models.db.ChatType
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import mention.MentionItem
import net.obvolia.android.R

class MentionDelegateAdapter(
    private val clickListener: (chatId: Long, messageId: Long) -> Unit,
    private val unreadListener: (chatId: Long, messageId: Long) -> Unit,
) : AbsListItemAdapterDelegate<MentionItem, ListItem2, MentionDelegateAdapter.MentionViewHolder>() {

    /**
     * Only MentionItem instances match, so other ListItem2 types are left to the other delegates
     * in the same adapter.
     */
    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int) =
        item is MentionItem

    /**
     * Payloads are ignored, so every bind, including a partial update, redraws the whole row.
     */
    override fun onBindViewHolder(
        item: MentionItem,
        holder: MentionViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): MentionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The cast narrows the inflated result to MentionItemBinding for the holder.
        val binding = inflateBinding(MentionItemBinding::class, inflater, parent, false) as MentionItemBinding
        return MentionViewHolder(binding)
    }

    /**
     * Declared inner so that bind can call the adapter's clickListener and unreadListener.
     */
    inner class MentionViewHolder(
        private val binding: MentionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MentionItem) {
            val resources = binding.root.resources
            binding.root.setOnClickListener {
                clickListener(item.chatId, item.id)
            }

            binding.name.text = item.name
            binding.time.text = formatRelativeDate(item.date)

            binding.newMessage.visibility = if (item.unread) View.VISIBLE else View.GONE
            // This runs on every bind of an unread item, so scrolling the row back into view calls
            // the listener again while item.unread stays true.
            if (item.unread) {
                unreadListener(item.chatId, item.id)
            }
            // GROUP and CARD put the chat name into the label, and any other chat type gets a
            // fixed string without it.
            binding.messageFrom.text = when (item.chatType) {
                ChatType.GROUP -> resources.getString(R.string.mentions_list_in_group, item.chatName)
                ChatType.CARD -> resources.getString(R.string.mentions_list_in_card, item.chatName)
                else -> resources.getString(R.string.mentions_place_private)
            }

            binding.message.text = item.message

            binding.avatar.loadOtherAvatar(item)
        }
    }
}
