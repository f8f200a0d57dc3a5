package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as LibraryAdapterDelegate

/**
 * An adapterdelegates4 delegate over a list of any items, under the method names its subclasses
 * override (TaskClickDelegate): the item at the position is handed to isForViewType and
 * bindViewHolder.
 */
abstract class AdapterDelegate : LibraryAdapterDelegate<List<Any>>() {

    abstract fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun bindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>)

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        isForViewType(items[position], items, position)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent)

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = bindViewHolder(items[position], holder, payloads)
}
