/*
 * Shows the GroupsItem row of a profile list. The delegate claims GroupsItem instances, inflates
 * the groups binding and lets GroupsViewHolder.bind fill in a fixed title and the group count.
 * Tapping the row sends OnEditClick to viewActions.
 */
package app.profile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.inflate2
import app.profile.items.GroupsItem
import app.profile.items.ProfileItem
import app.ui.binding.ProfileGroupsBinding
import com.obvolia.android.ui.profile.IProfileView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import actions.ViewActions
import net.obvolia.android.R

class GroupsDelegate(private val viewActions: ViewActions): AbsListItemAdapterDelegate<GroupsItem, ProfileItem, GroupsDelegate.GroupsViewHolder>() {

    override fun isForViewType(item: ProfileItem, items: List<ProfileItem>, position: Int): Boolean {
        return item is GroupsItem
    }

    override fun onBindViewHolder(item: GroupsItem,
                          viewHolder: GroupsViewHolder,
                          payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): GroupsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return GroupsViewHolder(inflate2(ProfileGroupsBinding::class, inflater, parent, false))
    }

    inner class GroupsViewHolder(private val binding: ProfileGroupsBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GroupsItem) {
            // The title comes from a string resource, not from the item, so every groups row reads
            // the same.
            binding.title.text = binding.root.context.getText(R.string.profile_divider_groups)
            binding.root.setOnClickListener {
                viewActions.accept(IProfileView.ProfileViewAction.OnEditClick)
            }
            // Only the number of groups is shown: three groups display "3", and an empty list
            // displays "0".
            binding.groupsSize.text = item.groups.size.toString()
        }
    }
}
