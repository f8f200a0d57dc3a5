/*
 * Draws each OrganizationItem as a row with an avatar, the organisation title and an arrow. The
 * delegate claims OrganizationItem instances, inflates the organisation binding and hands the item
 * to MemberViewHolder.bind. Only rows that can still be chosen get the arrow and a click listener,
 * which sends OnOrgClick with the organisation id to viewActions.
 */
package app.profile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.emoji.model.AvatarDelegate
import app.extensions.inflate2
import app.profile.items.OrganizationItem
import app.profile.items.ProfileItem
import app.ui.binding.ElementProfileOrganizationBinding
import com.obvolia.android.ui.profile.IProfileView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import actions.ViewActions

class MemberDelegate(private val viewActions: ViewActions): AbsListItemAdapterDelegate<OrganizationItem, ProfileItem, MemberDelegate.MemberViewHolder>() {

    override fun isForViewType(item: ProfileItem, items: List<ProfileItem>, position: Int): Boolean {
        return item is OrganizationItem
    }

    override fun onBindViewHolder(item: OrganizationItem,
                          viewHolder: MemberViewHolder,
                          payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): MemberViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MemberViewHolder(inflate2(ElementProfileOrganizationBinding::class, inflater, parent, false))
    }

    inner class MemberViewHolder(private val binding: ElementProfileOrganizationBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OrganizationItem) {
            // The arrow and click are dropped if the row is already selected or cannot be selected
            // at all. They show only when isSelected is false and isSelectable is true.
            if (item.isSelected || !item.isSelectable) {
                binding.arrow.visibility = View.GONE
                // Clearing the listener matters because a recycled holder may still carry one from
                // a selectable row.
                binding.rootLayout.setOnClickListener(null)
            } else {
                binding.arrow.visibility = View.VISIBLE
                binding.rootLayout.setOnClickListener {
                    viewActions.accept(IProfileView.ProfileViewAction.OnOrgClick( item.organization.id))
                }
            }
            // The organisation itself serves as the avatar options holder, and a fresh builder is
            // made on every bind.
            AvatarDelegate.createBuilder().setOptionsHolder(item.organization).setView(binding.avatar).build().updateAvatar(false)
            binding.organizationName.text = item.organization.title
        }
    }
}
