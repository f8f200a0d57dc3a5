/*
 * Creates and binds the group info header row. It picks a subtitle and an icon from the group tag,
 * shows the title, an optional description and the avatar, and reports any tap on the row through
 * chatInfoListener.onLoading.
 */
package app.chat.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.ChatInfoMessageItem
import app.adapters.DialogCallbacks
import app.emoji.model.AvatarDelegate
import app.extensions.dpToPx
import app.extensions.inflateBinding
import app.ui.binding.GroupChatInfoBinding
import com.obvolia.android.models.db.GroupModel.Tag
import net.obvolia.android.R

class GroupInfoDelegate(private val chatInfoListener: DialogCallbacks) : AdapterDelegate {

    inner class GroupInfoViewHolder(private val binding: GroupChatInfoBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ChatInfoMessageItem) {

            binding.root.setOnClickListener { chatInfoListener.onLoading() }
            binding.title.text = item.title

            // TEAM, null and any other tag fall to the department subtitle, while the icon mapping
            // below sends DISCUSSION and other tags to the chat icon.
            binding.subtitle.setText(when (item.groupTag) {
                Tag.PROCESS -> R.string.group_select_tag_process_title
                Tag.PROJECT -> R.string.group_select_tag_project_title
                Tag.DISCUSSION -> R.string.group_select_tag_chat_title
                else -> R.string.group_select_tag_deparment_title
            })

            binding.groupIcon.setImageResource(when (item.groupTag) {
                Tag.TEAM -> R.drawable.ic_department
                Tag.PROCESS -> R.drawable.ic_process
                Tag.PROJECT -> R.drawable.ic_project
                else -> R.drawable.ic_chat
            })

            binding.description.apply {
                text = item.description
                // Only null hides the description; an empty string keeps the view visible.
                visibility = if (item.description == null) View.GONE else View.VISIBLE
            }

            // A new avatar builder is made on each bind, with 16 dp converted to pixels for the
            // square size.
            AvatarDelegate.createBuilder()
                    .setOptionsHolder(item)
                    .setView(binding.avatar)
                    .build()
                    .updateAvatar(false, square = dpToPx(binding.root.context, 16))
        }
    }

    override fun createViewHolder(parent: ViewGroup): GroupInfoViewHolder {
        return GroupInfoViewHolder(inflateBinding(GroupChatInfoBinding::class,
                LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Unchecked casts: the holder must come from createViewHolder and the item must be a
     * ChatInfoMessageItem.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem3, payload: ListItem3?) {
        (holder as GroupInfoViewHolder).bind(item as ChatInfoMessageItem)
    }
}
