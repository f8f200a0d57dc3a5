package app.profile

import com.obvolia.android.models.db.DepartmentModel
import com.obvolia.android.models.db.JobModel
import com.obvolia.android.models.db.UserModel
import io.reactivex.Completable as b_2
import io.reactivex.Observable as p_2
import io.reactivex.Single as w_2
import java.io.File

interface ProfileService {
    fun loadSupervisors(): w_2<*>
    fun loadDepartments(): w_2<*>
    fun loadJob(id: Long): w_2<*>
    fun updateSkills(skills: List<*>): w_2<*>
    fun getUserByEmail(email: String): w_2<*>
    fun updateUserEmail(id: Long?, email: String): w_2<*>
    fun updateDepartment(id: Long?, name: String): w_2<*>
    fun updateOrgProfile(id: Long, form: EditOrgProfileForm): b_2
    fun observeDepartment(id: Long): p_2<*>
    fun getJobByName(n: String): w_2<*>
    fun uploadAvatar(f: File): w_2<*>
    fun observeAvatar(avatarId: Long?): p_2<*>
    fun deleteJob(id: Long): w_2<*>
    fun getOrgProfile(): EditOrgProfileForm?

    fun createJob(id: Long?, name: String): w_2<*>
    fun deleteDepartment(id: Long): b_2
    fun createDepartment(id: Long?, name: String): w_2<*>
    fun saveProfile(form: EditProfileForm)
    fun getCurrentUser(): UserModel
    fun getProfile(): EditProfileForm
    fun saveProfileChanges(form: EditProfileForm): b_2
    fun saveOrgProfile(form: EditOrgProfileForm?)

    fun saveOrgProfileChanges(id: Long, form: EditOrgProfileForm): b_2

    /**
     * All fields are read-only, so a change means building a new form, for example with copy().
     * The element type of skills is not checked.
     */
    data class EditProfileForm(
            val bio: String,
            val avatarId: Long?,
            val firstName: String,
            val lastName: String,
            val email: String,
            val skills: List<*>
    )

    /**
     * Unlike EditProfileForm, every field here is mutable and nullable, so callers can change or
     * clear a single entry on the same instance.
     */
    data class EditOrgProfileForm(
            var department: DepartmentModel?,
            var job: JobModel?,
            var email: String?,
            var supervisor: UserModel?
    )
}
