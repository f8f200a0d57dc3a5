/*
 * Draws the chat-info header row: title, pluralized member count, optional description and avatar.
 * Taps on the row and its invite button go to the `DialogCallbacks` listener.
 */
package app.chat.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.ChatInfoMessageItem
import app.adapters.DialogCallbacks
import app.emoji.model.AvatarDelegate
import app.extensions.inflateBinding
import app.ui.binding.GeneralChatInfoBinding
import net.obvolia.android.R

class ChatInfoAdapterDelegate(
    private val chatInfoListener: DialogCallbacks
) : AdapterDelegate {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return ChatInfoViewHolder(
            inflateBinding(GeneralChatInfoBinding::class, inflater, parent, false)
        )
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ListItem3,
        nextModel: ListItem3?
    ) {
        (holder as ChatInfoViewHolder).bind(item as ChatInfoMessageItem)
    }

    /**
     * `inner` so the holder can reach the delegate's `chatInfoListener` when it sets click
     * handlers.
     */
    inner class ChatInfoViewHolder(
        private val binding: GeneralChatInfoBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ChatInfoMessageItem) {
            with(item) {
                val context = binding.root.context

                // Tapping the whole row calls `onLoading`, and the invite button calls `onRetry`.
                // Both handlers are set again on every bind.
                binding.root.setOnClickListener { chatInfoListener.onLoading() }
                binding.inviteButton.root.setOnClickListener { chatInfoListener.onRetry() }

                binding.title.text = title
                // `userCount` both picks the plural form and fills it in, so counts of 1 and 5 can
                // use different strings.
                binding.subtitle.text =
                    context.resources.getQuantityString(
                        R.plurals.chat_info_public_group,
                        userCount,
                        userCount
                    )

                // A blank or null description sets the text to null, which clears any text left
                // from a reused view.
                if (!description.isNullOrBlank()) {
                    binding.description.text = description
                } else {
                    binding.description.text = null
                }

                // The item itself is the options holder, so the avatar is built from this item's
                // data each bind.
                val avatarDelegate = AvatarDelegate.createBuilder()
                    .setOptionsHolder(item)
                    .setView(binding.avatar)
                    .build()

                avatarDelegate.updateAvatar(false)
            }
        }
    }
}
