/*
 * Shows a fixed not-found row for NotFoundSkillItem entries; it takes no callback and binds no
 * data.
 */
package app.contacts.ui

import app.adapter.model.ListItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.inflateView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import net.obvolia.android.R

class NotFoundSkillDelegate() : AbsListItemAdapterDelegate<NotFoundSkillItem, ListItem, NotFoundSkillDelegate.NotFoundSkillViewHolder>() {

    /**
     * Matched by type alone, so any NotFoundSkillItem uses this layout.
     */
    override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int): Boolean {
        return item is NotFoundSkillItem
    }

    override fun onBindViewHolder(item: NotFoundSkillItem, viewHolder: NotFoundSkillViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup): NotFoundSkillViewHolder {
        // inflateView is given the element_not_found_skill layout, and no view binding is kept.
        return NotFoundSkillViewHolder(parent.inflateView(R.layout.element_not_found_skill))
    }

    class NotFoundSkillViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        /**
         * There is nothing to set, because the row shows the same content for every item.
         */
        fun bind() {
        }
    }
}
