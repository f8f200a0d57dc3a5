package adapterdelegates

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ItemCommonEmptyBinding
import app.extensions.inflate2
import app.quiz.items.SwitchItem
import app.adapter.model.ListItem

/**
 * Renders each SwitchItem as a fixed empty layout; item fields are never read.
 */
fun placeholderDelegate(): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<SwitchItem, Any, ItemCommonEmptyBinding>(
        { _, parent -> inflate2(ItemCommonEmptyBinding::class, LayoutInflater.from(parent.context), parent, false) }
    ) {
        bind {
            // The layout is static, nothing to bind
        }
    }
}

/**
 * The empty row's delegate under the name the chat list calls. It only reads the list it is given,
 * so the delegate over any items serves a list of ListItem rows.
 */
object PlaceholderDelegate {
    @Suppress("UNCHECKED_CAST")
    fun createDelegate() = placeholderDelegate() as AdapterDelegate<List<ListItem>>
}
