package app.chat5

import app.adapters.MessageExtraItem
import app.adapters.MessageItem
import app.injection4.ModelMapper
import app.settings.UserSettingsStore
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.MessageWithRelations2

/**
 * Maps from the message row alone, with no database lookups. Relation fields stay null or empty,
 * and cardType is always TASK.
 */
class BasicMessageMapper(
        currentUserStore: UserSettingsStore
) : ModelMapper<MessageWithRelations2, MessageItem> {

    /**
     * The current user id is read once, at construction.
     */
    private val currentUserId: Long = currentUserStore.getUser().id

    override fun map(element: MessageWithRelations2, extras: Any?) =
            toDomain(element, extras)

    fun toDomain(element: MessageWithRelations2, extras: Any?) = MessageItem(
            id = element.message.serverId,
            text = element.message.text,
            user = element.user ?: UserModel(),
            date = element.message.date,
            type = element.message.type,
            state = element.message.state,
            localId = element.message.localId,
            chatId = element.message.chatId ?: Long.MAX_VALUE,
            isDivider = false,
            isOutgoing = element.user?.id == currentUserId,
            attachment = null,
            link = null,
            links = element.message.getLinks(),
            isEdited = element.message.isEdited,
            isDeleted = element.message.isDeleted,
            isMentionToMe = currentUserId in element.message.mentions || -1L in element.message.mentions,
            parentMessage = null,
            extra = element.message.extra.run {
                MessageExtraItem(
                        systemUser = null,
                        cardType = CardType.TASK,
                        card = null,
                        cardAssignees = emptyList(),
                        cardRemovedAssignees = emptyList(),
                        group = null,
                        fromDate = fromDate,
                        dueDate = dueDate,
                        previousDueDate = previousDueDate,
                        estimation = estimation,
                        status = status,
                        blockReason = blockReason,
                        title = title,
                        columnTitle = columnTitle,
                        added = null,
                        removed = null,
                        keyboard = emptyList()
                )
            }
    )
}
