/*
 * Shows a fixed error cell inflated from a layout resource; the row carries no data.
 */
package app.attachments4

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.extensions.inflateView
import net.obvolia.android.R

class ErrorItemDelegate : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ErrorViewHolder(parent.inflateView(R.layout.element_grid_error))
    }

    /**
     * Left empty because the error layout has no per-item fields, so any item or payload passed in
     * is ignored.
     */
    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ListItem3,
        payloads: ListItem3?
    ) {

    }

    class ErrorViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
