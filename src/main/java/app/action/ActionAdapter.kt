/*
 * Renders message-action entries of a mixed ListItem2 list as clickable rows. The delegate claims
 * items that are MessageActionType and inflates one row binding per view holder. Binding sets the
 * icon and title and routes taps back to the listener passed in.
 */
package app.action

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.adapter.model.ListItem2
import app.extensions.inflate2
import app.ui.binding.MessageActionItemBinding

class ActionAdapter (
    private val onActionClickListener: (MessageActionType) -> Unit,
) : AbsListItemAdapterDelegate<MessageActionType, ListItem2, ActionAdapter.ActionViewHolder>() {

    /**
     * Only MessageActionType items match, so the typed create and bind callbacks below can rely on
     * that type.
     */
    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
        return item is MessageActionType
    }
    override fun onBindViewHolder(item: MessageActionType, holder: ActionViewHolder, payloads: List<Any>) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ActionViewHolder {
        return ActionViewHolder(
            inflate2(MessageActionItemBinding::class, LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class ActionViewHolder(
        private val binding: MessageActionItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MessageActionType) {
            binding.apply {
                icon.setImageResource(item.imageRes)
                title.text = binding.root.context.getText(item.titleRes)

                // The listener is set again on each bind, so a recycled row reports the item it
                // currently shows.
                root.setOnClickListener {
                    onActionClickListener(item)
                }
            }

        }
    }
}
