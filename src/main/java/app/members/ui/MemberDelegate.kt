/*
 * Draws a selectable member row for a group, project or user, with a title, avatar, a checked or
 * unchecked state and a kind-specific subtitle. The delegate is chosen for any BaseGroupMember
 * item. Each bind replaces the click handler, which passes the whole member to
 * memberClickListener.
 */
package app.members.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.ListItem
import app.cards.model.BaseGroupMember
import app.cards.model.CardGroupMember
import app.cards.model.CardProjectMember
import app.cards.model.CardUserMember
import app.emoji.model.AvatarDelegate
import app.extensions.animateVisibility
import app.extensions.inflate
import app.ui.binding.ItemListCommonBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import net.obvolia.android.R

/**
 * The listener gets the member object itself, so the caller can tell group, project and user
 * members apart.
 */
class MemberDelegate(private val memberClickListener: (BaseGroupMember) -> Unit) : AbsListItemAdapterDelegate<BaseGroupMember, ListItem, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int) = isMemberItem(item, items, position)

    protected open fun isMemberItem(item: ListItem, items: List<ListItem>, position: Int) = item is BaseGroupMember

    override fun onBindViewHolder(item: BaseGroupMember, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        bindMember(item, holder as MemberViewHolder, payloads)
    }

    protected open fun bindMember(item: BaseGroupMember, holder: MemberViewHolder, payloads: List<Any>) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflate<ItemListCommonBinding>(inflater, parent, attachToParent = false)
        return MemberViewHolder(binding)
    }

    /**
     * An inner class, so bind can reach the enclosing delegate's memberClickListener without its
     * own copy.
     */
    inner class MemberViewHolder(private val binding: ItemListCommonBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(member: BaseGroupMember) {
            val context = binding.root.context
            binding.title.text = member.title

            AvatarDelegate.createBuilder()
                    .setOptionsHolder(member)
                    .setView(binding.avatar)
                    .build()
                    .updateAvatar(false)

            // The two indicators always take opposite values, so exactly one is animated visible.
            binding.unchecked.animateVisibility(!member.isSelected)
            binding.checked.animateVisibility(member.isSelected)

            binding.root.setOnClickListener { memberClickListener(member) }

            // The subtitle is forced visible each time, even if the user member's jobTitle is
            // null.
            with(binding.subtitle) {
                visibility = View.VISIBLE
                // The when has no else branch, so as an expression it compiles only while these
                // three types cover every BaseGroupMember. A null usersCount becomes 0 for both
                // the plural choice and the shown number; for example, 3 selects the plural form
                // for 3 and inserts 3.
                text = when (member) {
                    is CardGroupMember -> context.resources.getQuantityString(R.plurals.chat_info_public_group, member.usersCount ?: 0, member.usersCount ?: 0)
                    is CardProjectMember -> context.resources.getQuantityString(R.plurals.chat_info_public_project, member.usersCount ?: 0, member.usersCount ?: 0)
                    is CardUserMember -> member.jobTitle
                }
            }
        }

    }

}
