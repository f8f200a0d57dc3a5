/*
 * Shows each ContactItem as a linked person with a label, name and avatar. The delegate claims
 * ContactItem instances, inflates the supervisor binding and hands the item to
 * ProfileLinkViewHolder.bind. A tap sends OnContactClick with the contact id to viewActions, a
 * long press sends OnInfoClick with the name, and Glide loads the avatar image.
 */
package app.profile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.inflate2
import app.profile.items.ContactItem
import app.profile.items.ProfileItem
import app.ui.binding.ElementProfileSupervisorBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obvolia.android.dagger.app.GlideApp
import com.obvolia.android.ui.profile.IProfileView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import actions.ViewActions
import net.obvolia.android.R

class ProfileLinkDelegate(private val viewActions: ViewActions): AbsListItemAdapterDelegate<ContactItem, ProfileItem, ProfileLinkDelegate.ProfileLinkViewHolder>() {


    override fun isForViewType(item: ProfileItem, items: List<ProfileItem>, position: Int): Boolean {
        return item is ContactItem
    }

    override fun onBindViewHolder(item: ContactItem,
                          viewHolder: ProfileLinkViewHolder,
                          payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ProfileLinkViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ProfileLinkViewHolder(inflate2(ElementProfileSupervisorBinding::class, inflater, parent, false))
    }

    inner class ProfileLinkViewHolder(private val binding: ElementProfileSupervisorBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ContactItem) {
            binding.root.setOnLongClickListener {
                viewActions.accept(IProfileView.ProfileViewAction.OnInfoClick(item.name))
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
            binding.root.setOnClickListener { viewActions.accept(IProfileView.ProfileViewAction.OnContactClick(item.id)) }
            binding.label.setText(item.title)
            binding.name.text = item.name
            // Binding Glide to itemView ties the request to that view, and into(binding.avatar)
            // replaces any load still running for a recycled holder. RoundedCorners(4) rounds the
            // corners by 4 pixels, and the placeholder shows until the image arrives.
            GlideApp.with(itemView)
                .load(item.avatarUrl)
                .transform(RoundedCorners(4))
                .placeholder(R.drawable.profile_placeholder)
                .into(binding.avatar)
        }
    }
}
