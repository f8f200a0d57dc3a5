/*
 * Shows a list of spacer, new-group, title and contact rows, with one delegate for each row type.
 * It also implements StickyHeaderAdapter, so a sticky-header decoration can pin titles. The
 * decoration asks for the header position above an item and gets a holder built the same way as
 * TitleItemDelegate's. It then binds that holder through bindTitleItem, so pinned and in-list
 * titles share one layout.
 */
package ui.list.delegates

import app.adapter.model.DiffListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ElementNewConversationStickyHeaderBinding
import app.contacts.StickyHeader as StickyHeaderItem
import app.extensions.inflate
import tr.StickyHeaderAdapter

class ItemListAdapter(
    onNewGroupClickListener: () -> Unit,
    onUserClickListener: (Any) -> Unit,
) : DiffListAdapter(), StickyHeaderAdapter {

    /**
     * Each delegate checks a different item type, so each row matches one delegate.
     */
    init {
        delegatesManager.addDelegate(createHeaderDelegate())
        delegatesManager.addDelegate(createNewGroupDelegate(onNewGroupClickListener))
        delegatesManager.addDelegate(TitleItemDelegate())
        delegatesManager.addDelegate(createUserDelegate(onUserClickListener))
    }

    /**
     * Skips binding when the position holds no StickyHeaderItem, but a position outside the list
     * still throws from the index lookup.
     */
    fun bindTitleItem(holder: TitleItemDelegate.TitleViewHolder, position: Int) {
        (items.orEmpty()[position] as? StickyHeaderItem)?.let { holder.bind(it) }
    }

    override fun createHeaderViewHolder(parent: ViewGroup) = ElementNewConversationStickyHeaderBinding::class
        .inflate(LayoutInflater.from(parent.context), parent, false)
        .let(TitleItemDelegate::TitleViewHolder)

    override fun isStickyPosition(position: Int) = items?.getOrNull(position) is StickyHeaderItem

    override fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createHeaderViewHolder returns a TitleViewHolder.
        bindTitleItem(holder as TitleItemDelegate.TitleViewHolder, position)
    }

    // Nearest sticky header at or above the given position
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        if (itemPosition < 0 || itemPosition >= items.orEmpty().size) {
            return RecyclerView.NO_POSITION
        }
        // Scans backwards. With headers at 0 and 5, item 7 gives 5 and item 3 gives 0, and with no
        // header above the result is NO_POSITION.
        for (i in itemPosition downTo 0) {
            if (items?.getOrNull(i) is StickyHeaderItem) {
                return i
            }
        }
        return RecyclerView.NO_POSITION
    }
}
