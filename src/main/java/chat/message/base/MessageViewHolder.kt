/*
 * Base class for the rows of chat messages in a RecyclerView. It looks up the avatar, name and
 * time views once per holder. bind sets the selection background and the click and long-click
 * handlers against ChatInteractionCallbacks, then fills in the sender, time and avatar unless
 * bindVisibility returns true.
 */
package chat.message.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.ListItem3
import app.adapters.ChatInteractionCallbacks
import app.adapters.ChatItemView
import app.adapters.MessageItem
import app.emoji.model.AvatarDelegate
import app.extensions.formatDate
import app.extensions.setClickListener
import app.logging.Logger
import net.obvolia.android.R
import java.text.SimpleDateFormat
import java.util.Locale

abstract class MessageViewHolder(view: View, private val messageActionListener: ChatInteractionCallbacks) :
	RecyclerView.ViewHolder(view), ChatItemView {
	
	companion object {
		/**
		 * All holders share one formatter with a 24-hour pattern, so 14:05 prints as "14:05"; the
		 * locale is fixed when the class loads.
		 */
		private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
	}
	
	override val avatarView = view.findViewById<ImageView>(R.id.avatar)
	override val name = view.findViewById<TextView>(R.id.name)
	override val timeView = view.findViewById<TextView>(R.id.time)
	
	open fun bind(item: MessageItem, diffedListItem: ListItem3?) {
		with(itemView) {
			messageActionListener.onCopy(item.id)
			// Set on every bind because holders are recycled, otherwise a reused row would keep
			// the previous message's selection color.
			setBackgroundResource(if (item.isSelected) R.color.selectedItemColor else android.R.color.transparent)
			setClickListener {
				Logger.instance.log("message click listener")
				messageActionListener.onRetry(item.localId)
			}
			setOnLongClickListener { item.onMessageLongClick(it) }

			// The common content is bound only when the shared item handling did not take over
			if (!bindVisibility(this, item, diffedListItem)) {
				bindContent(item)
			}
		}
	}
	
	private fun bindContent(item: MessageItem) {
		name.text = item.user.fullName
		timeView.text = item.date.formatDate(timeFormat)
		avatarView.setOnClickListener { item.onMessageClick(it) }
		
		// The avatar is rebuilt from item.user on each bind, so a recycled row never shows the
		// previous sender's image.
		AvatarDelegate.createBuilder()
			.setOptionsHolder(item.user)
			.setView(avatarView)
			.build()
			.updateAvatar(false)
	}
	
	private fun MessageItem.onMessageClick(view: View) =
		messageActionListener.onForward(localId, user.id)
	
	private fun MessageItem.onMessageLongClick(view: View): Boolean {
		Logger.instance.log("message longclick listener")
		messageActionListener.onDelete(localId)
		// Returning true marks the long click as handled.
		return true
	}
}
