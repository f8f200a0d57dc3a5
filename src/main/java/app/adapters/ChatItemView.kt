/*
 * Shared behavior for chat message rows that hide the sender header when a message continues the
 * previous one. isSameGroup decides this from the message types, the sender and the dates.
 * bindVisibility applies the result to the avatar, name and time views.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapter.model.ListItem3
import com.obvolia.android.models.db.MessageType
import app.adapters.MessageItem as ChatMessage

interface ChatItemView {
    val avatarView : ImageView
    val name : TextView
    val timeView : TextView

    // A message continues the previous one when both are regular messages from the same user sent shortly after each other
    fun isSameGroup(message: ChatMessage, prev: ListItem3?) : Boolean {
        val types = arrayOf(MessageType.MESSAGE, MessageType.ATTACHMENT, MessageType.FORWARD, MessageType.REPLY)
        if (!types.contains(message.type) || prev !is ChatMessage || !types.contains(prev.type))
            return false
        // With prev.date 1000, a message dated 1300 groups and one dated 1301 does not. A message
        // dated before prev gives a negative difference, so it also groups.
        return prev.user.id == message.user.id && (message.date - prev.date) <= 300
    }

    fun bindVisibility(image: View, message: ChatMessage, prev: ListItem3?) : Boolean {
        val isSame = isSameGroup(message, prev)
        val visibility = if (isSame) View.GONE else View.VISIBLE
        avatarView.visibility = visibility
        name.visibility = visibility
        timeView.visibility = visibility
        // The grouping result is returned so callers can use it too.
        return isSame
    }
}
