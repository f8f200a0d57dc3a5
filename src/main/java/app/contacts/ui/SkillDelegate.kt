/*
 * Renders FoundSkillItem rows with the found-item layout and reports taps as a SkillModel holding
 * the item's id and title.
 */
package app.contacts.ui

import app.adapter.model.ListItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FoundItemBinding
import com.obvolia.android.models.db.SkillModel
import app.extensions.inflateBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SkillDelegate(
    private val onSkillClickListener: (SkillModel) -> Unit
) : AbsListItemAdapterDelegate<FoundSkillItem, ListItem, SkillDelegate.SkillViewHolder>() {

    override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int): Boolean {
        // Only a FoundSkillItem qualifies, so NewSkillItem and NotFoundSkillItem go to their own
        // delegates in SkillAdapter.
        return item is FoundSkillItem
    }

    override fun onBindViewHolder(item: FoundSkillItem, viewHolder: SkillViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SkillViewHolder {
        val context = parent.context
        // Reuses the FoundItemBinding layout that job rows use, but sets only its title.
        val binding = inflateBinding(FoundItemBinding::class, LayoutInflater.from(context), parent, false) as FoundItemBinding
        return SkillViewHolder(binding, onSkillClickListener)
    }

    class SkillViewHolder(
        private val binding: FoundItemBinding,
        private val listener: (SkillModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FoundSkillItem) {
            with(binding) {
                foundItemTitle.text = item.title
                // The listener is replaced on each bind, so a recycled holder reports its current
                // item; FoundSkillItem(7, "Kotlin") yields SkillModel(7, "Kotlin").
                root.setOnClickListener {
                    listener.invoke(SkillModel(item.id, item.title))
                }
            }
        }
    }
}
