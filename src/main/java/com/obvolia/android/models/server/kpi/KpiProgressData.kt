/*
 * Holds hidden and visible counts plus optional task and subtask integer lists, read by Gson and
 * flattened into a Parcel as plain ints. writeToParcel and createFromParcel must agree field for
 * field: the two counts, then for each list a presence flag, a size and the elements.
 */
package com.obvolia.android.models.server.kpi

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ColumnName

data class KpiProgressData(
    @ColumnName("hidden")
    val hidden: Int,
    @ColumnName("visible")
    val visible: Int,
    @ColumnName("tasks")
    val tasks: List<Int>? = null,
    @ColumnName("subtasks")
    val subtasks: List<Int>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hidden)
        dest.writeInt(visible)
        // A 0 flag stands for null, so an empty list (flag 1, size 0) comes back as an empty list,
        // not as null.
        if (tasks == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The size goes first so the reader knows how many ints to take; for example, [4, 9]
            // is written as 1, 2, 4, 9.
            dest.writeInt(tasks.size)
            for (task in tasks)
                dest.writeInt(task)
        }
        if (subtasks == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(subtasks.size)
            for (subtask in subtasks)
                dest.writeInt(subtask)
        }
    }

    companion object CREATOR : Parcelable.Creator<KpiProgressData> {
        override fun createFromParcel(parcel: Parcel): KpiProgressData {
            return KpiProgressData(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null
                else parcel.readInt().let { count ->
                    ArrayList<Int>(count).apply {
                        // Reads exactly count ints, which consumes the elements written after the
                        // size, so the next flag lines up.
                        for (i in 0 until count)
                            this.add(parcel.readInt())
                    }
                },
                if (parcel.readInt() == 0) null
                else parcel.readInt().let { count ->
                    ArrayList<Int>(count).apply {
                        for (i in 0 until count)
                            this.add(parcel.readInt())
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<KpiProgressData?> {
            return arrayOfNulls(size)
        }
    }
}
