/*
 * Shows a single empty-state row for PlaceholderItem in the same delegate adapter. The layout is
 * inflated once for each holder, and binding writes nothing to it because the item carries no
 * data.
 */
package ui.orguser

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.model.ListItem
import app.extensions.inflateBinding
import app.ui.binding.AdminEmptyBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PlaceholderDelegate() :
  AbsListItemAdapterDelegate<PlaceholderItem, ListItem, PlaceholderDelegate.PlaceholderViewHolder>() {

  override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int): Boolean {
    return isForType(item, items, position)
  }

  override fun onBindViewHolder(item: PlaceholderItem, viewHolder: PlaceholderViewHolder, payloads: List<Any>) {
    return bind(item, viewHolder, payloads)
  }

  /**
   * Matches by type alone. Because every PlaceholderItem compares equal in diffing, two
   * placeholders in one list would count as the same entry.
   */
  protected fun isForType(item: ListItem, items: List<ListItem>, position: Int): Boolean {
    return item is PlaceholderItem
  }

  /**
   * Empty on purpose: no value from the item reaches the view.
   */
  protected fun bind(item: PlaceholderItem, viewHolder: PlaceholderViewHolder, payloads: List<Any>) {

  }

  override fun onCreateViewHolder(parent: ViewGroup): PlaceholderViewHolder {
    return PlaceholderViewHolder(
      inflateBinding(AdminEmptyBinding::class, LayoutInflater.from(parent.context), parent, false)
    )
  }

  inner class PlaceholderViewHolder(private val binding: AdminEmptyBinding) :
		  androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)
}
