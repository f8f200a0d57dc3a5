/*
 * Builds the list adapter delegate that draws group chat search results in the shared list-item
 * layout. GroupItemMatcher claims rows holding a GroupChatSearchItem, GroupBindingFactory inflates
 * the row, and bind fills the avatar, title and subtitle and wires a click that reports the group
 * id.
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
import com.obvolia.android.models.db.GroupModel
import net.obvolia.android.R
import nr.GroupChatSearchItem

fun groupDelegate(
    clickListener: (Long) -> Unit
): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<GroupChatSearchItem, ListItem, ItemListCommonBinding>(
    GroupBindingFactory::createBinding,
    GroupItemMatcher::isForViewType,
    InflaterProvider
) {
    bind {
        val searchItem: GroupChatSearchItem = item
        val group = searchItem.chat

        binding.avatar.loadAvatar(group)
        binding.title.text = group.title

        binding.subtitle.isVisible = true
        // A non-blank description wins; otherwise the subtitle is a member-count plural chosen by
        // policy, e.g. an OPEN group with 5 members uses chat_info_public_group with quantity 5,
        // and any other policy leaves it empty.
        binding.subtitle.text = if (group.description.isNullOrBlank()) {
            when (group.groupPolicy) {
                GroupModel.Policy.OPEN,
                GroupModel.Policy.LEGACY -> context.resources.getQuantityString(R.plurals.chat_info_public_group, group.membersCount, group.membersCount)
                GroupModel.Policy.CLOSED -> context.resources.getQuantityString(R.plurals.chat_info_private_group, group.membersCount, group.membersCount)
                GroupModel.Policy.SECRET -> context.resources.getQuantityString(R.plurals.chat_info_secret_group, group.membersCount, group.membersCount)
                else -> ""
            }
        } else {
            group.description
        }


        // The listener reads the id of the group bound in this pass.
        binding.root.setClickListener {
            clickListener(group.id)
        }
    }
}
