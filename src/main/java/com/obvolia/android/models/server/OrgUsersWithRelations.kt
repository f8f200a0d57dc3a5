/*
 * Groups organization users with the departments, jobs and skills they reference, and each list is
 * empty by default; plus merges two such results.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.DepartmentModel
import com.obvolia.android.models.db.JobModel
import com.obvolia.android.models.db.SkillModel
import com.google.gson.annotations.SerializedName as ColumnName

data class OrgUsersWithRelations(
    @field:ColumnName("departments")
    val departments: List<DepartmentModel> = emptyList(),
    @field:ColumnName("jobs")
    val jobs: List<JobModel> = emptyList(),
    @field:ColumnName("skills")
    val skills: List<SkillModel> = emptyList(),
    @field:ColumnName("users")
    val users: List<UserModelServer> = emptyList(),
) {
    // Merges both results; departments, jobs and skills keep the first entry per id, users are simply appended.
    operator fun plus(composite: OrgUsersWithRelations): OrgUsersWithRelations {
        // For example, department ids [1, 2] plus [2, 3] give [1, 2, 3], keeping this object's
        // entry for id 2, while a user present in both results appears twice.
        return OrgUsersWithRelations(
            (departments + composite.departments).distinctBy { it.id },
            (jobs + composite.jobs).distinctBy { it.id },
            (skills + composite.skills).distinctBy { it.id },
            users + composite.users,
        )
    }

    /**
     * Ignores departments, jobs and skills: this is true whenever users is empty.
     */
    val isEmpty
        get() = users.isEmpty()
}
