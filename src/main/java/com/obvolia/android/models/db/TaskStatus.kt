package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Status of a task card. Stored by ordinal (TaskStatusConverter) and parcelled by name.
 */
enum class TaskStatus : Parcelable {
    @SerializedName("new")
    NEW,

    @SerializedName("todo")
    TODO,

    @SerializedName("in_progress")
    IN_PROGRESS,

    @SerializedName("done")
    DONE,

    @SerializedName("accepted")
    ACCEPTED;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TaskStatus> {
        override fun createFromParcel(parcel: Parcel): TaskStatus = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<TaskStatus?> = arrayOfNulls(size)
    }
}
