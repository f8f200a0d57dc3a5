/*
 * Bundles a UserOrganization with optional organization, job, department and supervisor records in
 * one Parcelable value; every field has a default, so it can be built with no arguments.
 */
package com.obvolia.android.models.domain

import android.os.Parcelable
import com.obvolia.android.models.db.DepartmentModel
import com.obvolia.android.models.db.JobModel
import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.db.UserOrganization
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserWithOverrides(
    var userOrganization: UserOrganization = UserOrganization(),
    var organization: OrganizationModel? = null,
    var job: JobModel? = null,
    var department: DepartmentModel? = null,
    var supervisor: UserModel? = null
): Parcelable {
}
