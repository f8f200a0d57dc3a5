package app.chat.messages

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.ChatInfoMessageItem
import app.adapters.DialogCallbacks
import app.emoji.model.AvatarDelegate
import app.extensions.KeyboardUtils
import app.extensions.inflate2
import app.ui.binding.ElementCardChatInfoBinding

/**
 * The info header of a card's chat (view type 29): the card's avatar, title, subtitle and
 * description. A tap reports the item id through onItemRemoved, the one id callback the other
 * info rows leave free.
 */
class ChatInfoDelegate(private val chatInfoListener: DialogCallbacks) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CardChatInfoViewHolder(parent.inflate2<ElementCardChatInfoBinding>())

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem3, previous: ListItem3?) {
        (holder as CardChatInfoViewHolder).bind(item as ChatInfoMessageItem)
    }

    inner class CardChatInfoViewHolder(private val binding: ElementCardChatInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ChatInfoMessageItem) {
            binding.root.setOnClickListener { chatInfoListener.onItemRemoved(item.id) }
            binding.title.text = item.title
            // A string resource, when given, stands for the subtitle text.
            if (item.subtitleRes != null) binding.subtitle.setText(item.subtitleRes) else binding.subtitle.text = item.subtitle
            binding.description.text = item.description
            binding.description.visibility = if (item.description.isNullOrBlank()) View.GONE else View.VISIBLE
            AvatarDelegate.createBuilder()
                .setOptionsHolder(item)
                .setView(binding.avatar)
                .build()
                .updateAvatar(false, square = KeyboardUtils.dpToPx(binding.root.context, 16))
        }
    }
}
