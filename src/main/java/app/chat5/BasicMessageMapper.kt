/*
 * Converts a MessageWithRelations2 into a MessageItem for display, using only fields already on
 * the message and making no database lookups. The card, attachment, link, parent and assignee
 * fields are left null or empty, and cardType is always TASK.
 */
package app.chat5

import app.adapters.MessageExtraItem
import app.adapters.MessageItem
import app.injection4.ModelMapper
import app.settings.UserSettingsStore
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.MessageWithRelations2

class BasicMessageMapper(
        currentUserStore: UserSettingsStore
) : ModelMapper {

    /**
     * Read once when the mapper is built, so a later change of signed-in user does not affect
     * isCurrentUserAuthor or isImportant.
     */
    private val currentUserId: Long = currentUserStore.getUser().id

    override fun map(element: Any?, extras: Any?) =
            toDomain(element as MessageWithRelations2, extras)

    /**
     * A null chatId becomes Long.MAX_VALUE and a missing user becomes a default UserModel.
     * isCurrentUserAuthor compares the nullable user id, so a message with no user is never
     * counted as the current user's. isImportant is true when mentions holds currentUserId or -1L.
     */
    fun toDomain(element: MessageWithRelations2, extras: Any?) = MessageItem(
            id = element.message.serverId,
            text = element.message.text,
            user = element.user ?: UserModel(),
            date = element.message.date,
            type = element.message.type,
            state = element.message.state,
            localId = element.message.localId,
            chatId = element.message.chatId ?: Long.MAX_VALUE,
            isSelected = false,
            isCurrentUserAuthor = element.user?.id == currentUserId,
            attachmentModel = null,
            linkAttachment = null,
            links = element.message.links,
            isEdited = element.message.isEdited,
            isDeleted = element.message.isDeleted,
            isImportant = currentUserId in element.message.mentions || -1L in element.message.mentions,
            parentMessage = null,
            extra = element.message.extra.run {
                MessageExtraItem(
                        user = null,
                        cardType = CardType.TASK,
                        card = null,
                        assignees = emptyList(),
                        removedAssignees = emptyList(),
                        group = null,
                        fromDate = fromDate,
                        dueDate = dueDate,
                        previousDueDate = previousDueDate,
                        estimation = estimation,
                        status = status,
                        reason = blockReason,
                        title = title,
                        columnTitle = columnTitle,
                        attachmentAdded = null,
                        attachmentRemoved = null,
                        keyboard = emptyList()
                )
            }
    )
}
