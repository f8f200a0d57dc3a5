/*
 * Adapter delegate that claims AwardItem entries in a ListItem list and gives each one a holder
 * backed by ItemAwardBinding. The adapter calls isForViewType, which delegates to isForItem. It
 * then creates holders with onCreateViewHolder. Finally, onBindViewHolder casts the item and
 * holder and hands them to bindItem, which calls the holder's bind.
 */
package app.ui.viewactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.adapter.model.ListItem
import app.extensions.inflate2
import app.models.AwardItem
import app.ui.binding.ItemAwardBinding
import actions.ViewActions

class ViewActionDelegate(
    private val viewActions: ViewActions,
) : AbsListItemAdapterDelegate<ListItem, ListItem, RecyclerView.ViewHolder>() {

    /**
     * Matching is decided only by whether the item is an AwardItem; the list and position are
     * passed along but not consulted.
     */
    override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int): Boolean {
        return isForItem(
            item as ListItem,
            items,
            position
        )
    }

    /**
     * Both casts assume the adapter routed only AwardItem entries and this delegate's own holders
     * here, as isForItem and onCreateViewHolder guarantee.
     */
    override fun onBindViewHolder(
        item: ListItem,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        bindItem(
            item as AwardItem,
            viewHolder as ViewActionViewHolder,
            payloads
        )
    }

    protected fun isForItem(item: ListItem, items: List<Any>, position: Int): Boolean {
        return item is AwardItem
    }

    protected fun bindItem(item: AwardItem, viewHolder: ViewActionViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewActionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflating with attachToParent false leaves it to RecyclerView to add the row view to the
        // parent.
        return ViewActionViewHolder(inflate2(ItemAwardBinding::class, inflater, parent, false))
    }

    inner class ViewActionViewHolder(private val binding: ItemAwardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AwardItem) {

        }
    }
}
