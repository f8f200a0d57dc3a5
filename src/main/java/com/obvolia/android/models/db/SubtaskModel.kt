/*
 * Holds one subtask as mutable properties, with Gson names for JSON mapping and Parcelable support
 * for passing it between Android components. writeToParcel and Creator.createFromParcel must stay
 * in step. The reader takes values in exactly the order the writer emits them, so adding, removing
 * or reordering a property needs the same change in both. Each nullable Long is written as an int
 * flag, followed by the value only when it is non-null. The reader checks that flag before it
 * reads a long.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable

import com.obvolia.android.models.common.IdHolder

import com.google.gson.annotations.SerializedName as c_2

class SubtaskModel(
        var id: Long = 0L,
        @c_2("card_id")
        var cardId: Long = 0L,
        @c_2("author_id")
        var authorId: Long = 0L,
        @c_2("status")
        var status: SubtaskStatus = SubtaskStatus.NEW,
        @c_2("title")
        var title: String = "",
        @c_2("description")
        var description: String? = null,
        @c_2("from_date")
        var fromDate: Long? = null,
        @c_2("due_date")
        var dueDate: Long? = null,
        @c_2("show_time")
        var showTime: Boolean = false,
        @c_2("time_estimate")
        var timeEstimate: Long? = null,
        @c_2("done_date")
        var doneDate: Long? = null,
        @c_2("assignee")
        var assignee: Long? = null,

        @c_2("created_at")
        var createdAt: Long? = null,
        @c_2("updated_at")
        var updatedAt: Long? = null
) : IdHolder<Long>, Parcelable {

    companion object {
        const val TABLE_NAME = "subtask"

        @JvmField
        val CREATOR: Parcelable.Creator<SubtaskModel> = Creator()
    }

    override val identificator: Long get() = id

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(cardId)
        parcel.writeLong(authorId)
        // The reader restores status with valueOf, so the written name must match a constant
        // exactly.
        parcel.writeString(status.name)
        parcel.writeString(title)
        parcel.writeString(description)
        // A set value writes flag 1 and then the long, so fromDate 5 writes 1 then 5; a null
        // writes flag 0 alone.
        fromDate?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }
        dueDate?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }
        // Stored as an int; the reader treats any nonzero value as true.
        parcel.writeInt(if (showTime) 1 else 0)
        timeEstimate?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }
        doneDate?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }
        assignee?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }
        createdAt?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }
        updatedAt?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }
    }

    class Creator : Parcelable.Creator<SubtaskModel> {
        /**
         * Reads in the same order that writeToParcel writes. The !! on status and title throw if
         * those strings come back null.
         */
        override fun createFromParcel(parcel: Parcel) = SubtaskModel(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                SubtaskStatus.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<SubtaskModel?>(size)
    }

}
