package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import com.google.gson.annotations.SerializedName
import net.obvolia.android.R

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

    /**
     * Background of the card's status plank: orange while the task waits on someone, blue while it
     * is worked on, green once accepted.
     */
    @get:ColorRes
    val colorRes: Int
        get() = when (this) {
            NEW, TODO, DONE -> R.color.appOrange
            IN_PROGRESS -> R.color.appBlue
            ACCEPTED -> R.color.appGreen
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TaskStatus> {
        override fun createFromParcel(parcel: Parcel): TaskStatus = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<TaskStatus?> = arrayOfNulls(size)
    }
}
