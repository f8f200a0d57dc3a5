/*
 * Bundles lists of users, profile overrides, jobs, departments, skills and organizations into one
 * value. Each list defaults to empty when a caller leaves it out of the constructor.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.DepartmentModel
import com.obvolia.android.models.db.JobModel
import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.db.SkillModel
import com.obvolia.android.models.db.UserModel

data class CompositeProfile(
    val users: List<UserModel> = listOf(),
    val overrides: List<ProfileOverrides> = listOf(),
    val jobs: List<JobModel> = listOf(),
    val departments: List<DepartmentModel> = listOf(),
    val skills: List<SkillModel> = listOf(),
    val organizations: List<OrganizationModel> = listOf()
)
