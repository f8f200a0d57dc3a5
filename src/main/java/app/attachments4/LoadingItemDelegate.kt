/*
 * Supplies a fixed loading cell: the holder inflates its own layout from the parent, and binding
 * does nothing because the row shows no item data.
 */
package app.attachments4

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.extensions.inflateView
import net.obvolia.android.R

class LoadingItemDelegate : AdapterDelegate {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LoadingViewHolder(parent)
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ListItem3,
        payloads: ListItem3?
    ) {

    }

    class LoadingViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateView(R.layout.element_grid_loading))
}
