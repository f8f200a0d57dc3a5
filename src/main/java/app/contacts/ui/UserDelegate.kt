/*
 * Draws one contact row with its name, handle, current marker and avatar, and reports clicks by
 * id. ContactListAdapter registers it for ContactItem rows. onCreateViewHolder attaches the click
 * callback, and each bind redraws every field and replaces the click handler.
 */
package app.contacts.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.emoji.model.AvatarDelegate
import app.extensions.inflate
import app.ui.binding.ElementContactBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class UserDelegate(private val onUserClickListener: (Long) -> Unit) : AbsListItemAdapterDelegate<ContactItem, ContactItemBase, RecyclerView.ViewHolder>() {

    /**
     * This matches ContactItem only, so StickyHeader rows go to SectionHeaderDelegate.
     */
    override fun isForViewType(item: ContactItemBase, items: List<ContactItemBase>, position: Int) =
            isUserItem(item, items, position)

    protected open fun isUserItem(item: ContactItemBase, items: List<ContactItemBase>, position: Int) =
            item is ContactItem

    /**
     * The cast is safe because this delegate only creates UserViewHolder instances.
     */
    override fun onBindViewHolder(item: ContactItem, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        bindUser(item, holder as UserViewHolder, payloads)
    }

    protected open fun bindUser(item: ContactItem, viewHolder: UserViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflate<ElementContactBinding>(inflater, parent, attachToParent = false)
        return UserViewHolder(binding, onUserClickListener)
    }

    class UserViewHolder(
            private val binding: ElementContactBinding,
            private val onUserClickListener: (Long) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ContactItem) = with(binding) {
            // The listener gets only the id, read from the item bound now, so a recycled holder
            // reports its current row.
            root.setOnClickListener { onUserClickListener(item.id) }

            // The name is hidden only when both parts are null. An empty string still counts as
            // present.
            name.visibility = if (item.firstName == null && item.lastName == null) View.GONE
                              else View.VISIBLE
            // Null parts are skipped, so "Anna" with a null last name gives "Anna" and not "Anna
            // null".
            name.text = listOfNotNull(item.firstName, item.lastName).joinToString(" ")

            username.visibility = if (item.username == null) View.GONE
                                  else View.VISIBLE
            // The text is set even when username is null, but the previous statement has already
            // hidden the view in that case.
            username.text = "@${item.username}"

            currentImage.visibility = if (item.isCurrent) View.VISIBLE
                                      else View.GONE

            // The item serves as the options holder, so the avatar uses ContactItem.avatarOptions,
            // including its initials and id-based colour.
            AvatarDelegate.createBuilder()
                    .setOptionsHolder(item)
                    .setView(avatar)
                    .build()
                    .updateAvatar(false)
        }

    }

}
