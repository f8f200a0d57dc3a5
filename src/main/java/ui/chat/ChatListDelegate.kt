/*
 * Renders CardsChatsModel items from a mixed ListItem list as rows showing a title, an unread
 * badge and a preview of the last unread chat. Each row's click calls the same no-argument
 * listener, so the listener is not told which item was tapped. The preview is chosen by priority:
 * no message, then deleted, then a draft, then the message type. Most results pass through
 * fromHtml, but the branches that use return skip it and come back as plain strings.
 */
package ui.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.CardsChatsModel
import app.chat.ui.ChatUiModel
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.MessageType.*
import app.ui.binding.ElementCardsChatsBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.adapter.model.ListItem
import net.obvolia.android.R
import app.extensions.formatDate
import app.extensions.formatDuration
import app.extensions.fromHtml
import app.extensions.inflate2
import app.extensions.statusLabelRes

class ChatListDelegate(private val clickListener: () -> Unit) :
    AbsListItemAdapterDelegate<CardsChatsModel, ListItem, ChatListDelegate.ChatItemViewHolder>() {

    /**
     * Only the item's type matters here; items and position are not used.
     */
    override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int) =
        item is CardsChatsModel

    /**
     * payloads are ignored, so every bind redraws the whole row.
     */
    override fun onBindViewHolder(item: CardsChatsModel, viewHolder: ChatItemViewHolder, payloads: List<Any>) =
        viewHolder.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup): ChatItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = ElementCardsChatsBinding::class.inflate2(inflater, parent, false)

        return ChatItemViewHolder(binding, clickListener)
    }

    class ChatItemViewHolder(
        private val binding: ElementCardsChatsBinding,
        private val listener: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(cardsChatsModel: CardsChatsModel) {
            val c = binding.root.context

            binding.title.text = c.getText(cardsChatsModel.title)
            // A count of 0 or less hides the badge, but its text is still set to the number.
            binding.badger.isVisible = cardsChatsModel.unreadCount > 0
            binding.badger.text = cardsChatsModel.unreadCount.toString()

            bindLastMessage(cardsChatsModel.lastUnreadChatModel)
        }

        private fun bindLastMessage(chat: ChatUiModel?) {
            val c = binding.root.context
            if (chat == null) {
                // View holders are reused, so the else branch must set lastSenderName visible
                // again after a null chat has hidden it.
                binding.lastSenderName.isGone = true
                binding.lastMessage.text = c.getText(R.string.discussions_in_cards_no_new)
            } else {
                // With a null firstName, the format still runs with null, but the next line hides
                // the label.
                binding.lastSenderName.text = c.getString(R.string.teams_sender_name, chat.lastMessage?.user?.firstName)
                binding.lastSenderName.isVisible = (chat.lastMessage?.user?.firstName != null)
                binding.lastMessage.text = lastMessagePreview(chat)
            }

            // The click handler is set again on each bind and replaces the one from the previous
            // item.
            binding.root.setOnClickListener { onItemClick(it) }
        }

        private fun onItemClick(view: View) {
            listener()
        }

        private fun lastMessagePreview(chat: ChatUiModel): CharSequence {
            val lastMessage = chat.lastMessage

            val resources = binding.root.resources
            val c = binding.root.context
            // The null and deleted checks run before the draft check, so a draft is shown only
            // when a non-deleted last message exists.
            if (lastMessage == null) {
                return resources.getString(R.string.teams_last_message_empty)
            }
            if (lastMessage.isDeleted) {
                return resources.getString(R.string.teams_deleted_message)
            }

            // A draft takes priority over any message type. For example, a CARD message with draft
            // "hi" yields the draft string, which then goes through fromHtml.
            return (chat.draft?.let { draft ->
                resources.getString(R.string.teams_last_message_draft, draft.text)
            } ?: when (lastMessage.type) {
                // return exits the function directly here, so the raw message text (or an empty
                // string) skips fromHtml; ATTACHMENT, FORWARD, REPLY and CARD do the same with
                // their fixed strings.
                MESSAGE -> return lastMessage.text ?: ""
                ATTACHMENT -> return resources.getString(R.string.teams_last_message_attachment)
                SYSTEM_USER_INVITE -> resources.getString(
                    R.string.teams_last_message_user_invite,
                    lastMessage.extra.user?.fullName
                )
                SYSTEM_USER_REMOVE -> resources.getString(
                    if (lastMessage.user.id == lastMessage.extra.user?.id) {
                        R.string.system_message_user_remove_self
                    } else {
                        R.string.teams_last_message_user_remove
                    },
                    lastMessage.extra.user?.fullName
                )
                FORWARD -> return resources.getString(R.string.teams_last_message_forward)
                REPLY -> return resources.getString(R.string.teams_last_message_reply)
                CARD -> return resources.getString(R.string.teams_last_message_card)
                CARD_ARCHIVED -> resources.getString(R.string.chat_last_message_card_archived)
                CARD_UNARCHIVED -> resources.getString(R.string.chat_last_message_card_unarchived)
                TASK_ACCEPTED -> resources.getString(R.string.chat_last_message_task_accepted)
                TASK_BLOCKED -> resources.getString(R.string.chat_last_message_task_blocked)
                TASK_UNBLOCKED -> resources.getString(R.string.chat_last_message_task_unblocked)
                TASK_REJECTED -> resources.getString(R.string.chat_last_message_task_rejected)
                TASK_DECLINED -> resources.getString(R.string.chat_last_message_task_declined)
                TASK_ASSIGNED -> resources.getString(
                    R.string.chat_last_message_task_assigned,
                    lastMessage.extra.assignees?.joinToString()
                )
                TASK_UNASSIGNED -> resources.getString(
                    R.string.chat_last_message_task_unassigned,
                    lastMessage.extra.removedAssignees?.joinToString()
                )
                // A null or 0 due date falls through to the removed-date text, which is returned
                // early without fromHtml. Example: dueDate 0L fails takeIf, so the let is skipped.
                TASK_SET_DUE_DATE -> lastMessage.extra.dueDate?.takeIf { it != 0L }?.let { dueDate ->
                    resources.getString(
                        R.string.chat_last_message_set_due_date,
                        dueDate.formatDate()
                    )
                } ?: return resources.getString(R.string.chat_last_message_due_date_removed)
                TASK_SET_ESTIMATION_DATE -> resources.getString(
                    R.string.chat_last_message_set_estimation,
                    lastMessage.extra.estimation?.let { formatDuration(it, c) }
                )
                CARD_STATUS_UPDATED -> resources.getString(
                    R.string.chat_last_message_task_status_updated,
                    lastMessage.extra.status?.let { c.getString(statusLabelRes(it, CardModel.Role.ASSIGNEE)) }
                )
                TASK_SET_BOARD -> resources.getString(
                    R.string.chat_last_message_task_set_board,
                    lastMessage.extra.group?.title
                )
                TASK_APPROVED -> resources.getString(R.string.chat_last_message_task_approved)
                CARD_ATTACHMENT_ADD -> resources.getString(R.string.chat_last_message_card_attachment_added)
                CARD_ATTACHMENT_REMOVE -> resources.getString(R.string.chat_last_message_card_attachment_removed)
                SUBTASK_ADDED -> resources.getString(R.string.chat_last_message_subtask_added)
                SUBTASK_COMPLETED -> resources.getString(R.string.chat_last_message_subtask_completed)
                SUBTASK_UNCOMPLETED -> resources.getString(R.string.chat_last_message_subtask_uncompleted)
                SUBTASK_REMOVED -> resources.getString(R.string.chat_last_message_subtask_removed)
                SUBTASK_DECLINED -> resources.getString(R.string.chat_last_message_subtask_declined)
                SUBTASK_ASSIGNED -> resources.getString(R.string.chat_last_message_subtask_assigned)
                SUBTASK_UNASSIGNED -> resources.getString(R.string.chat_last_message_subtask_unassigned)
                SUBTASK_SET_DUE_DATE -> resources.getString(R.string.chat_last_message_subtask_set_due_date)
                SUBTASK_SET_ESTIMATION_DATE -> resources.getString(R.string.chat_last_message_subtask_set_time_estimation)
            }).fromHtml()
        }
    }
}
