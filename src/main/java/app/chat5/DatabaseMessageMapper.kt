/*
 * Converts a MessageWithRelations2 into a MessageItem and also fills in the system user, the
 * assignee names or the board group by querying the database according to the message type. The
 * type switch runs first and sets four locals. Those locals go into the MessageExtraItem, while
 * the remaining fields are copied straight from the message. The lookups return their results
 * directly, so each map call runs its queries on the calling thread.
 */
package app.chat5

import app.adapters.MessageExtraItem
import app.adapters.MessageItem
import app.injection4.ModelMapper
import app.settings.UserSettingsStore
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.MessageType
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.MessageWithRelations2

class DatabaseMessageMapper(
        private val db: TgzDatabase,
        currentUserStore: UserSettingsStore
) : ModelMapper {

    private val currentUserId: Long = currentUserStore.getUser().id

    override fun map(element: Any?, extras: Any?) =
            toDomain(element as MessageWithRelations2, extras)

    fun toDomain(element: MessageWithRelations2, extras: Any?): MessageItem {

        // These are declared without values, so Kotlin's definite-assignment check forces every
        // branch of the when below to assign all four. Any new branch must set each one.
        val systemUser: UserModel?
        val cardAssignee: List<String>?
        val cardRemovedAssignees: List<String>?
        val group: GroupModel?
        when (element.message.type) {
            MessageType.SYSTEM_USER_INVITE, MessageType.SYSTEM_USER_REMOVE -> {
                val userId = element.message.attachmentUserId
                // A null attachmentUserId skips the query and leaves systemUser null. Otherwise
                // the id is converted with toLong before the lookup.
                systemUser = userId?.let { db.subtaskDao.getUserById(it.toLong()) }
                cardAssignee = emptyList()
                cardRemovedAssignees = emptyList()
                group = null
            }
            MessageType.TASK_ASSIGNED -> {
                systemUser = null
                group = null
                // toSet removes duplicate ids before the query, so [5, 5, 7] asks for users 5 and
                // 7 and yields their full names in the order the DAO returns them. A null
                // assignees list, or a null DAO result, leaves cardAssignee null rather than
                // empty.
                cardAssignee = element.message.extra.assignees
                        ?.let { ids ->
                            db.subtaskDao.getUsersByIds(ids.toSet())?.map { it.fullName }
                        }
                cardRemovedAssignees = emptyList()
            }
            MessageType.TASK_UNASSIGNED -> {
                systemUser = null
                group = null
                cardAssignee = emptyList()
                // This is the same lookup as the assigned case, but it reads removedAssignee and
                // feeds removedAssignees.
                cardRemovedAssignees = element.message.extra.removedAssignee
                        ?.let { ids ->
                            db.subtaskDao.getUsersByIds(ids.toSet())?.map { it.fullName }
                        }
            }
            MessageType.TASK_SET_BOARD -> {
                systemUser = null
                // The board group is resolved only for this message type. A null groupId leaves
                // group null without a query.
                group = element.message.extra.groupId?.let { db.reactionDao.findGroupByIdBlocking(it) }
                cardAssignee = emptyList()
                cardRemovedAssignees = emptyList()
            }
            else -> {
                systemUser = null
                cardAssignee = emptyList()
                cardRemovedAssignees = emptyList()
                group = null
            }
        }

        // Attachment, link and parent message stay null here. Only the extra block receives the
        // values resolved above.
        return MessageItem(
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
                            user = systemUser,
                            cardType = CardType.TASK,
                            card = null,
                            assignees = cardAssignee,
                            removedAssignees = cardRemovedAssignees,
                            group = group,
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
}
