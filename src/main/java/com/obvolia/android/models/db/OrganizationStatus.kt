/*
 * Lists the states an organization can be in, each tied to a string resource for display. Gson
 * maps the JSON values through the annotations; NONE has none, so it matches only its constant
 * name. Parcels carry the constant name and are read back with valueOf, so the writer and reader
 * must share the same names, and an unknown name makes valueOf throw IllegalArgumentException.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ColumnName
import net.obvolia.android.R

enum class OrganizationStatus(val res: Int) : Parcelable {

    @ColumnName("active")
    ACTIVE(R.string.organization_status_active),

    @ColumnName("deleted")
    DELETED(R.string.organization_status_deleted),

    @ColumnName("on_moderation")
    MODERATION(R.string.organization_status_moderation),

    /**
     * NONE reuses the deleted label, so both show the same text.
     */
    NONE(R.string.organization_status_deleted);

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrganizationStatus> = Creator()
    }

    class Creator : Parcelable.Creator<OrganizationStatus> {

        override fun createFromParcel(parcel: Parcel): OrganizationStatus {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OrganizationStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
