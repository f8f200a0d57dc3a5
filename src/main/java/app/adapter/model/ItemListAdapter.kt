/*
 * Keeps a private DiffItem list for a RecyclerView adapter; submitItems diffs it against the new
 * list without move detection and dispatches the changes, while subclasses supply view creation
 * and bindItem for each position.
 */
package app.adapter.model

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class ItemListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<DiffItem> = listOf()

    fun submitItems(newItems: List<DiffItem>) {
        val diffCallback = ListDiffCallback(items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback, false)
        // Assigned before dispatch so the adapter reports the new size and contents when
        // RecyclerView handles the notifications.
        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder, items[position])
    }

    abstract fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem)

}
