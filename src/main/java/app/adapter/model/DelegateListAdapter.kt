/*
 * Routes a RecyclerView's view creation, binding and recycling to AdapterDelegate objects, looked
 * up by each item's viewType in a SparseArray that subclasses fill. updateItems diffs the held
 * list against the new one, swaps it and dispatches the changes. Binding passes each item together
 * with its predecessor and a last-position flag.
 */
package app.adapter.model

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MessageItem

abstract class DelegateListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<ListItem3> = listOf()
        private set
    protected val delegates = SparseArray<AdapterDelegate>()

    protected val currentItems: List<ListItem3>
        get() = items

    // True when the last new item is a message of the current user that differs from the last shown item
    fun needsLoadingRow(newItems: List<ListItem3>): Boolean {
        val newItem = newItems.lastOrNull() ?: ErrorItemType()
        // With no old items, a fresh FooterItemType stands in; it keeps identity equality, so the
        // inequality check cannot fail on it.
        val lastOldItem = items.lastOrNull() ?: FooterItemType()
        return (newItem as? MessageItem)?.isCurrentUserAuthor ?: false && lastOldItem != newItem
    }

    fun updateItems(newItems: List<ListItem3>) {
        val diffCallback = ListDiffCallback(items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback, false)
        // Swapped before dispatch so that the callbacks triggered by the notifications read the
        // new list and count.
        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val previous = if (position > 0) items[position - 1] else null
        // The flag is true only for the final position; with 3 items, only position 2 gets it.
        delegates.get(getItemViewType(position)).bindItem(holder, items[position], previous, itemCount - 1 == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates.get(viewType).createViewHolder(parent)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val type = holder.itemViewType
        delegates[type].recycle(holder)
    }
}
