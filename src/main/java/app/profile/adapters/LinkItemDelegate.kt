/*
 * Shows each PhoneItem of a profile list as a row with a label and a phone number. It is one of
 * several delegates that an adapter chooses between by item type. isForViewType picks the item,
 * onCreateViewHolder inflates the row, and onBindViewHolder passes the item to the holder. A long
 * press on the row sends the phone string to the shared ViewActions.
 */
package app.profile.adapters

import actions.ViewActions
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvolia.android.ui.profile.IProfileView.ProfileViewAction
import app.ui.binding.ElementProfilePhoneBinding
import app.extensions.inflate2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.profile.items.PhoneItem
import app.profile.items.ProfileItem

/**
 * Phone item ui.
 *
 */
class LinkItemDelegate(private val viewActions: ViewActions) :
    AbsListItemAdapterDelegate<PhoneItem, ProfileItem, LinkItemDelegate.LinkViewHolder>() {

    /**
     * Because this claims only PhoneItem, the base class can cast the item before onBindViewHolder
     * receives it.
     */
    override fun isForViewType(item: ProfileItem, items: MutableList<ProfileItem>, position: Int): Boolean = item is PhoneItem

    override fun onBindViewHolder(item: PhoneItem, viewHolder: LinkViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): LinkViewHolder {
        val binding = ElementProfilePhoneBinding::class.inflate2(
            LayoutInflater.from(parent.context),
            parent,
            attachToParent = false
        )
        return LinkViewHolder(binding)
    }

    /**
     * The holder is inner so its listener can reach the delegate's viewActions.
     */
    inner class LinkViewHolder(private val binding: ElementProfilePhoneBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PhoneItem) {
            // Each bind replaces the listener, so a recycled holder reports its current item's
            // phone; returning true consumes the long press.
            binding.root.setOnLongClickListener {
                viewActions.accept(ProfileViewAction.OnInfoClick(item.phone))
                true
            }
            binding.label.setText(item.title)
            binding.phone.text = item.phone
        }
    }
}
