/*
 * Builds the list delegate for FieldItem rows drawn as a radio-style choice with a checked and an
 * unchecked indicator. Binding shows one indicator according to item.selected and fills the title,
 * and a tap marks the row selected and calls clickAction. CheckableDelegate then casts the
 * delegate to serve ListItem lists.
 */
package adapterdelegates

import android.view.LayoutInflater
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ItemRadiobuttonCommonBinding
import app.extensions.inflate2
import app.extensions.setClickListener
import app.quiz.items.FieldItem
import app.adapter.model.ListItem

fun checkableDelegate(clickAction: () -> Unit): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<FieldItem, Any, ItemRadiobuttonCommonBinding>(
        { _, parent -> inflate2(ItemRadiobuttonCommonBinding::class, LayoutInflater.from(parent.context), parent, false) }
    ) {
        bind {
            val item = item
            val v = binding
            // Exactly one indicator is visible: checked when selected, unchecked otherwise.
            v.unchecked.visibility = if (item.selected) View.GONE else View.VISIBLE
            v.checked.visibility = if (item.selected) View.VISIBLE else View.GONE
            val titleResId = item.titleResId
            val subtitleText = item.text

            // The resource id wins over the text, and with both null a recycled row keeps its
            // previous title.
            when {
                titleResId != null -> v.title.setText(titleResId)
                subtitleText != null -> v.title.setText(subtitleText)
            }

            // A tap flips the indicators in place and sets only this item's flag before
            // clickAction runs, so the row shows as checked without a rebind.
            v.root.setClickListener {
                v.checked.visibility = View.VISIBLE
                v.unchecked.visibility = View.GONE
                item.selected = true
                clickAction()
            }
        }
    }
}

/**
 * The single-choice row's delegate under the name the questionnaire adapter calls. It only
 * reads the list it is given, so the delegate over any items serves a list of ListItem rows.
 */
object CheckableDelegate {
    @Suppress("UNCHECKED_CAST")
    fun createDelegate(clickAction: () -> Unit) = checkableDelegate(clickAction) as AdapterDelegate<List<ListItem>>
}
