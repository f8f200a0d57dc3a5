package app.chat.messages

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.ChatInteractionCallbacks
import app.adapters.MessageItem
import app.extensions.inflateView
import app.extensions.setClickListener
import chat.message.base.MessageViewHolder
import net.obvolia.android.R

/**
 * A message that shares a card (view type 18): the author row of every message, then the card's
 * title (the extra's title when the card is not stored) and the message text, if any. A tap opens
 * the stored card.
 */
class MessageCardDelegate(private val messageActionListener: ChatInteractionCallbacks) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CardMessageViewHolder(parent.inflateView(R.layout.element_chat_card_message), messageActionListener)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem3, previous: ListItem3?) {
        (holder as CardMessageViewHolder).bind(item as MessageItem, previous)
    }

    class CardMessageViewHolder(view: View, private val messageActionListener: ChatInteractionCallbacks) :
        MessageViewHolder(view, messageActionListener) {

        private val cardTitle = view.findViewById<TextView>(R.id.cardTitle)
        private val message = view.findViewById<TextView>(R.id.message)

        override fun bind(item: MessageItem, diffedListItem: ListItem3?) {
            super.bind(item, diffedListItem)
            cardTitle.text = item.extra.card?.title ?: item.extra.title
            // A tap on the message opens its stored card (during a selection it toggles the message).
            item.extra.card?.let { card -> itemView.setClickListener { messageActionListener.onReplyTo(item.localId, card.id) } }
            message.text = item.text
            message.visibility = if (item.text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }
}
