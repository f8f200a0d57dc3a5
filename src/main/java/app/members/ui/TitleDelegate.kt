/*
 * Draws a GroupHeader item as a plain title row in a ListItem list. The delegate framework picks
 * it by item type, creates the holder from the CommonHeaderBinding layout and binds the title
 * text.
 */
package app.members.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.ListItem
import app.extensions.inflate
import app.groups.GroupHeader
import app.ui.binding.CommonHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TitleDelegate : AbsListItemAdapterDelegate<GroupHeader, ListItem, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int) = isTitleItem(item, items, position)

    /**
     * This matches on type alone; position and neighbours are ignored.
     */
    protected open fun isTitleItem(item: ListItem, items: List<ListItem>, position: Int) = item is GroupHeader

    override fun onBindViewHolder(item: GroupHeader, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast holds because onCreateViewHolder only returns a TitleViewHolder.
        bindTitle(item, holder as TitleViewHolder, payloads)
    }

    protected open fun bindTitle(item: GroupHeader, holder: TitleViewHolder, payloads: List<Any>) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflate<CommonHeaderBinding>(inflater, parent, attachToParent = false)
        return TitleViewHolder(binding)
    }

    /**
     * This is an inner class even though it uses nothing from the enclosing delegate.
     */
    inner class TitleViewHolder(private val binding: CommonHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GroupHeader) {
            val context = binding.root.context
            // Because Context.getText is used, item.title must be a string resource id, not
            // literal text, and the string is read in the view's current context.
            binding.title.text = context.getText(item.title)
        }
    }

}
