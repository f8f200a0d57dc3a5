/*
 * Immutable adapter row for a subtask that also supplies avatar options for its assignee and can
 * be written to a Parcel. isTheSame matches rows by itemId, and isContentTheSame compares all
 * fifteen fields through equals. So any field change, including currentUserId or showTime, marks
 * the row as changed. writeToParcel and CREATOR share one fixed field order, and each nullable
 * number is carried behind a presence flag.
 */
package app.item

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.emoji.model.AvatarDelegate
import com.obvolia.android.models.db.SubtaskStatus
import java.util.Locale

class SubtaskItem(
    private val itemId: Long,
    private val itemType: String,
    private val position: Float,
    private val title: String,
    private val status: SubtaskStatus,
    private val currentUserId: Long,
    private val author: String?,
    private val authorName: String?,
    private val assigneeId: Long?,
    private val assignee: String?,
    private val assigneeName: String?,
    private val fromDate: Long?,
    private val dueDate: Long?,
    private val timeEstimate: Long?,
    private val showTime: Boolean,
) : AbstractComponent, AvatarDelegate.AvatarOptionsHolder {

    // Placeholder text is the first letter of the assignee's name, capitalized
    override val avatarOptions: AvatarDelegate.AvatarOptions get()
        = AvatarDelegate.AvatarOptions(assignee, 22, assigneeName?.let {
            // An empty name passes through unchanged. Otherwise only the first character is kept,
            // and it is titlecased in the default locale when it is lowercase, so "ab" gives "A"
            // and "Cd" gives "C". A null name ends up as "" through orEmpty.
            if (it.isEmpty()) it else it.first().toString().let { char ->
                if (char.isEmpty()) char else {
                    (if (char[0].isLowerCase()) char[0].titlecase(Locale.getDefault()) else char[0].toString()) +
                        char.substring(1)
                }
            }
        }.orEmpty(), id)

    override fun getId() = itemId

    override fun getType() = itemType

    override fun getPos() = position

    override fun isContentTheSame(other: DiffItem)
            = other is SubtaskItem && other == this

    override fun isTheSame(other: DiffItem)
            = other is SubtaskItem && other.id == id

    /**
     * Nullable strings go straight through writeString, which accepts null. Each nullable Long is
     * instead written as an int flag: 0 for null, or 1 followed by the value.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeLong(itemId)
        out.writeString(itemType)
        out.writeFloat(position)
        out.writeString(title)
        // The status is sent by its enum name and restored with valueOf, so the name read back
        // must match an existing SubtaskStatus constant or valueOf throws.
        out.writeString(status.name)
        out.writeLong(currentUserId)
        out.writeString(author)
        out.writeString(authorName)
        // For example, a null assigneeId writes just 0, while assigneeId 42 writes 1 and then 42.
        // CREATOR reads the flag first to decide whether to read the long.
        if (assigneeId == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(assigneeId)
        }
        out.writeString(assignee)
        out.writeString(assigneeName)
        if (fromDate == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(fromDate)
        }
        if (dueDate == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(dueDate)
        }
        if (timeEstimate == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(timeEstimate)
        }
        // showTime is stored as an int, and any nonzero value reads back as true.
        out.writeInt(if (showTime) 1 else 0)
    }

    fun getTitle() = title

    fun isShowTime() = showTime

    fun getStatus() = status

    fun getCurrentUserId() = currentUserId

    fun getTimeEstimate() = timeEstimate

    fun getAssigneeName() = assigneeName

    fun getAssignee() = assignee

    fun getAssigneeId() = assigneeId

    fun getDueDate() = dueDate

    fun getFromDate() = fromDate

    override fun describeContents() = 0

    /**
     * Every field takes part, including author and authorName, which have no getters. Nullable
     * fields compare with ==, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubtaskItem) return false

        if (itemId != other.itemId) return false
        if (itemType != other.itemType) return false
        if (position.compareTo(other.position) != 0) return false
        if (title != other.title) return false
        if (status != other.status) return false
        if (currentUserId != other.currentUserId) return false
        if (author != other.author) return false
        if (authorName != other.authorName) return false
        if (assigneeId != other.assigneeId) return false
        if (assignee != other.assignee) return false
        if (assigneeName != other.assigneeName) return false
        if (fromDate != other.fromDate) return false
        if (dueDate != other.dueDate) return false
        if (timeEstimate != other.timeEstimate) return false
        if (showTime != other.showTime) return false

        return true
    }

    /**
     * Uses the same 31-multiplier fold in the same field order as equals. Each null field
     * contributes 0, so nullable fields never throw here.
     */
    override fun hashCode()
        = 31 * (
        31 * (
            31 * (
                31 * (
                    31 * (
                        31 * (
                            31 * (
                                31 * (
                                    31 * (
                                        31 * (
                                            31 * (
                                                31 * (
                                                    31 * (
                                                        31 * itemId.hashCode() + itemType.hashCode()
                                                    ) + position.hashCode()
                                                ) + title.hashCode()
                                            ) + status.hashCode()
                                        ) + currentUserId.hashCode()
                                    ) + (author?.hashCode() ?: 0)
                                ) + (authorName?.hashCode() ?: 0)
                            ) + (assigneeId?.hashCode() ?: 0)
                        ) + (assignee?.hashCode() ?: 0)
                    ) + (assigneeName?.hashCode() ?: 0)
                ) + (fromDate?.hashCode() ?: 0)
            ) + (dueDate?.hashCode() ?: 0)
        ) + (timeEstimate?.hashCode() ?: 0)
    ) + showTime.hashCode()

    override fun toString()
        = "SubtaskItem(id=$itemId, type=$itemType, pos=$position, title=$title, status=$status, currentUser=$currentUserId, " +
                "author=$author, authorName=$authorName, assigneeId=$assigneeId, assignee=$assignee, assigneeName=$assigneeName, " +
                "fromDate=$fromDate, dueDate=$dueDate, timeEstimate=$timeEstimate, showTime=$showTime)"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SubtaskItem> = object : Parcelable.Creator<SubtaskItem> {
            // Arguments run in the order written, so this list is the read order and must match
            // writeToParcel field for field. Each conditional reads its presence flag first and
            // reads the long only when that flag is nonzero.
            override fun createFromParcel(parcel: Parcel) = SubtaskItem(
                itemId = parcel.readLong(),
                itemType = parcel.readString(),
                position = parcel.readFloat(),
                title = parcel.readString(),
                status = SubtaskStatus.valueOf(parcel.readString()),
                currentUserId = parcel.readLong(),
                author = parcel.readString(),
                authorName = parcel.readString(),
                assigneeId = if (parcel.readInt() == 0) null else parcel.readLong(),
                assignee = parcel.readString(),
                assigneeName = parcel.readString(),
                fromDate = if (parcel.readInt() == 0) null else parcel.readLong(),
                dueDate = if (parcel.readInt() == 0) null else parcel.readLong(),
                timeEstimate = if (parcel.readInt() == 0) null else parcel.readLong(),
                showTime = parcel.readInt() != 0,
            )
            override fun newArray(size: Int) = arrayOfNulls<SubtaskItem>(size)
        }
    }
}
