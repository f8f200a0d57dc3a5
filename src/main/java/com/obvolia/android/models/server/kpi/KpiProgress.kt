/*
 * Carries completed and planned progress figures that Gson reads from JSON, and passes them
 * between Android components as a Parcelable. Either half may be absent, so writeToParcel puts a 0
 * or 1 flag before each one. createFromParcel reads the same flags in the same order and hands
 * each present half to KpiProgressData.
 */
package com.obvolia.android.models.server.kpi

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ColumnName

data class KpiProgress(
    @ColumnName("completed")
    val completed: KpiProgressData?,
    @ColumnName("planned")
    val planned: KpiProgressData?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is completed, then planned. A lone 0 means null, and a 1 is followed by that half's
     * nested data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (completed == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            completed.writeToParcel(dest, flags)
        }
        if (planned == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            planned.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<KpiProgress> {
        override fun createFromParcel(parcel: Parcel): KpiProgress {
            return KpiProgress(
                if (parcel.readInt() == 0) null
                else KpiProgressData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else KpiProgressData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<KpiProgress?> {
            return arrayOfNulls(size)
        }
    }
}
