/*
 * Draws rows whose item is a StickyHeader as a text header in the contact list. ContactListAdapter
 * registers this delegate for those rows. It also reuses SectionHeaderViewHolder for its pinned
 * header, so both paths go through the same bind.
 */
package app.contacts.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.inflate
import app.ui.binding.ElementNewConversationStickyHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SectionHeaderDelegate : AbsListItemAdapterDelegate<StickyHeader, ContactItemBase, RecyclerView.ViewHolder>() {

    /**
     * The choice depends only on the item's type, not on its position.
     */
    override fun isForViewType(item: ContactItemBase, items: List<ContactItemBase>, position: Int) =
            isSectionHeaderItem(item, items, position)

    protected open fun isSectionHeaderItem(item: ContactItemBase, items: List<ContactItemBase>, position: Int) =
            item is StickyHeader

    /**
     * This cast holds because onCreateViewHolder below only creates a SectionHeaderViewHolder.
     */
    override fun onBindViewHolder(item: StickyHeader, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        bindSectionHeader(item, holder as SectionHeaderViewHolder, payloads)
    }

    protected open fun bindSectionHeader(item: StickyHeader, viewHolder: SectionHeaderViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflate<ElementNewConversationStickyHeaderBinding>(inflater, parent, attachToParent = false)
        return SectionHeaderViewHolder(binding)
    }

    /**
     * ContactListAdapter constructs this holder directly as well, outside the delegate.
     */
    class SectionHeaderViewHolder(private val binding: ElementNewConversationStickyHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Only the text changes; the binding keeps nothing else that depends on the item.
         */
        fun bind(item: StickyHeader) = with(binding.textView) {
            text = item.text
        }

    }

}
