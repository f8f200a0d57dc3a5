package app.chat5

import app.adapters.MessageExtraItem
import app.adapters.MessageItem
import app.injection4.ModelMapper
import app.settings.UserSettingsStore
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.domain.CardWithRelations
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.MessageType
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.MessageWithRelations

class FullMessageMapper(
        private val db: TgzDatabase,
        currentUserStore: UserSettingsStore
) : ModelMapper {

    private val currentUserId: Long = currentUserStore.getUser().id

    /**
     * Null or empty ids return an empty string without a query. Otherwise the rows are cast to
     * AttachmentModel and their meta.file values are joined with the default separator, so files
     * a.png and b.pdf give "a.png, b.pdf".
     */
    private fun joinAttachmentNames(ids: List<Long>?): String {
        return if (ids.isNullOrEmpty()) {
            ""
        } else {
            (db.userActivityDao.getAllByIds(ids) as List<AttachmentModel>).joinToString { it.meta.file }
        }
    }

    private fun resolveCardType(cardId: Long?): CardType {
        return when {
            cardId == null -> CardType.TASK
            else -> {
                // runCatching turns any exception from the query, from blockingGet or from the
                // cast into null. That null then falls through to DISCUSSION instead of throwing.
                val cardRelation = runCatching { db.contactDao.getCardWithRelations(cardId).blockingGet() as CardWithRelations }.getOrNull()
                // A card counts as a task only when its relation carries a taskWithRelation. A
                // card id with no resolvable relation is treated as a discussion, while a missing
                // card id counts as a task.
                if (cardRelation?.taskWithRelation != null) {
                    CardType.TASK
                } else {
                    CardType.DISCUSSION
                }
            }
        }
    }

    override fun map(element: Any?, extras: Any?) =
            toDomain(element as MessageWithRelations, extras)

    fun toDomain(element: MessageWithRelations, extras: Any?): MessageItem {

        val systemUser: UserModel?
        val cardAssignee: List<String>?
        val cardRemovedAssignees: List<String>?
        val group: GroupModel?
        when (element.message.type) {
            MessageType.SYSTEM_USER_INVITE, MessageType.SYSTEM_USER_REMOVE -> {
                val userId = element.message.attachmentUserId
                systemUser = userId?.let { db.subtaskDao.getUserById(it.toLong()) }
                cardAssignee = emptyList()
                cardRemovedAssignees = emptyList()
                group = null
            }
            // Subtask assignment messages share the task branch here. The database mapper instead
            // sends them to its default branch, which gives empty lists.
            MessageType.TASK_ASSIGNED, MessageType.SUBTASK_ASSIGNED -> {
                systemUser = null
                group = null
                cardAssignee = element.message.extra.assignees
                        ?.let { ids ->
                            db.subtaskDao.getUsersByIds(ids.toSet())?.map { it.fullName }
                        }
                cardRemovedAssignees = emptyList()
            }
            MessageType.TASK_UNASSIGNED, MessageType.SUBTASK_UNASSIGNED -> {
                systemUser = null
                group = null
                cardAssignee = emptyList()
                cardRemovedAssignees = element.message.extra.removedAssignee
                        ?.let { ids ->
                            db.subtaskDao.getUsersByIds(ids.toSet())?.map { it.fullName }
                        }
            }
            MessageType.TASK_SET_BOARD -> {
                systemUser = null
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

        // isCurrentUserAuthor is false whenever user is null, even though the user field falls
        // back to an empty UserModel.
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
                attachmentModel = element.attachment,
                linkAttachment = element.link,
                links = element.message.links,

                isEdited = element.message.isEdited,
                isDeleted = element.message.isDeleted,
                isImportant = currentUserId in element.message.mentions || -1L in element.message.mentions,
                parentMessage = element.parentMessage,
                extra = element.message.extra.run {
                    // resolveCardType runs a query for each mapped message that has a card.
                    // keyboard is copied from extra rather than emptied as in the other mappers.
                    MessageExtraItem(
                            user = systemUser,
                            cardType = resolveCardType(element.card?.id),
                            card = element.card,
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
                            attachmentAdded = joinAttachmentNames(added),
                            attachmentRemoved = joinAttachmentNames(removed),
                            keyboard = keyboard,
                    )
                }
        )
    }
}
