package delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * An adapterdelegates4 delegate for the items of type [I] in a list of [T], under the method
 * names its subclasses override: createViewHolder, bindItem and unbindViewHolder.
 */
abstract class TypedAdapterDelegate<I : T, T : Any, VH : RecyclerView.ViewHolder> : AbsListItemAdapterDelegate<I, T, VH>() {

    abstract fun createViewHolder(parent: ViewGroup): VH

    abstract fun bindItem(item: I, viewHolder: VH, payloads: List<Any?>)

    /** Called when the row's holder is recycled; nothing by default. */
    open fun unbindViewHolder(viewHolder: VH) {}

    override fun onCreateViewHolder(parent: ViewGroup): VH = createViewHolder(parent)

    override fun onBindViewHolder(item: I, holder: VH, payloads: MutableList<Any>) =
        bindItem(item, holder, payloads)

    @Suppress("UNCHECKED_CAST")
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = unbindViewHolder(holder as VH)
}
