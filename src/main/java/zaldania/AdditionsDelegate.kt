/*
 * Renders the CardAddition entries of a mixed ListItem2 list in a RecyclerView, using the
 * adapter-delegates library. isForViewType claims only CardAddition items, and onCreateViewHolder
 * inflates an ItemAdditionBinding. Binding casts the item and holder, then fills the icon, title,
 * added marker and divider. A click on a row passes its item to the listener given at
 * construction.
 */
package zaldania

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.ListItem2
import app.ui.binding.ItemAdditionBinding
import app.extensions.inflateBinding
import com.obvolia.android.ui.card.detail.zaldania.delegate.items.CardAddition
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class AdditionsDelegate(
	private val listener: (CardAddition) -> Unit
) : AbsListItemAdapterDelegate<ListItem2, ListItem2, RecyclerView.ViewHolder>() {

	override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean =
		isItemOfType(item, items, position)

	/**
	 * Payloads are passed on but bind ignores them, so a partial update still does a full rebind.
	 */
	override fun onBindViewHolder(item: ListItem2, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
		bindItem(item as CardAddition, holder as ItemViewHolder, payloads)

	override fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder {
		val context = parent.context
		val inflater = LayoutInflater.from(context)

		val binding = inflateBinding(ItemAdditionBinding::class, inflater, parent, false) as ItemAdditionBinding

		return ItemViewHolder(binding)
	}

	inner class ItemViewHolder(
		private val binding: ItemAdditionBinding
	) : RecyclerView.ViewHolder(binding.root) {

		fun bind(item: CardAddition) {
			binding.icon.setImageResource(item.imageRes)
			binding.title.setText(item.sheetTitleRes)

			binding.added.isVisible = item.isAdded
			binding.divider.isVisible = item.withInternalDivider

			// The click listener is set again on every bind, so a recycled row reports the item it
			// shows now.
			binding.root.setOnClickListener { listener(item) }
		}
	}

	protected fun isItemOfType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
		return item is CardAddition
	}

	protected fun bindItem(
		item: CardAddition,
		viewHolder: ItemViewHolder,
		payloads: List<Any>
	) {
		viewHolder.bind(item)
	}

}
