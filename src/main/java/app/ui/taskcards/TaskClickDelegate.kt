/*
 * Adapter delegate that renders FileTabItem entries as selectable tab chips and reports taps
 * through a callback. The adapter first asks isForViewType, which passes the item to isForItem. It
 * then creates holders via createViewHolder. On binding, bindViewHolder casts item and holder and
 * forwards them to the holder's bind.
 */
package app.ui.taskcards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.model.ListItem2
import app.extensions.inflate2
import app.extensions.setClickListener
import app.files.items.FileTabItem
import app.ui.binding.TabSelectedBinding
import net.obvolia.android.R

class TaskClickDelegate(
    private val clickListener: (Any) -> Unit
    ) : AdapterDelegate() {
    /**
     * The item is cast to ListItem2 before the type test, so an item of any other type throws
     * ClassCastException instead of returning false.
     */
    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return isForItem(
            item as ListItem2,
            items,
            position
        )
    }

    /**
     * Both casts rely on this delegate having matched the item in isForViewType and created the
     * holder in createViewHolder.
     */
    override fun bindViewHolder(
        item: Any,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        bindItem(
            item as FileTabItem,
            viewHolder as TaskItemViewHolder,
            payloads
        )
    }

    protected fun isForItem(item: ListItem2, items: List<Any>, position: Int): Boolean {
        return item is FileTabItem
    }

    protected fun bindItem(item: FileTabItem, viewHolder: TaskItemViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun createViewHolder(parent: ViewGroup): TaskItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Inflation passes false so the row is not attached to the parent; RecyclerView attaches
        // it itself.
        return TaskItemViewHolder(inflate2(TabSelectedBinding::class, layoutInflater, parent, false))
    }


    inner class TaskItemViewHolder(private val binding: TabSelectedBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FileTabItem) {
            binding.title.setText(item.type.title)

            // Selected tabs get the pink rounded background and all others the grey one, so a
            // recycled holder never keeps a stale background.
            binding.container.setBackgroundResource(
                if (item.isSelected) {
                    R.drawable.background_pink_rounded_8dp
                } else {
                    R.drawable.background_grey_rounded_8dp
                }
            )
            // Only the title is clickable. The callback receives the item's type rather than the
            // item, taken from the item bound at that moment.
            binding.title.setClickListener {
               clickListener(item.type)
            }
        }

    }
}
