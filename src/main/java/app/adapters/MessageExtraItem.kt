/*
 * Holds the optional extra data attached to a message, such as user, card, assignee changes,
 * dates, status, texts and a bot keyboard, and writes it to a Parcel by hand. writeToParcel and
 * Creator.createFromParcel must handle fields in exactly the same order. Each nullable non-string
 * field is preceded by an int flag: 1 means present and 0 means null, and the reader checks it
 * before decoding. Strings and string lists are written directly. CREATOR exposes the Creator
 * under the static name Android looks up.
 */
package app.adapters

import android.os.Parcel
import android.os.Parcelable
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.BotKeyboard
import kotlinx.parcelize.parcelableCreator

data class MessageExtraItem(
    val user: UserModel?,
    val card: CardModel?,
    val cardType: CardType,
    val assignees: List<String>?,
    val removedAssignees: List<String>?,
    val group: GroupModel?,
    val fromDate: Long?,
    val dueDate: Long?,
    val previousDueDate: Long?,
    val estimation: Long?,
    val status: TaskStatus?,
    val reason: String?,
    val title: String?,
    val columnTitle: String?,
    val attachmentAdded: String?,
    val attachmentRemoved: String?,
    val keyboard: List<BotKeyboard>?,
) : Parcelable {

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // it.writeToParcel returns Unit, not null, so the ?: branch writes the 0 flag only
            // when the field itself is null.
            user?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            card?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            // Stored by enum name and restored with valueOf. The !! relies on cardType being
            // non-null on write, and valueOf throws for a name not in CardType.
            writeString(cardType.name)
            // writeStringList encodes null itself, so no flag is needed, and createStringArrayList
            // reads back either null or a list.
            writeStringList(assignees)
            writeStringList(removedAssignees)
            group?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            // The flag keeps null distinct from every number: a null dueDate writes just 0, while
            // 5000 writes 1 and then 5000.
            fromDate?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            dueDate?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            previousDueDate?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            estimation?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            status?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            writeString(reason)
            writeString(title)
            writeString(columnTitle)
            writeString(attachmentAdded)
            writeString(attachmentRemoved)
            // Writes the flag, then the count, then each element. Two buttons write 1, 2 and then
            // two records. An empty list writes 1, 0 and is read back as an empty list, not null.
            keyboard?.apply {
                writeInt(1)
                writeInt(size)
                forEach {
                    it.writeToParcel(out, flags)
                }
            } ?: writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<MessageExtraItem> {

        override fun createFromParcel(parcel: Parcel): MessageExtraItem {
            // Each readInt() == 0 consumes a flag before its value, so the argument order must
            // match writeToParcel.
            return MessageExtraItem(
                user = if (parcel.readInt() == 0) null else UserModel.CREATOR.createFromParcel(parcel),
                card = if (parcel.readInt() == 0) null else CardModel.CREATOR.createFromParcel(parcel),
                cardType = CardType.valueOf(parcel.readString()!!),
                assignees = parcel.createStringArrayList(),
                removedAssignees = parcel.createStringArrayList(),
                group = if (parcel.readInt() == 0) null else parcelableCreator<GroupModel>().createFromParcel(parcel),
                fromDate = if (parcel.readInt() == 0) null else parcel.readLong(),
                dueDate = if (parcel.readInt() == 0) null else parcel.readLong(),
                previousDueDate = if (parcel.readInt() == 0) null else parcel.readLong(),
                estimation = if (parcel.readInt() == 0) null else parcel.readLong(),
                status = if (parcel.readInt() == 0) null else TaskStatus.CREATOR.createFromParcel(
                    parcel
                ),
                reason = parcel.readString(),
                title = parcel.readString(),
                columnTitle = parcel.readString(),
                attachmentAdded = parcel.readString(),
                attachmentRemoved = parcel.readString(),
                keyboard = if (parcel.readInt() == 0) null else arrayListOf<BotKeyboard>().apply {
                    // Reads exactly the count written before the elements, so the stream stays
                    // aligned for anything read later.
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<BotKeyboard>().createFromParcel(parcel))
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<MessageExtraItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MessageExtraItem> = Creator()
    }
}
