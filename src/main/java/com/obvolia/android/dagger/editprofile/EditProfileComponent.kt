/*
 * Declares the profile-editing component under EditProfileScope. It has seven inject overloads,
 * covering the profile, administration, department, supervisor, job, skills and organization
 * profile edit fragments.
 */
package com.obvolia.android.dagger.editprofile

import com.obvolia.android.dagger.EditProfileScope
import com.obvolia.android.ui.editprofile.view.DepartmentEditFragment
import com.obvolia.android.ui.editprofile.view.JobEditFragment
import com.obvolia.android.ui.editprofile.view.OrgProfileEditFragment
import com.obvolia.android.ui.editprofile.view.ProfileAdministrateFragment
import com.obvolia.android.ui.editprofile.view.ProfileEditFragment
import com.obvolia.android.ui.editprofile.view.SkillsEditFragment
import com.obvolia.android.ui.editprofile.view.SupervisorEditFragment

/**
 * Each overload differs only in its parameter type, so Kotlin selects one from the argument's
 * static type at the call site.
 */
@EditProfileScope
interface EditProfileComponent {

    fun inject(fragment: ProfileEditFragment)
    fun inject(fragment: ProfileAdministrateFragment)
    fun inject(fragment: DepartmentEditFragment)
    fun inject(fragment: SupervisorEditFragment)
    fun inject(fragment: JobEditFragment)
    fun inject(fragment: SkillsEditFragment)
    fun inject(fragment: OrgProfileEditFragment)
}
