package app.listing.clicks

import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.adapter.model.ListItem
import app.extensions.InflaterProvider
import app.extensions.inflate
import app.extensions.loadOtherAvatar
import app.extensions.setClickListener
import app.groupmember.GroupMemberItem
import app.ui.binding.ItemListCommonBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * A user row of the select-user list (group create and group invite): avatar, name, job title and
 * the check mark of a selected user. A tap hands the row's user to listener, which toggles it.
 */
fun UserAdapterDelegate(listener: (GroupMemberItem) -> Unit): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<GroupMemberItem, ListItem, ItemListCommonBinding>(
        { _, parent -> ItemListCommonBinding::class.inflate(LayoutInflater.from(parent.context), parent, false) },
        { item, _, _ -> item is GroupMemberItem },
        block = {
            bind {
                with(binding) {
                    root.setClickListener { listener(item) }
                    title.text = item.fullName
                    // A user with no job title gets no subtitle line.
                    subtitle.isVisible = item.jobTitle != null
                    subtitle.text = item.jobTitle
                    avatar.loadOtherAvatar(item)
                    checked.isVisible = item.selected
                    unchecked.isVisible = !item.selected
                    deleteButton.isVisible = false
                }
            }
        },
        layoutInflater = InflaterProvider,
    )
