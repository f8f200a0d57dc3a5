/*
 * Shows a HighlightItem as a loading row through a class-based delegate. isForViewType and
 * onBindViewHolder hand off to matches and bind. The constructor flag is read by the inner view
 * holder at each bind, so one delegate instance tints all of its rows or none of them.
 */
package adapterdelegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.adapter.model.HighlightItem
import app.adapter.model.ListItem2
import app.extensions.inflate
import app.ui.binding.ItemListLoadingBinding
import net.obvolia.android.R

class HighlightAdapterDelegate(private val highlighted: Boolean = false) :
        AbsListItemAdapterDelegate<HighlightItem, ListItem2, HighlightAdapterDelegate.HighlightViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
        return matches(item, items, position)
    }

    override fun onBindViewHolder(item: HighlightItem, viewHolder: HighlightViewHolder, payloads: List<Any>) {
        bind(item, viewHolder, payloads)
    }

    protected fun matches(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
        // Only the item's type decides the match; the list and position are not read.
        return (item is HighlightItem)
    }

    protected fun bind(item: HighlightItem, viewHolder: HighlightViewHolder, payloads: List<Any>) {
        viewHolder.applyHighlight()
    }

    override fun onCreateViewHolder(parent: ViewGroup): HighlightViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemListLoadingBinding::class.inflate(inflater, parent, false)
        return HighlightViewHolder(binding)
    }

    /**
     * The holder is inner so that applyHighlight can read the delegate's highlighted flag.
     */
    inner class HighlightViewHolder(private val binding: ItemListLoadingBinding) : RecyclerView.ViewHolder(binding.root) {
        fun applyHighlight() {
            // When highlighted is false, the background is not touched, so any color set earlier
            // on that view stays.
            if (highlighted) binding.layout.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.semiTransparent))
        }
    }

}
