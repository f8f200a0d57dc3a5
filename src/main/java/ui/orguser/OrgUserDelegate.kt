/*
 * Renders AdminOrgUserItem rows in a delegate-based RecyclerView adapter. The adapter calls
 * isForViewType to route each item, then onCreateViewHolder inflates the user layout, and
 * onBindViewHolder fills that layout through the inner view holder. Approve and reject taps pass
 * the item's id, together with true or false, to the approveListener supplied by the caller.
 */
package ui.orguser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.model.ListItem
import app.emoji.model.AvatarDelegate
import app.extensions.inflateBinding
import app.extensions.setClickListener
import app.ui.binding.AdminOrgUserBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class OrgUserDelegate(private val approveListener: (Long, Boolean) -> Unit) :
  AbsListItemAdapterDelegate<AdminOrgUserItem, ListItem, OrgUserDelegate.OrgUserViewHolder>() {

  override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int): Boolean {
    return isForType(item, items, position)
  }

  override fun onBindViewHolder(item: AdminOrgUserItem, viewHolder: OrgUserViewHolder, payloads: List<Any>) {
    return bind(item, viewHolder, payloads)
  }

  /**
   * Neither the list nor the position is used, so routing depends only on the item's type.
   */
  protected fun isForType(item: ListItem, items: List<ListItem>, position: Int): Boolean =
	  item is AdminOrgUserItem

  /**
   * Payloads are ignored, so every bind redraws the whole row.
   */
  protected fun bind(item: AdminOrgUserItem, viewHolder: OrgUserViewHolder, payloads: List<Any>) {
    viewHolder.bindItem(item)
  }

  override fun onCreateViewHolder(parent: ViewGroup): OrgUserViewHolder {
    return OrgUserViewHolder(
      inflateBinding(AdminOrgUserBinding::class, LayoutInflater.from(parent.context), parent, false)
    )
  }

  /**
   * Declared inner so that its click handlers can reach approveListener.
   */
  inner class OrgUserViewHolder(private val binding: AdminOrgUserBinding) :
		  androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

    fun bindItem(item: AdminOrgUserItem) {
      binding.name.text = item.name

      binding.jobTitle.text = item.jobTitle
      // Views are recycled, so visibility must be set on every bind. A null field hides its view
      // with GONE instead of leaving an empty gap.
      binding.jobTitle.visibility = if (item.jobTitle != null) View.VISIBLE else View.GONE

      binding.departmentTitle.text = item.department
      binding.departmentTitle.visibility = if (item.department != null) View.VISIBLE else View.GONE

      binding.email.text = item.email
      binding.email.visibility = if (item.email != null) View.VISIBLE else View.GONE

      // The listeners are replaced on each bind, so a recycled holder reports the id of the item
      // it currently shows.
      binding.approveButton.setClickListener { approveListener(item.id, true) }
      binding.rejectButton.setClickListener { approveListener(item.id, false) }

      // A new avatar builder is made on every bind, with the item as its options holder and its
      // avatarOptions as the source.
      AvatarDelegate.createBuilder()
	.setOptionsHolder(item)
	.setView(binding.avatar)
	.build()
	.updateAvatar(false)
    }
  }
}
