/*
 * Supplies the adapter-delegates list with its "create organization" row. It claims each
 * OrgCreateItem among the ListItem2 entries, inflates item_org_create for it, and attaches the
 * click handler when the row is bound.
 */
package app.organization

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.ListItem2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.obvolia.android.models.ui.OrgCreateItem
import net.obvolia.android.R

/**
 * The organizations picker's "create organization" row; a tap calls [clickListener].
 */
class OrgCreateAdapter(
    private val clickListener: () -> Unit
) : AbsListItemAdapterDelegate<OrgCreateItem, ListItem2, OrgCreateAdapter.ViewHolder>() {

    /**
     * The choice rests on the item's type alone; the list and the position play no part.
     */
    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int) =
        item is OrgCreateItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_org_create, parent, false))

    override fun onBindViewHolder(item: OrgCreateItem, holder: ViewHolder, payloads: MutableList<Any>) {
        // This runs on every bind because recycled holders are bound again. Each bind replaces the
        // holder's previous listener.
        holder.itemView.setOnClickListener { clickListener() }
    }

    /**
     * The holder keeps no view references, because binding changes nothing in the row's layout.
     */
    class ViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view)
}
