/*
 * Records that a user belongs to an organization, together with that membership's status and
 * optional overrides. Unlike UserModel, equality and hashing cover all five fields. Parcel support
 * writes id, userId, orgId, the status and an overrides presence flag in that order, and CREATOR
 * reads them back in the same order.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.obvolia.android.models.server.Overrides
import com.google.gson.annotations.SerializedName as ColumnName

/**
 * Every property has a default (zeros, OrganizationStatus.NONE, null overrides), so the class can
 * be built with no arguments.
 */
data class UserOrganization(
    var id: Long = 0,
    @ColumnName("user_id") var userId: Long = 0,
    @ColumnName("org_id") var orgId: Long = 0,
    @ColumnName("org_status") var orgStatus: OrganizationStatus = OrganizationStatus.NONE,
    var overrides: Overrides? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserOrganization) return false

        if (id != other.id) return false
        if (userId != other.userId) return false
        if (orgId != other.orgId) return false
        if (orgStatus != other.orgStatus) return false
        // overrides is compared with its own equals, and two null values count as equal.
        if (overrides != other.overrides) return false

        return true
    }

    /**
     * Each field that equals compares is folded in with the factor 31, and null overrides adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + orgId.hashCode()
        result = 31 * result + orgStatus.hashCode()
        result = 31 * result + (overrides?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserOrganization(id=$id, userId=$userId, orgId=$orgId, orgStatus=$orgStatus, overrides=$overrides)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(userId)
        parcel.writeLong(orgId)
        // The status writes itself and is read back by OrganizationStatus.CREATOR, so both sides
        // must agree on its encoding.
        orgStatus.writeToParcel(parcel, flags)
        // A 0/1 int marks whether overrides data follows.
        if (overrides == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            overrides!!.writeToParcel(parcel, flags)
        }
    }

    companion object {
        const val TABLE_NAME = "user_organization"

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserOrganization> {
            override fun createFromParcel(parcel: Parcel): UserOrganization {
                // The argument order mirrors writeToParcel, and overrides is read with the
                // kotlinx.parcelize creator only when the presence flag is non-zero.
                return UserOrganization(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    OrganizationStatus.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Overrides>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<UserOrganization?> {
                return arrayOfNulls(size)
            }

        }
    }
}
