/*
 * Draws a found department as a list row and passes clicks on to a callback. The adapter delegate
 * framework calls isForViewType to pick this delegate for FoundDepartmentItem rows. It then calls
 * onCreateViewHolder once per recycled view and onBindViewHolder for each display.
 */
package app.contacts.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.ListItem
import app.extensions.inflate
import app.ui.binding.FoundItemBinding
import com.obvolia.android.models.db.DepartmentModel
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class DepartmentDelegate(private val onDepartmentClickListener: (DepartmentModel) -> Unit) : AbsListItemAdapterDelegate<FoundDepartmentItem, ListItem, RecyclerView.ViewHolder>() {

    /**
     * This defers to isDepartmentItem, which only checks the item's type and ignores the list and
     * position.
     */
    override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int) = isDepartmentItem(item, items, position)

    protected open fun isDepartmentItem(item: ListItem, items: List<ListItem>, position: Int) = item is FoundDepartmentItem

    /**
     * The cast holds because onCreateViewHolder below only ever returns a DepartmentViewHolder.
     */
    override fun onBindViewHolder(item: FoundDepartmentItem, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        bindDepartment(item, holder as DepartmentViewHolder, payloads)
    }

    protected open fun bindDepartment(item: FoundDepartmentItem, viewHolder: DepartmentViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflate<FoundItemBinding>(inflater, parent, attachToParent = false)
        return DepartmentViewHolder(binding, onDepartmentClickListener)
    }

    class DepartmentViewHolder(
            private val binding: FoundItemBinding,
            private val listener: (DepartmentModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every call resets the title, the marker and the click listener. A recycled holder
         * therefore shows nothing left over from its previous item.
         */
        fun bind(item: FoundDepartmentItem) = with(binding) {
            foundItemTitle.text = item.title

            // GONE rather than INVISIBLE, so the marker takes no space when hidden.
            currentImage.visibility = if (item.isCurrent) View.VISIBLE
                                      else View.GONE

            // The callback gets a new DepartmentModel built from the item's id, orgId and title,
            // not the list item itself.
            root.setOnClickListener { listener(DepartmentModel(item.id, item.orgId, item.title)) }
        }

    }

}
