/*
 * Shows a CheckableItem as a row with separate checked and unchecked views, and toggles it when
 * clicked. The click flips item.selected on the item object itself, so the choice is kept in the
 * list data and is shown again on rebind. setCheckedState redraws the row at once, with no adapter
 * call.
 */
package adapterdelegates

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.View
import app.extensions.InflaterProvider
import app.extensions.inflate
import app.extensions.setClickListener
import app.quiz.items.CheckableItem
import app.ui.binding.CheckboxCommonBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.adapter.model.ListItem

fun createCheckableDelegate() =
        adapterDelegateViewBinding<CheckableItem, Any, CheckboxCommonBinding>(
                { _, parent ->
                    val context = parent.context
                    CheckboxCommonBinding::class.inflate(LayoutInflater.from(context), parent, false)
                },
                { item, _, _ -> item is CheckableItem },
                block = {
                    bind {
                        val item = this.item as CheckableItem
                        with(binding as CheckboxCommonBinding) {
                            // The row is drawn from the item on each bind, so a recycled view does
                            // not keep the previous row's checked state.
                            setCheckedState(this, item.selected)
                            title.text = item.text
                            root.setClickListener {
                                // The listener captures the item bound now. For example, selected
                                // false becomes true, and then only the checked view is visible.
                                item.selected = !item.selected
                                setCheckedState(this, item.selected)
                            }
                        }
                    }
                },
                layoutInflater = InflaterProvider
        )

/**
 * Exactly one of the two views is visible. The hidden one is GONE, so it takes no space.
 */
fun setCheckedState(binding: CheckboxCommonBinding, checked: Boolean) {
    binding.unchecked.visibility = if (!checked) {
        View.VISIBLE
    } else {
        View.GONE
    }
    binding.checked.visibility = if (!checked) {
        View.GONE
    } else {
        View.VISIBLE
    }
}

/**
 * The checkbox row's delegate under the name the questionnaire adapter calls. It only
 * reads the list it is given, so the delegate over any items serves a list of ListItem rows.
 */
object CheckableDelegates {
    @Suppress("UNCHECKED_CAST")
    fun create() = createCheckableDelegate() as AdapterDelegate<List<ListItem>>
}
