package app.adapter.model

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface AdapterDelegate {
    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem3, previous: ListItem3?) = Unit
    /**
     * By default isLastItem is dropped. Delegates that need it must override bindItem rather than
     * bindViewHolder.
     */
    fun bindItem(holder: RecyclerView.ViewHolder, item: ListItem3, previous: ListItem3?, isLastItem: Boolean) =
        bindViewHolder(holder, item, previous)
    fun recycle(holder: RecyclerView.ViewHolder) = Unit
}
