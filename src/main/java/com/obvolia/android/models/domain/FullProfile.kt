/*
 * Bundles a user, their per-organization override records and their skills, and answers
 * organization-specific lookups over those records. Methods that take an orgId pick the first
 * override whose userOrganization.orgId matches. The parameterless properties just read the first
 * override in the list, so list order decides their result. Missing data gives null, or
 * OrganizationStatus.NONE for status. The class writes itself to a Parcel by hand: the user, then
 * a count and each override, then a count and each skill, and CREATOR reads them back in that same
 * order.
 */
package com.obvolia.android.models.domain

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.db.SkillModel
import com.obvolia.android.models.db.UserModel

data class FullProfile(
    var userModel: UserModel,
    var userOverrides: List<UserWithOverrides>,
    var skillsModel: List<SkillModel>
): Parcelable {

    constructor() : this(UserModel(), emptyList(), emptyList())

    fun getDepartment(orgId: Long) = getOverrides(orgId)?.department?.title

    fun getJobTitle(orgId: Long) = getOverrides(orgId)?.job?.title

    fun getOrganizationStatus(orgId: Long) = getOverrides(orgId)?.userOrganization?.orgStatus ?: OrganizationStatus.NONE

    fun getWorkEmail(orgId: Long) = getOverrides(orgId)?.userOrganization?.overrides?.workEmail

    /**
     * The sequence stops at the first match, so if orgIds repeat, only the earliest entry is used.
     */
    private fun getOverrides(orgId: Long) = userOverrides.asSequence().firstOrNull { it.userOrganization.orgId == orgId }

    /**
     * Unlike getOverrides, this matches on the organization's own id rather than
     * userOrganization.orgId, and skips overrides that have no organization.
     */
    fun getOrganization(orgId: Long) : OrganizationModel? = userOverrides.asSequence().map { it.organization }.filter { it != null && it.id == orgId }.firstOrNull()

    val organizations get() = userOverrides.asSequence().map { it.organization }.filterNotNull().toList()

    /**
     * Reads the first override whatever its organization, and gives null when userOverrides is
     * empty.
     */
    val department: String?
        get() = userOverrides.firstOrNull()?.department?.title

    val jobTitle: String?
        get() = userOverrides.firstOrNull()?.job?.title

    val organizationStatus: OrganizationStatus
        get() = userOverrides.firstOrNull()?.userOrganization?.orgStatus ?: OrganizationStatus.NONE

    val workEmail: String?
        get() = userOverrides.firstOrNull()?.userOrganization?.overrides?.workEmail

    fun getSupervisor(orgId: Long) : UserModel? = getOverrides(orgId)?.supervisor

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        userModel.writeToParcel(parcel, flags)

        // The size prefix tells createFromParcel how many overrides to read. For example, two
        // overrides write 2 and then two records.
        parcel.writeInt(userOverrides.size)
        userOverrides.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(skillsModel.size)
        skillsModel.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullProfile> = object : Parcelable.Creator<FullProfile> {
            override fun createFromParcel(parcel: Parcel): FullProfile {
                val userModel = UserModel.CREATOR.createFromParcel(parcel)

                val numberOfOverrides = parcel.readInt()
                val overrides = mutableListOf<UserWithOverrides>()
                repeat(numberOfOverrides) {
                    overrides.add(parcelableCreator<UserWithOverrides>().createFromParcel(parcel))
                }

                val numberOfSkills = parcel.readInt()
                val skills = mutableListOf<SkillModel>()
                repeat(numberOfSkills) {
                    skills.add(parcelableCreator<SkillModel>().createFromParcel(parcel))
                }

                return FullProfile(userModel, overrides, skills)
            }

            override fun newArray(size: Int): Array<FullProfile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
