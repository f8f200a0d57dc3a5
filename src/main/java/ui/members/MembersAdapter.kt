/*
 * Shows group members in a RecyclerView, one row each with a title, subtitle, avatar and delete
 * button. The adapter only creates holders and forwards items to them. Each holder builds the
 * subtitle from the member's concrete type and policy and sends delete taps to the listener the
 * adapter was given.
 */
package ui.members

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.DiffItem
import app.adapter.model.ItemListAdapter
import app.cards.model.BaseGroupMember
import app.cards.model.CardGroupMember
import app.cards.model.CardProjectMember
import app.cards.model.CardUserMember
import app.emoji.model.AvatarDelegate
import app.extensions.inflate2
import app.ui.binding.ItemListCommonBinding
import com.obvolia.android.models.db.GroupModel
import net.obvolia.android.R

class MembersAdapter(
    private val deleteListener: (BaseGroupMember) -> Unit
) : ItemListAdapter() {

    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem) {
        // Both casts throw ClassCastException if the list holds another item type or the holder is
        // of another class.
        bindMember(holder as MemberViewHolder, item as BaseGroupMember)
    }

    fun bindMember(holder: MemberViewHolder, item: BaseGroupMember) {
        holder.bindMember(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // inflate2 returns a general type, hence the cast; attachToParent is false because
        // RecyclerView adds the row itself.
        val binding = inflate2(ItemListCommonBinding::class, inflater, parent, false) as ItemListCommonBinding
        return MemberViewHolder(binding, deleteListener)
    }

    class MemberViewHolder(
        private val binding: ItemListCommonBinding,
        private val deleteListener: (BaseGroupMember) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindMember(member: BaseGroupMember) {
            val resources = binding.root.context.resources

            binding.apply {
                title.text = member.title
                subtitle.isVisible = true

                // This when is used as an expression with no else branch, so it compiles only
                // because these three subtypes cover every BaseGroupMember.
                val subtitleStr = when (member) {
                    is CardGroupMember -> {
                        // A missing count is treated as zero. The count is passed twice, once to
                        // pick the plural form and once as the format argument, so 1 picks the
                        // singular text and 5 the plural.
                        val count = member.usersCount ?: 0
                        when (member.groupPolicy) {
                            GroupModel.Policy.OPEN ->
                                resources.getQuantityString(R.plurals.chat_info_public_group, count, count)
                            GroupModel.Policy.CLOSED ->
                                resources.getQuantityString(R.plurals.chat_info_private_group, count, count)
                            GroupModel.Policy.SECRET ->
                                resources.getQuantityString(R.plurals.chat_info_secret_group, count, count)
                            // LEGACY reuses the open text; any other policy, null included, leaves
                            // an empty subtitle that still stays visible.
                            GroupModel.Policy.LEGACY ->
                                resources.getQuantityString(R.plurals.chat_info_public_group, count, count)
                            else -> ""
                        }
                    }
                    is CardProjectMember -> {
                        val count = member.usersCount ?: 0
                        when (member.groupPolicy) {
                            GroupModel.Policy.OPEN ->
                                resources.getQuantityString(R.plurals.chat_info_public_project, count, count)
                            GroupModel.Policy.CLOSED ->
                                resources.getQuantityString(R.plurals.chat_info_private_project, count, count)
                            GroupModel.Policy.SECRET ->
                                resources.getQuantityString(R.plurals.chat_info_secret_project, count, count)
                            GroupModel.Policy.LEGACY ->
                                resources.getQuantityString(R.plurals.chat_info_public_project, count, count)
                            else -> ""
                        }
                    }
                    is CardUserMember -> {
                        // Authors get the admin label and everyone else the participant label.
                        val isAdmin = member.isAuthor
                        if (isAdmin)
                            resources.getString(R.string.group_admin)
                        else
                            resources.getString(R.string.group_participant)
                    }
                }

                subtitle.text = subtitleStr

                // The avatar is rebuilt from the current member on every bind.
                AvatarDelegate
                    .createBuilder()
                    .setOptionsHolder(member)
                    .setView(avatar)
                    .build()
                    .updateAvatar(false)

                // The first row cannot be deleted
                deleteButton.isVisible = bindingAdapterPosition != 0

                // The listener is set again on each bind, so a recycled row reports the member it
                // now shows.
                deleteButton.setOnClickListener {
                    deleteListener(member)
                }
            }
        }
    }
}
