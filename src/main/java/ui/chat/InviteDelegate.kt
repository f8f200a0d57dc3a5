/*
 * Builds a delegate that renders an EmptyModel item as the chat placeholder layout and forwards
 * taps on its invite button to a callback. Inflation and matching live in two private objects,
 * passed by method reference to the ViewBinding DSL.
 */
package ui.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.model.ListItem
import app.chat.ui.EmptyModel
import app.extensions.InflaterProvider
import app.extensions.inflate2
import app.extensions.setClickListener
import app.ui.binding.ItemChatsPlaceholderBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import androidx.viewbinding.ViewBinding

internal fun createInviteDelegate(
    clickInviteAction: () -> Unit
): AdapterDelegate<List<ListItem>> {
    // The binding is typed as plain ViewBinding here and cast back to ItemChatsPlaceholderBinding
    // in bind. The cast holds because InviteBindingFactory always inflates that class.
    return adapterDelegateViewBinding<EmptyModel, ListItem, ViewBinding>(
        InviteBindingFactory::inflate,
        ChatItemMatcher::matches,
        block = {
            bind {
                (binding as ItemChatsPlaceholderBinding).inviteButton.setClickListener {
                    // The click listener is set again on every bind, and the callback gets no item
                    // data.
                    clickInviteAction.invoke()
                }
            }
        },
        layoutInflater = InflaterProvider,
    )
}

private object InviteBindingFactory {
    @Suppress("SameParameterValue")
    fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // attachToParent stays false because RecyclerView attaches item views itself.
        return inflate2<ItemChatsPlaceholderBinding>(
            clazz = ItemChatsPlaceholderBinding::class,
            inflater = LayoutInflater.from(parent.context),
            parent = parent,
            attachToParent = false
        )
    }
}

private object ChatItemMatcher {
    fun matches(item: ListItem, items: List<ListItem>, position: Int): Boolean {
        // Any EmptyModel matches, whatever the list or position.
        return item is EmptyModel
    }
}
