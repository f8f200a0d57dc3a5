/*
 * Displays a MentionsBundleModel as one list row with a title and an unread badge.
 * MentionsViewHolder keeps the row binding and a no-argument callback that fires when the row is
 * tapped.
 */
package ui.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.ListItem
import app.chat.ui.MentionsBundleModel
import app.extensions.inflate2
import app.ui.binding.MentionsBundleItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

internal class MentionsDelegate(
        private val clickListener: () -> Unit
) : AbsListItemAdapterDelegate<MentionsBundleModel, ListItem, MentionsDelegate.MentionsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): MentionsViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        // The row is not attached to the parent here; RecyclerView adds it itself.
        val binding = inflate2<MentionsBundleItemBinding>(
                clazz = MentionsBundleItemBinding::class,
                inflater = layoutInflater,
                parent = parent,
                attachToParent = false
        )
        return MentionsViewHolder(binding, clickListener)
    }

    override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int): Boolean {
        return item is MentionsBundleModel
    }

    override fun onBindViewHolder(item: MentionsBundleModel, viewHolder: MentionsViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    internal class MentionsViewHolder(
            private val binding: MentionsBundleItemBinding,
            private val listener: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bundleModel: MentionsBundleModel) {
            // The title is a string resource id, resolved through the row's context.
            binding.title.text = binding.root.context.getText(bundleModel.title)
            // The badge shows only for a positive count: 3 shows "3", while 0 hides the badge
            // (isVisible false means GONE), even though its text is still set to "0".
            binding.badger.isVisible = bundleModel.unreadCount > 0
            binding.badger.text = bundleModel.unreadCount.toString()
            // The listener is reassigned on each bind. The tapped view is ignored, and the
            // callback receives no model data.
            binding.root.setOnClickListener(::onItemClick)
        }

        private fun onItemClick(view: View) {
            listener.invoke()
        }
    }
}
