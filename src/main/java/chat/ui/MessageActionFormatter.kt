/*
 * Builds the title and subtitle shown above the input bar for a selection of messages, whether
 * edited, replied to or selected by id. Both methods branch on the selection type. Text comes from
 * the first message, or from the distinct sender names and message count. Plural and localized
 * strings come from the ResourceManager.
 */
package chat.ui

import app.resources.ResourceManager
import app.selection.EditMessageAction
import app.selection.IdSelection
import app.selection.ReplyMessageAction
import app.selection.Selection
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.domain.MessageWithRelations
import net.obvolia.android.R

class MessageActionFormatter(
    private val resourceManager: ResourceManager
) {

    fun firstAttachment(messages: List<MessageWithRelations>): AttachmentModel? {
        return messages.firstOrNull()?.attachment
    }

    /**
     * For edit and reply, an empty list or a null text gives "". For an id selection, one message
     * shows its own text. Any other count, including zero, shows a plural string built from the
     * count.
     */
    fun getActionSubtitle(action: Selection, messages: List<MessageWithRelations>): String {
        return when (action) {
            is EditMessageAction -> messages.firstOrNull()?.message?.text ?: return ""
            is IdSelection -> {
                if (messages.size == 1) {
                    messages.first().message.text
                } else {
                    resourceManager.getPlural(
                        R.plurals.chat_forward_message_action_subtitle,
                        messages.size,
                        messages.size
                    )
                }
            }
            is ReplyMessageAction -> messages.firstOrNull()?.message?.text ?: return ""
        } ?: ""
    }

    fun getActionTitle(action: Selection, messages: List<MessageWithRelations>): String {
        return when (action) {
            is IdSelection -> {
                // toSet drops duplicate names but keeps first-seen order. This makes users.first()
                // the earliest sender.
                val title = messages.asSequence()
                    .map { it.user?.fullName }
                    .filterNotNull()
                    .toSet()
                    .let { users ->
                        if (users.size <= maxPreviewCount) {
                            // With the default separator, two senders A and B give "A, B". Three
                            // senders A, B and C give "A" followed by the plural for 2.
                            users.joinToString()
                        } else {
                            // First sender followed by a count of the others
                            "${users.first()} ${
                                resourceManager.getPlural(
                                    R.plurals.chat_forward_message_action_title,
                                    (users.size - 1).toInt(),
                                    users.size - 1
                                )
                            }"
                        }
                    }
                // Only the first message decides the voice prefix. An empty list yields just the
                // title, which is then "".
                messages.firstOrNull()?.isAudioMessage()?.let { isAudio ->
                    if (isAudio) {
                        "${resourceManager.getString(R.string.teams_last_message_voice)} $title"
                    } else {
                        title
                    }
                } ?: title
            }
            is EditMessageAction -> resourceManager.getString(R.string.chat_edit_message_action_title)
            is ReplyMessageAction -> {
                val message = messages.firstOrNull()
                // With no message or no sender name, the reply title is built around an empty
                // name.
                val userName = message?.user?.fullName ?: ""
                val isAudio = message?.isAudioMessage()

                return if (isAudio != null && isAudio) {
                    "${resourceManager.getString(R.string.teams_last_message_voice)} $userName"
                } else {
                    resourceManager.getString(R.string.chat_reply_message_action_title, userName)
                }
            }
        }
    }

    companion object {
        /**
         * The most distinct sender names listed in full before the title collapses to the first
         * name plus a count.
         */
        private const val maxPreviewCount = 2
    }
}
