/*
 * Renders CheckOptionItem rows in a RecyclerView list of ListItem and turns taps on them into
 * actions pushed to the shared viewActions relay. The adapter first asks isForViewType, which only
 * checks the item's type, then onCreateViewHolder inflates a CheckOptionBinding, and
 * onBindViewHolder hands the item to bindSubtask, which calls the holder's bind. The holder is an
 * inner class so its click listeners can reach the relay held by the delegate.
 */
package detail

import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvolia.android.ui.card.detail.ICardDetailView
import app.ui.binding.CheckOptionBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.extensions.inflate2
import app.item.CheckOptionItem
import app.adapter.model.ListItem

class SubtaskAdapterDelegate(
    private val viewActions: PublishRelay<ICardDetailView.Action>
) : AbsListItemAdapterDelegate<CheckOptionItem, ListItem, SubtaskAdapterDelegate.SubtaskViewHolder>() {

    override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int): Boolean =
        isItemSupported(item, items, position)

    override fun onBindViewHolder(item: CheckOptionItem, holder: SubtaskViewHolder, payloads: List<Any>) {
        bindSubtask(item, holder, payloads)
    }

    /**
     * The items list and position are ignored, so the answer depends on the item's type alone.
     */
    protected fun isItemSupported(item: ListItem, items: List<ListItem>, position: Int): Boolean =
        item is CheckOptionItem

    protected fun bindSubtask(
        item: CheckOptionItem,
        viewHolder: SubtaskViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so a partial rebind still does a full bind.
        with(viewHolder) { bind(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup): SubtaskViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        @Suppress("UNCHECKED_CAST")
        val binding = inflate2(CheckOptionBinding::class,
            inflater,
            parent,
            false
        ) as CheckOptionBinding
        return SubtaskViewHolder(binding)
    }

    inner class SubtaskViewHolder(private val binding: CheckOptionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CheckOptionItem) {
            binding.text.text = item.getText()
            binding.checkBox.isChecked = item.isChecked()
            // The overlay tap does not change the checkbox itself; it emits the opposite of the
            // current state, e.g. an unchecked box sends check = true, along with a lambda that
            // flips the box when it is invoked.
            binding.checkBoxOverlay.setOnClickListener {
                viewActions
                    .accept(
                        ICardDetailView.Action.OnCheckClick(
                            optionId = item.id,
                            check = !binding.checkBox.isChecked
                        ) {
                            // The lambda reads the box at call time, so invoking it twice returns
                            // the box to its original state.
                            binding.checkBox.isChecked = !binding.checkBox.isChecked
                        }
                    )
            }
            // Both listeners are replaced on every bind, so a recycled holder always reports the
            // id of the item it was last bound to.
            binding.root.setOnClickListener {
                viewActions
                    .accept(
                        ICardDetailView.Action.OnCheckOptionClick(optionId = item.id)
                    )
            }
        }
    }
}
