/*
 * Declares the profile-editing contract: lookups and edits of supervisors, departments, jobs,
 * email, skills and avatar as RxJava streams, plus synchronous read and save of two form objects,
 * one for personal fields and one for organisation fields. Most streams are typed with a star
 * projection, so callers must cast their results.
 */
package app.profile

import com.obvolia.android.models.db.DepartmentModel
import com.obvolia.android.models.db.JobModel
import com.obvolia.android.models.db.UserModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File

interface ProfileService {
    fun loadSupervisors(): Single<*>
    fun loadDepartments(): Single<*>
    fun loadJob(id: Long): Single<*>
    fun updateSkills(skills: List<*>): Single<*>
    fun getUserByEmail(email: String): Single<*>
    fun updateUserEmail(id: Long?, email: String): Single<*>
    fun updateDepartment(id: Long?, name: String): Single<*>
    fun updateOrgProfile(id: Long, form: EditOrgProfileForm): Completable
    fun observeDepartment(id: Long): Observable<*>
    fun getJobByName(n: String): Single<*>
    fun uploadAvatar(f: File): Single<*>
    fun observeAvatar(avatarId: Long?): Observable<*>
    fun deleteJob(id: Long): Single<*>
    fun getOrgProfile(): EditOrgProfileForm?

    fun createJob(id: Long?, name: String): Single<*>
    fun deleteDepartment(id: Long): Completable
    fun createDepartment(id: Long?, name: String): Single<*>
    fun saveProfile(form: EditProfileForm)
    fun getCurrentUser(): UserModel
    fun getProfile(): EditProfileForm
    fun saveProfileChanges(form: EditProfileForm): Completable
    fun saveOrgProfile(form: EditOrgProfileForm?)

    fun saveOrgProfileChanges(id: Long, form: EditOrgProfileForm): Completable

    /**
     * Immutable, so a change means building a new instance, for example with copy().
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
     * Every field is a nullable var, so one instance can be filled in or cleared field by field
     * before it is passed to saveOrgProfile or updateOrgProfile.
     */
    data class EditOrgProfileForm(
            var department: DepartmentModel?,
            var job: JobModel?,
            var email: String?,
            var supervisor: UserModel?
    )
}
