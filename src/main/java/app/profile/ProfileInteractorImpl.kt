/*
 * Serves profile screens by passing each call to the attachment, app or organization repository
 * and adapting the streams that come back. In methods that take a nullable id, a null falls back
 * to the organization id in OrganizationStore, read when the method is called. The user edit form
 * and the position edit form live only in this instance: the getters return the stored reference
 * and the saves replace it. saveProfileChanges, updateOrgProfile and saveOrgProfileChanges send
 * the form they are passed to the repository.
 */
package app.profile

import app.attachments.AttachmentApi
import app.data.AppRepository
import app.organization5.OrganizationRepository
import app.settings.OrganizationStore
import com.obvolia.android.models.db.SkillModel
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.FullProfile
import com.obvolia.android.models.domain.ProgressWithModel
import com.obvolia.android.models.server.FileModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Observable
import java.io.File

class ProfileInteractorImpl(
    private val attachmentRepository: AttachmentApi,
    private val userRepository: AppRepository,
    private val organizationRepository: OrganizationRepository,
    private val organizationStore: OrganizationStore
) : ProfileService {

    /**
     * Starts with blank text, one null field and no skills, and stays that way until saveProfile
     * replaces it.
     */
    private var userForm = ProfileService.EditProfileForm("", null, "", "", "", listOf<Any>())
    /**
     * This form is nullable: saveOrgProfile(null) clears it, and getOrgProfile then returns null.
     */
    private var positionForm: ProfileService.EditOrgProfileForm? = ProfileService.EditOrgProfileForm(null, null, null, null)

    override fun uploadAvatar(file: File): Single<FileModel> {
        // Progress items without a model are dropped. firstOrError then takes the first remaining
        // item and ends the upload stream, or errors if the stream completes before such an item
        // arrives.
        return attachmentRepository
            .uploadFile(file, false, null)
            .filter { HasModelFilter(it as ProgressWithModel<*>) }
            .firstOrError()
            .map { ProgressModelMapper(it as ProgressWithModel<*>) }
    }

    override fun createJob(id: Long?, title: String): Single<*> {
        // A null id means the current organization, so createJob(null, t) sends
        // organizationStore.orgId with t.
        return userRepository.updateChannelName(id ?: organizationStore.orgId, title)
    }

    override fun updateUserEmail(id: Long?, email: String): Single<*> {
        return userRepository.renameChannel(id ?: organizationStore.orgId, email)
    }

    override fun loadDepartments(): Single<*> {
        // getCurrentUser() runs when this method is called, not on subscription. singleOrError
        // errors if the converted stream is empty or holds more than one item.
        return userRepository.findDialogById(getCurrentUser().id)
            .map { ActiveOrganizationsMapper(it as FullProfile) }
            .toObservable()
            .singleOrError()
    }

    override fun createDepartment(id: Long?, title: String): Single<*> {
        return userRepository.updateMessageText(id ?: organizationStore.orgId, title)
    }

    override fun updateDepartment(id: Long?, title: String): Single<*> {
        return userRepository.createDraft(id ?: organizationStore.orgId, title)
    }

    override fun observeAvatar(id: Long?): Observable<*> {
        return userRepository.observeUsers(id ?: organizationStore.orgId)
    }

    override fun deleteJob(id: Long): Single<*> {
        // Looks up the given id paired with the current organization id, under the same
        // single-item rule as loadDepartments.
        return userRepository.findByIds(id, organizationStore.orgId)
            .toObservable()
            .singleOrError()
    }

    override fun getUserByEmail(title: String): Single<*> {
        return userRepository.loadUserByToken(title)
    }

    override fun getJobByName(q: String): Single<*> {
        // Any error from the request becomes an empty list, so subscribers always receive a
        // success value.
        return userRepository
            .requestPasswordReset(q)
            .onErrorReturnItem(emptyList<Any>())
    }

    override fun deleteDepartment(id: Long): Completable {
        return organizationRepository.deleteDepartment(organizationStore.orgId, id)
    }

    override fun loadSupervisors(): Single<*> {
        return userRepository.fetchVersion()
    }

    override fun loadJob(id: Long): Single<*> {
        return userRepository.findByIds(getCurrentUser().id, id).toObservable().singleOrError()
    }

    override fun observeDepartment(id: Long): Observable<*> {
        // Observes a list holding one id and reduces each emission to its first user. An empty
        // emission makes FirstUserMapper throw, which ends the stream with an error.
        return userRepository.observeMembers(listOf(id))
            .map { FirstUserMapper(it as List<UserModel>) }
    }

    override fun getCurrentUser(): UserModel {
        return userRepository.getCurrentUser()
    }

    override fun getOrgProfile(): ProfileService.EditOrgProfileForm? {
        return positionForm
    }

    override fun saveOrgProfile(form: ProfileService.EditOrgProfileForm?) {
        positionForm = form
    }


    override fun getProfile(): ProfileService.EditProfileForm {
        return userForm
    }

    override fun saveProfile(form: ProfileService.EditProfileForm) {
        userForm = form
    }

    override fun updateSkills(ids: List<*>): Single<*> {
        return userRepository.saveAll(ids as List<*>)
    }

    override fun saveProfileChanges(form: ProfileService.EditProfileForm): Completable {
        // Every skill must be a SkillModel, because the ids are read through a cast when this
        // method runs. ignoreElement keeps only completion or error.
        return userRepository
            .updateProfile(
                form.avatarId,
                form.firstName,
                form.lastName,
                form.email,
                form.bio,
                form.skills.map { (it as SkillModel).id }
            ).ignoreElement()
    }

    override fun updateOrgProfile(id: Long, form: ProfileService.EditOrgProfileForm): Completable {
        // An unset department, job or supervisor is sent as a null id, after the organization id
        // and the given id.
        return userRepository.createMessage(
            organizationStore.orgId,
            id,
            form.department?.id,
            form.job?.id,
            form.supervisor?.id,
            form.email
        ).ignoreElement()
    }

    override fun saveOrgProfileChanges(id: Long, form: ProfileService.EditOrgProfileForm): Completable {
        // Sends the same fields as updateOrgProfile, but without the organization id.
        return userRepository.uploadAttachment(
            id,
            form.department?.id,
            form.job?.id,
            form.supervisor?.id,
            form.email
        ).ignoreElement()
    }
}
