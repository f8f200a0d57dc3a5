/*
 * Shows each InfoItem of a profile list as a row with a label over a value. It is one of several
 * delegates that the adapter picks by item type. onCreateViewHolder inflates the info row,
 * onBindViewHolder forwards the item, and the holder fills the texts. A long press on the row
 * sends item.value to the shared ViewActions as an OnInfoClick action.
 */
package app.profile.adapters

import actions.ViewActions
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvolia.android.ui.profile.IProfileView.ProfileViewAction
import app.ui.binding.ElementProfileInfoBinding
import app.extensions.inflate2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.profile.items.InfoItem
import app.profile.items.ProfileItem

/**
 * Info item ui.
 *
 */
class PersonItemDelegate(private val viewActions: ViewActions) :
    AbsListItemAdapterDelegate<InfoItem, ProfileItem, PersonItemDelegate.PersonViewHolder>() {

    /**
     * Only InfoItem matches here, so the generic item arrives at onBindViewHolder already cast.
     */
    override fun isForViewType(item: ProfileItem, items: MutableList<ProfileItem>, position: Int): Boolean = item is InfoItem

    override fun onBindViewHolder(item: InfoItem, viewHolder: PersonViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): PersonViewHolder {
        val binding = ElementProfileInfoBinding::class.inflate2(
            LayoutInflater.from(parent.context),
            parent,
            attachToParent = false
        )
        return PersonViewHolder(binding)
    }

    /**
     * The holder is inner because bind needs the enclosing delegate's viewActions.
     */
    inner class PersonViewHolder(private val binding: ElementProfileInfoBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InfoItem) {
            // The listener is set again on each bind, so a reused row always reports the value it
            // currently shows. Returning true marks the long press as handled.
            binding.root.setOnLongClickListener {
                viewActions.accept(ProfileViewAction.OnInfoClick(item.value))
                true
            }
            binding.label.setText(item.title)
            binding.value.text = item.value
        }
    }
}
