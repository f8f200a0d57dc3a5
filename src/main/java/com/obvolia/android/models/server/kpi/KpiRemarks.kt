/*
 * Holds hidden and visible counts and five optional KpiProgressData groups (new, no due date, no
 * estimation, overdue, review), mapped from JSON by Gson and passed as a Parcelable. The parcel
 * starts with the two counts, followed by one 0/1 presence flag per group. Each 1 is followed by
 * that group's own KpiProgressData encoding. createFromParcel rebuilds the groups purely by
 * position, so it and writeToParcel must list them in the same order.
 */
package com.obvolia.android.models.server.kpi

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ColumnName

data class KpiRemarks(
    @ColumnName("hidden")
    val hidden: Int,
    @ColumnName("visible")
    val visible: Int,
    @ColumnName("new")
    val new: KpiProgressData?,
    @ColumnName("no_duedate")
    val noDueDate: KpiProgressData?,
    @ColumnName("no_estimation")
    val noEstimation: KpiProgressData?,
    @ColumnName("overdue")
    val overdue: KpiProgressData?,
    @ColumnName("review")
    val review: KpiProgressData?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding or reordering a field here needs the same change in createFromParcel; otherwise later
     * reads would take a flag as a count or the reverse.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hidden)
        dest.writeInt(visible)
        if (new == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            new.writeToParcel(dest, flags)
        }
        if (noDueDate == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            noDueDate.writeToParcel(dest, flags)
        }
        if (noEstimation == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            noEstimation.writeToParcel(dest, flags)
        }
        if (overdue == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            overdue.writeToParcel(dest, flags)
        }
        if (review == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            review.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<KpiRemarks> {
        override fun createFromParcel(parcel: Parcel): KpiRemarks {
            // Arguments are evaluated left to right, which matches the write order. Each nested
            // createFromParcel consumes its whole block before the next flag is read.
            return KpiRemarks(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null
                else KpiProgressData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else KpiProgressData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else KpiProgressData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else KpiProgressData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else KpiProgressData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<KpiRemarks?> {
            return arrayOfNulls(size)
        }
    }
}
