/*
 * A dashboard tab and its position, stored under the card_tab table name and passed between
 * Android components as a Parcelable.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import app.dashboard.DashboardTab

data class CardTabModel(
        var type: DashboardTab = DashboardTab.MY_PLAN,
        var order: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The tab is written by enum name, so the order of constants can change without breaking
        // parcels, but a renamed constant cannot be read back.
        parcel.writeString(type.name)
        parcel.writeInt(order)
    }

    companion object {
        const val TABLE_NAME = "card_tab"

        @JvmField
        val CREATOR: Parcelable.Creator<CardTabModel> = object : Parcelable.Creator<CardTabModel> {
            override fun createFromParcel(parcel: Parcel): CardTabModel {
                // Reads in the same order as writeToParcel; valueOf throws on an unknown name, and
                // the !! throws if the string was null.
                return CardTabModel(DashboardTab.valueOf(parcel.readString()!!), parcel.readInt())
            }

            override fun newArray(size: Int): Array<CardTabModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
