/*
 * Shows a private chat's info row: name, "@"-prefixed subtitle, optional job title and avatar. The
 * whole row reports its item id to DialogCallbacks when tapped.
 */
package app.chat.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.ChatInfoMessageItem
import app.adapters.DialogCallbacks
import app.emoji.model.AvatarDelegate
import app.extensions.KeyboardUtils
import app.extensions.inflate2
import app.extensions.setClickListener
import app.ui.binding.ElementPrivateChatInfoBinding

class ChatInfoDelegate2(private val chatInfoListener: DialogCallbacks) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ElementPrivateChatInfoBinding::class.inflate2(LayoutInflater.from(parent.context), parent, false)
        return ChatInfoViewHolder(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem3, previousItem: ListItem3?) {
        (holder as ChatInfoViewHolder).bind(item as ChatInfoMessageItem)
    }

    /**
     * The holder is inner so its click handler can reach the delegate's chatInfoListener.
     */
    inner class ChatInfoViewHolder(private val binding: ElementPrivateChatInfoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ChatInfoMessageItem) = with(binding.root) {
            // Inside with(binding.root), this is the root view's context.
            val context = context

            setClickListener {
                chatInfoListener.onItemSelected(item.id)
            }

            binding.name.text = item.title
            binding.username.text = "@${item.subtitle}"

            binding.jobTitle.text = item.description
            // Only a null description hides the job title, while an empty string keeps it visible.
            binding.jobTitle.isVisible = item.description != null

            // A new avatar delegate is built on every bind from the item and the avatar view.
            val avatarDelegate = AvatarDelegate.createBuilder()
                .setOptionsHolder(item)
                .setView(binding.avatar).build()
            // The 16 dp value is converted to pixels for the current screen density.
            avatarDelegate.updateAvatar(false, square = KeyboardUtils.dpToPx(context, 16))
        }
    }

}
