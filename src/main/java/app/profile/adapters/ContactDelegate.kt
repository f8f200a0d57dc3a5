/*
 * Renders each BioItem of a profile list as a label and value row in an AdapterDelegates adapter.
 * isForViewType claims the item, onCreateViewHolder inflates the bio binding, and onBindViewHolder
 * hands the item to ContactViewHolder.bind. A long press sends OnInfoClick with the shown value to
 * viewActions, and a plain tap is passed on to the value view.
 */
package app.profile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.inflate2
import app.profile.items.BioItem
import app.profile.items.ProfileItem
import app.ui.binding.ProfileBioBinding
import com.obvolia.android.ui.profile.IProfileView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import actions.ViewActions

class ContactDelegate(private val viewActions: ViewActions): AbsListItemAdapterDelegate<BioItem, ProfileItem, ContactDelegate.ContactViewHolder>() {


    override fun isForViewType(item: ProfileItem, items: List<ProfileItem>, position: Int): Boolean {
        return item is BioItem
    }

    override fun onBindViewHolder(item: BioItem,
                          viewHolder: ContactViewHolder,
                          payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so any partial update rebinds the whole row.
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ContactViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ContactViewHolder(inflate2(ProfileBioBinding::class, inflater, parent, false))
    }

    inner class ContactViewHolder(private val binding: ProfileBioBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BioItem) {
            // Listeners are set again on each bind so that a recycled holder acts on its current
            // item, not on the one it showed before.
            binding.root.setOnLongClickListener {
                viewActions.accept(IProfileView.ProfileViewAction.OnInfoClick(item.value))
                true
            }
            binding.root.setOnClickListener {
                binding.value.performClick()
            }
            binding.label.setText(item.title)
            binding.value.text = item.value
        }
    }
}
