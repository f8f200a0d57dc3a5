/*
 * Renders StickyHeaderItem entries as header rows that show the item's text. ItemListAdapter
 * reuses the nested TitleViewHolder for the pinned sticky header. Both paths bind through the same
 * bind method, so an in-list header and a pinned header show the same layout and text.
 */
package ui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ElementNewConversationStickyHeaderBinding
import app.adapter.model.DiffItem as ListItem
import app.contacts.StickyHeader as StickyHeaderItem
import app.extensions.inflate
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TitleItemDelegate : AbsListItemAdapterDelegate<StickyHeaderItem, ListItem, TitleItemDelegate.TitleViewHolder>() {

    override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int): Boolean =
        item is StickyHeaderItem

    override fun onBindViewHolder(item: StickyHeaderItem, viewHolder: TitleViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup) = ElementNewConversationStickyHeaderBinding::class
        .inflate(LayoutInflater.from(parent.context), parent, false)
        .let { TitleViewHolder(it) }

    /**
     * Keeps the binding so bind can set the text without looking up views again. It is public so
     * the adapter can build one for the pinned header.
     */
    class TitleViewHolder(private val binding: ElementNewConversationStickyHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: StickyHeaderItem) {
            with(binding) {
                textView.text = item.text
            }
        }
    }
}
