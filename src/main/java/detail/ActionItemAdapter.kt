/*
 * Shows one voter per row in a RecyclerView list built with the AdapterDelegates library.
 * isForViewType claims items that are VoteStatisticsUser, onCreateViewHolder inflates an
 * ItemVoteUserBinding, and onBindViewHolder casts the item and holder and passes them through
 * bindActionItem to ActionViewHolder.bind. Binding fills in the name, a vote icon and an avatar,
 * and a tap on the row hands the user's id to the listener given to the constructor.
 */
package detail

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.emoji.model.AvatarDelegate
import app.extensions.inflate2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.util.UUID
import app.ui.binding.ItemVoteUserBinding
import app.adapter.model.ListItem
import net.obvolia.android.R
import app.item.VoteStatisticsUser

class ActionItemAdapter(private val listener: (id: Long) -> Unit) : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    /**
     * Declared inner so that bind can reach the enclosing adapter and its private listener.
     */
    inner class ActionViewHolder(private val binding: ItemVoteUserBinding) : RecyclerView.ViewHolder(binding.root) {
        private fun onActionClicked(adapter: ActionItemAdapter, item: VoteStatisticsUser) = adapter.listener.invoke(item.id)

        fun bind(item: VoteStatisticsUser) {
            val adapter: ActionItemAdapter = this@ActionItemAdapter
            val context: Context = binding.root.context
            binding.fullName.text = item.fullName
            // Only a vote of exactly 1 gets the done icon in the up color; every other value, 0
            // and -1 included, falls through to the close icon in the down color.
            when (item.vote) {
                1 -> {
                    binding.voteIcon.setImageResource(R.drawable.ic_done_24dp)
                    binding.voteIcon.setColorFilter(ContextCompat.getColor(context, R.color.voteUpColor), PorterDuff.Mode.SRC_IN)
                }
                else -> {
                    binding.voteIcon.setImageResource(R.drawable.ic_close_clear_24dp)
                    binding.voteIcon.setColorFilter(ContextCompat.getColor(context, R.color.voteDownColor), PorterDuff.Mode.SRC_IN)
                }
            }
            // The lambda captures the item bound now, and rebinding replaces the listener, so a
            // recycled row reports the id of its current user.
            binding.root.setOnClickListener { onActionClicked(adapter, item) }
            AvatarDelegate
                    .createBuilder()
                    .setOptionsHolder(item)
                    .setFontSize(10)
                    .setView(binding.avatar)
                    .build()
                    .updateAvatar(false)
        }
    }

    /**
     * The cast to ListItem runs before the type test, so every item in the list must be a
     * ListItem.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return isActionItem(
                item as ListItem,
                items!!,
                position
        )
    }

    override fun onBindViewHolder(
            item: Any,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
    ) {
        // These casts assume isForViewType accepted the item and that this delegate created the
        // holder; payloads are passed on but never read, so any update redoes the full bind.
        bindActionItem(
                item as VoteStatisticsUser,
                holder as ActionViewHolder,
                payloads!!
        )
    }

    protected open fun isActionItem(item: ListItem, items: List<Any?>, position: Int): Boolean {
        return item is VoteStatisticsUser
    }

    protected open fun bindActionItem(
            item: VoteStatisticsUser,
            viewHolder: ActionViewHolder,
            payloads: List<Any?>
    ) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ActionViewHolder {
        val context: Context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding: ItemVoteUserBinding =
                (inflate2(
                        ItemVoteUserBinding::class,
                        inflater,
                        parent,
                        false
                ) as ItemVoteUserBinding)
        return ActionViewHolder(binding)
    }

    private companion object
}
