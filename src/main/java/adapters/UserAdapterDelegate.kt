/*
 * Builds the adapter delegate for user card search results the same way as the group delegate:
 * UserItemMatcher picks CardChatSearchItem rows, UserBindingFactory inflates the shared row
 * layout, and bind fills avatar, title and description and reports the user id on click.
 */
package adapters

import androidx.core.view.isVisible
import app.adapter.model.ListItem
import app.extensions.InflaterProvider
import app.extensions.loadOtherAvatar as loadAvatar
import app.extensions.setClickListener
import app.ui.binding.ItemListCommonBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import nr.CardChatSearchItem

fun userDelegate(
    clickListener: (Long) -> Unit
): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<CardChatSearchItem, ListItem, ItemListCommonBinding>(
    UserBindingFactory::createBinding,
    UserItemMatcher::isForViewType,
    InflaterProvider
) {
    bind {
        val searchItem: CardChatSearchItem = item
        val user = searchItem.chat

        binding.avatar.loadAvatar(user)
        binding.title.text = user.title
        binding.subtitle.isVisible = true
        // A null description becomes an empty subtitle that still stays visible.
        binding.subtitle.text = user.description.orEmpty()

        binding.root.setClickListener {
            clickListener(user.id)
        }
    }
}
