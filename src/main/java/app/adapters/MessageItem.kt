/*
 * Represents one chat message as a list row and maps it to an integer view type for the chat list.
 * It tells a diffing list whether two rows are the same message and whether their shown content
 * changed, and it can be written to and read back from a Parcel. viewType checks deletion first,
 * then message type, then send state and attachment kind, while forwards and replies are typed by
 * their parent message. writeToParcel and MessageItemCreator.createFromParcel share one field
 * order, so a field added to one must be added to the other at the same position.
 */
package app.adapters

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem3
import app.attachments2.AttachmentFiles
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.MessageType
import com.obvolia.android.models.db.SendState
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.LinkWithRelations
import com.obvolia.android.models.domain.ParentMessageWithRelations
import kotlinx.parcelize.parcelableCreator

data class MessageItem(

    val id: Long,
    val text: String?,
    val user: UserModel,
    val date: Long,
    val type: MessageType,
    val state: SendState,
    val localId: Long,
    val chatId: Long,
    var isSelected: Boolean,
    val isCurrentUserAuthor: Boolean,
    val attachmentModel: AttachmentModel?,
    val linkAttachment: LinkWithRelations?,
    val links: List<String>?,
    val isEdited: Boolean,
    val isDeleted: Boolean,
    val isImportant: Boolean,
    val parentMessage: ParentMessageWithRelations?,
    val extra: MessageExtraItem

) : ListItem3, Parcelable {


    // Numeric view type ids resolved by the chat list adapter
    override val viewType: Int
        get() = if (isDeleted)

            /**
             * The deleted flag wins over every type, so a deleted message of any type yields 16.
             */
            16

        else when (type) {

            MessageType.MESSAGE -> 1
            MessageType.SYSTEM_USER_REMOVE -> 11
            MessageType.SYSTEM_USER_INVITE -> 11

            // Only a successfully sent attachment is typed by its file kind, and any other send
            // state yields 9 whatever the file is.
            MessageType.ATTACHMENT -> when (state) {

                SendState.SUCCESS -> attachmentType(attachmentModel)
                else -> 9
            }

            MessageType.FORWARD -> forwardViewType()

            MessageType.REPLY -> replyViewType()

            MessageType.CARD -> 18

            MessageType.CARD_ARCHIVED -> 11
            MessageType.CARD_UNARCHIVED -> 11

            MessageType.TASK_ACCEPTED -> 11
            MessageType.TASK_BLOCKED -> 11
            MessageType.TASK_UNBLOCKED -> 11
            MessageType.TASK_REJECTED -> 11
            MessageType.TASK_DECLINED -> 11
            MessageType.TASK_ASSIGNED -> 11
            MessageType.TASK_UNASSIGNED -> 11
            MessageType.TASK_SET_DUE_DATE -> 11
            MessageType.TASK_SET_ESTIMATION_DATE -> 11
            MessageType.CARD_STATUS_UPDATED -> 11

            MessageType.TASK_SET_BOARD -> 11

            MessageType.TASK_APPROVED -> 11

            MessageType.CARD_ATTACHMENT_ADD -> 11

            // Sub-Task
            MessageType.SUBTASK_ADDED -> 11
            MessageType.SUBTASK_COMPLETED -> 11
            MessageType.SUBTASK_UNCOMPLETED -> 11

            MessageType.SUBTASK_REMOVED -> 11
            MessageType.SUBTASK_DECLINED -> 11
            MessageType.SUBTASK_ASSIGNED -> 11
            MessageType.SUBTASK_UNASSIGNED -> 11
            MessageType.SUBTASK_SET_DUE_DATE -> 11
            MessageType.SUBTASK_SET_ESTIMATION_DATE -> 11

            MessageType.CARD_ATTACHMENT_REMOVE -> 11
        }

    /**
     * The checks run image, then video, then audio, so a file matching several tests takes the
     * first match. A null attachment or a file matching none of them gives 8.
     */
    private fun attachmentType(attachmentModel: AttachmentModel?) = attachmentModel?.let {

        when {

            AttachmentFiles.isImage(it.meta, it.url) -> 7
            AttachmentFiles.isVideo(it.meta, it.url) -> 17
            AttachmentFiles.isAudio(it.meta, it.url) -> 32

            else -> 8
        }
    } ?: 8

    /**
     * A forward with no parent message falls back to 16, the same value a deleted message gets. An
     * ATTACHMENT parent is typed by its own attachment kind.
     */
    private fun forwardViewType() = parentMessage

        ?.let {

            when (it.message.type) {

                MessageType.ATTACHMENT -> forwardAttachmentType()
                MessageType.CARD -> 22
                else -> 13
            }

        } ?: 16


    /**
     * This has the same shape as forwardViewType with its own values, and a missing parent also
     * gives 16.
     */
    private fun replyViewType() = parentMessage

        ?.let {

            when (it.message.type) {

                MessageType.ATTACHMENT -> replyAttachmentType()
                MessageType.CARD -> 26
                else -> 14
            }

        } ?: 16


    /**
     * The parent's attachment kind is remapped so that 7 becomes 23 and 17 becomes 25. There is no
     * audio branch, so 32 and 8 both give 24.
     */
    private fun replyAttachmentType() = when (attachmentType(parentMessage?.attachmentModel)) {


        7 -> 23
        17 -> 25
        else -> 24

    }

    /**
     * This is the forward counterpart: 7, 17 and 32 become 19, 21 and 33, and 8 gives 20.
     */
    private fun forwardAttachmentType() = when (attachmentType(parentMessage?.attachmentModel)) {

        7 -> 19
        17 -> 21
        32 -> 33

        else -> 20

    }


    /**
     * The output labels text as message and otherwise lists every constructor field in declaration
     * order.
     */
    override fun toString(): String {
        return "MessageItem(id=$id, message=$text, user=$user, date=$date, type=$type, state=$state, localId=$localId, chatId=$chatId, isSelected=$isSelected, isCurrentUserAuthor=$isCurrentUserAuthor, attachmentModel=$attachmentModel, linkAttachment=$linkAttachment, links=$links, isEdited=$isEdited, isDeleted=$isDeleted, isImportant=$isImportant, parentMessage=$parentMessage, extra=$extra)"
    }


    /**
     * Only the listed fields are compared, including isSelected, the one mutable field. A change
     * in user, date, type, links, isEdited, isDeleted, attachmentModel or parentMessage alone does
     * not mark the content as changed. extra is compared field by field rather than as a whole.
     */
    override fun isContentTheSame(other: DiffItem) =
        other is MessageItem && isSelected == other.isSelected &&
                text == other.text &&
                state == other.state &&
                isImportant == other.isImportant &&
                linkAttachment == other.linkAttachment && extra.card == other.extra.card &&
                extra.assignees == other.extra.assignees &&
                extra.removedAssignees == other.extra.removedAssignees &&
                extra.group == other.extra.group &&
                extra.dueDate == other.extra.dueDate &&
                extra.estimation == other.extra.estimation &&
                extra.status == other.extra.status &&
                extra.reason == other.extra.reason &&
                extra.attachmentAdded == other.extra.attachmentAdded &&
                extra.attachmentRemoved == other.extra.attachmentRemoved &&
                extra.keyboard == other.extra.keyboard

    /**
     * Identity uses localId, not id, so two items with equal localId count as the same row even
     * when their id differs.
     */
    override fun isTheSame(other: DiffItem) = other is MessageItem && localId == other.localId


    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcel carries no field names, so the write order must match createFromParcel exactly.
     * Booleans are written as 1 or 0, and enums as their name strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeLong(id)
        parcel.writeString(text)
        user.writeToParcel(parcel, flags)
        parcel.writeLong(date)
        parcel.writeString(type.name)
        parcel.writeString(state.name)
        parcel.writeLong(localId)
        parcel.writeLong(chatId)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isCurrentUserAuthor) 1 else 0)

        // Each nullable object is preceded by a 0 or 1 flag, which the reader checks before
        // calling that object's creator.
        if (attachmentModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attachmentModel.writeToParcel(parcel, flags)
        }

        if (linkAttachment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            linkAttachment.writeToParcel(parcel, flags)
        }

        // writeStringList records a null list, and createStringArrayList reads it back as null.
        parcel.writeStringList(links)

        parcel.writeInt(if (isEdited) 1 else 0)
        parcel.writeInt(if (isDeleted) 1 else 0)

        parcel.writeInt(if (isImportant) 1 else 0)

        if (parentMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parentMessage.writeToParcel(parcel, flags)
        }

        extra.writeToParcel(parcel, flags)

    }


    class MessageItemCreator : Parcelable.Creator<MessageItem> {


        /**
         * A name that is not a constant of MessageType or SendState makes valueOf throw
         * IllegalArgumentException, and readString()!! throws if the string was written as null.
         */
        override fun createFromParcel(parcel: Parcel) = MessageItem(

            id = parcel.readLong(),
            text = parcel.readString(),
            user = UserModel.CREATOR.createFromParcel(parcel),
            date = parcel.readLong(),
            type = MessageType.valueOf(parcel.readString()!!),
            state = SendState.valueOf(parcel.readString()!!),
            localId = parcel.readLong(),
            chatId = parcel.readLong(),
            isSelected = parcel.readInt() != 0,
            isCurrentUserAuthor = parcel.readInt() != 0,
            attachmentModel =

            if (parcel.readInt() == 0) null else AttachmentModel.CREATOR.createFromParcel(
                parcel
            ),

            linkAttachment = if (parcel.readInt() == 0) null else parcelableCreator<LinkWithRelations>().createFromParcel(
                parcel
            ),
            links = parcel.createStringArrayList(),
            isEdited = parcel.readInt() != 0,
            isDeleted = parcel.readInt() != 0,
            isImportant = parcel.readInt() != 0,
            parentMessage =

            if (parcel.readInt() != 0) parcelableCreator<ParentMessageWithRelations>().createFromParcel(
                parcel
            ) else null,

            extra = MessageExtraItem.CREATOR.createFromParcel(parcel)

        )

        override fun newArray(size: Int): Array<MessageItem?> {
            return arrayOfNulls(size)
        }
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MessageItem> = MessageItemCreator()

    }


}
