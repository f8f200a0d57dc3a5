package com.obvolia.android.models.server

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.obvolia.android.models.db.TaskStatus
import com.google.gson.annotations.SerializedName as ColumnName

/**
 * Parcelable payload of a message. writeToParcel and createFromParcel must handle the fields in
 * exactly the same order, so any field added or reordered has to change in both.
 */
data class MessageExtra constructor(
  @ColumnName("number_image_seq") val imagePosition: Int? = null,
  @ColumnName("new_assignee") val assignees: List<Long>? = emptyList(),
  @ColumnName("removed_assignee") val removedAssignee: List<Long>? = emptyList(),
  @ColumnName("from_date") val fromDate: Long? = 0L,
  @ColumnName("due_date") val dueDate: Long? = 0L,
  @ColumnName("previous_due_date") val previousDueDate: Long? = 0L,
  @ColumnName("time_estimate") val estimation: Long? = 0L,
  @ColumnName("status") val status: TaskStatus? = TaskStatus.TODO,
  @ColumnName("group_id") val groupId: Long? = 0L,
  @ColumnName("reason") val blockReason: String? = "",
  @ColumnName("column_id") val columnId: Long? = 0L,
  @ColumnName("title") val title: String? = null,
  @ColumnName("column_title") val columnTitle: String? = null,
  @ColumnName("added") val added: List<Long>? = emptyList(),
  @ColumnName("removed") val removed: List<Long>? = emptyList(),
  @ColumnName("keyboard") val keyboard: List<BotKeyboard> = emptyList()
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  // Nullable values are preceded by a marker int: 0 for null, 1 for a present value
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (imagePosition == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(imagePosition)
    }
    // A list is written as the marker, then its size, then each element. For example, [5, 7]
    // becomes 1, 2, 5, 7, while null is a single 0.
    if (assignees == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(assignees.size)
      for (el in assignees) {
        parcel.writeLong(el)
      }
    }
    if (removedAssignee == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(removedAssignee.size)
      for (el in removedAssignee) {
        parcel.writeLong(el)
      }
    }
    if (fromDate == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(fromDate)
    }
    if (dueDate == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(dueDate)
    }
    if (previousDueDate == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(previousDueDate)
    }
    if (estimation == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(estimation)
    }
    if (status == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // Status uses TaskStatus's own parcel format and is read back through TaskStatus.CREATOR.
      status.writeToParcel(parcel, flags)
    }
    if (groupId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(groupId)
    }
    // Strings carry no marker because writeString encodes null itself and readString returns it.
    parcel.writeString(blockReason)
    if (columnId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(columnId)
    }
    parcel.writeString(title)
    parcel.writeString(columnTitle)
    if (added == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(added.size)
      for (el in added) {
        parcel.writeLong(el)
      }
    }
    if (removed == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(removed.size)
      for (el in removed) {
        parcel.writeLong(el)
      }
    }
    // keyboard is non-nullable, so only its size comes before the elements; an empty list writes
    // just 0.
    parcel.writeInt(keyboard.size)
    for (el in keyboard) {
      el.writeToParcel(parcel, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<MessageExtra> {
    override fun createFromParcel(parcel: Parcel): MessageExtra {
      // Reads mirror the write order, and one mismatch shifts every later value. A present value
      // of 0 stays distinct from null.
      val imagePosition = if (parcel.readInt() == 0) null else parcel.readInt()
      val assignees = if (parcel.readInt() == 0) null else {
        val assigneesSize = parcel.readInt()
        // Lists come back as ArrayList, sized from the count stored in the parcel.
        val assigneesArr = ArrayList<Long>(assigneesSize)
        for (i in 0 until assigneesSize) {
          assigneesArr.add(parcel.readLong())
        }
        assigneesArr
      }
      val removedAssignee = if (parcel.readInt() == 0) null else {
        val removedAssigneeSize = parcel.readInt()
        val removedAssigneeArr = ArrayList<Long>(removedAssigneeSize)
        for (i in 0 until removedAssigneeSize) {
          removedAssigneeArr.add(parcel.readLong())
        }
        removedAssigneeArr
      }
      val fromDate = if (parcel.readInt() == 0) null else parcel.readLong()
      val dueDate = if (parcel.readInt() == 0) null else parcel.readLong()
      val previousDueDate = if (parcel.readInt() == 0) null else parcel.readLong()
      val estimation = if (parcel.readInt() == 0) null else parcel.readLong()
      val status = if (parcel.readInt() == 0) null else TaskStatus.CREATOR.createFromParcel(parcel)
      val groupId = if (parcel.readInt() == 0) null else parcel.readLong()
      val blockReason = parcel.readString()
      val columnId = if (parcel.readInt() == 0) null else parcel.readLong()
      val title = parcel.readString()
      val columnTitle = parcel.readString()
      val added = if (parcel.readInt() == 0) null else {
        val addedSize = parcel.readInt()
        val addedArr = ArrayList<Long>(addedSize)
        for (i in 0 until addedSize) {
          addedArr.add(parcel.readLong())
        }
        addedArr
      }
      val removed = if (parcel.readInt() == 0) null else {
        val removedSize = parcel.readInt()
        val removedArr = ArrayList<Long>(removedSize)
        for (i in 0 until removedSize) {
          removedArr.add(parcel.readLong())
        }
        removedArr
      }
      val keyboardSize = parcel.readInt()
      val keyboard = ArrayList<BotKeyboard>(keyboardSize)
      for (i in 0 until keyboardSize) {
        // Each element is read by BotKeyboard.CREATOR in the same count and order as written.
        keyboard.add(parcelableCreator<BotKeyboard>().createFromParcel(parcel))
      }

      // Arguments are positional and must follow the constructor's declaration order.
      return MessageExtra(imagePosition, assignees, removedAssignee, fromDate, dueDate, previousDueDate,
        estimation, status, groupId, blockReason, columnId, title, columnTitle, added, removed, keyboard
      )
    }

    /**
     * Parcelable.Creator requires this to create arrays of this type.
     */
    override fun newArray(size: Int): Array<MessageExtra?> {
      return arrayOfNulls(size)
    }
  }
}
