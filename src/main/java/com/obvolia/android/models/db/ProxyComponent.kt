/*
 * Records a link from a card id to a component id, with a type string and a float position, under
 * Gson names that match snake_case keys. It is Parcelable by hand: writeToParcel and
 * Creator.createFromParcel handle the five fields in the same order, so the two must change
 * together.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ColumnName

data class ProxyComponent(
    var id: Long = 0L,
    @ColumnName("card_id") val cardId: Long = 0,
    @ColumnName("type") val type: String = "",
    @ColumnName("component_id") val componentId: Long = 0,
    @ColumnName("pos") val position: Float = 0f
) : Parcelable {

    companion object {

        const val TABLE_NAME = "proxy_component"

        @JvmField
        val CREATOR: Parcelable.Creator<ProxyComponent> = Creator()
    }

    class Creator : Parcelable.Creator<ProxyComponent> {
        override fun createFromParcel(parcel: Parcel) = ProxyComponent(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readFloat()
        )

        override fun newArray(size: Int): Array<ProxyComponent?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(cardId)
        // type is non-null here, which the !! in createFromParcel relies on when reading it back.
        parcel.writeString(type)
        parcel.writeLong(componentId)
        parcel.writeFloat(position)
    }

    override fun describeContents() = 0
}
