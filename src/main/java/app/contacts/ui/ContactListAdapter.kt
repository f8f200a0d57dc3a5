/*
 * Shows contacts in a list where some rows also act as pinned section headers. Two delegates are
 * registered: one draws the rows that are StickyHeader, and one draws ContactItem rows. A
 * StickyHeaderAdapter caller then asks whether a position is sticky and which header owns a
 * position. It also asks this adapter to create and bind a separate header view. That view uses
 * the same layout and bind code as the in-list header rows.
 */
package app.contacts.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.DiffItem
import app.adapter.model.DiffListAdapter
import app.extensions.inflate
import app.ui.binding.ElementNewConversationStickyHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import tr.StickyHeaderAdapter

class ContactListAdapter(onUserClickListener: (Long) -> Unit) : DiffListAdapter(), StickyHeaderAdapter {

    /**
     * This is kept in a field, though only the init block below refers to it.
     */
    private val headerDelegate = SectionHeaderDelegate()

    init {
        // The delegates are typed on ContactItemBase; this adapter holds only ContactItemBase rows.
        @Suppress("UNCHECKED_CAST")
        delegatesManager.addDelegate(headerDelegate as AdapterDelegate<List<DiffItem>>)
        @Suppress("UNCHECKED_CAST")
        delegatesManager.addDelegate(UserDelegate(onUserClickListener) as AdapterDelegate<List<DiffItem>>)
    }

    /**
     * Assumes items is already set, because of the !!. If the row at position is not a
     * StickyHeader, the holder is left unchanged and keeps its previous text.
     */
    fun bindSectionHeaderAt(holder: SectionHeaderDelegate.SectionHeaderViewHolder, position: Int) {
        val item = items!![position] as ContactItemBase
        if (item is StickyHeader) holder.bind(item)
    }

    /**
     * This creates the pinned header view outside the list, using the same binding type as
     * SectionHeaderDelegate so both look the same.
     */
    override fun createHeaderViewHolder(parent: ViewGroup): SectionHeaderDelegate.SectionHeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflate<ElementNewConversationStickyHeaderBinding>(inflater, parent, attachToParent = false)
        return SectionHeaderDelegate.SectionHeaderViewHolder(binding)
    }

    override fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because createHeaderViewHolder is the only source of header holders
        // here.
        return bindSectionHeaderAt(holder as SectionHeaderDelegate.SectionHeaderViewHolder, position)
    }

    /**
     * A null item list or an out-of-range position gives false, not an exception.
     */
    override fun isStickyPosition(position: Int): Boolean {
        return items?.getOrNull(position) is StickyHeader
    }

    /**
     * Finds the nearest StickyHeader at or above position. For example, with items [H, A, B, H,
     * C], position 2 gives 0 and position 4 gives 3.
     */
    override fun getHeaderPositionForItem(position: Int): Int {
        // This covers null or empty items and positions out of range.
        if (position !in items.orEmpty().indices) return RecyclerView.NO_POSITION

        // try to find a section header.
        for (i in position downTo 0) {
            if (items?.getOrNull(i) is StickyHeader) {
                return i
            }
        }

        // Reached when no header comes before the position, for example when the list starts with
        // a contact.
        return RecyclerView.NO_POSITION
    }

}
