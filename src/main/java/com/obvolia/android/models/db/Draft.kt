/*
 * Holds a draft's text with a Long date and flattens both into an Android Parcel. CREATOR reads
 * text and then date, the order writeToParcel writes them in; swapping either side would misread
 * the parcel.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable

data class Draft(val text: String, val date: Long) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Draft> =
            object : Parcelable.Creator<Draft> {
                override fun createFromParcel(parcel: Parcel): Draft {
                    return Draft(parcel.readString()!!, parcel.readLong())
                }

                override fun newArray(size: Int): Array<Draft?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeLong(date)
    }
}
