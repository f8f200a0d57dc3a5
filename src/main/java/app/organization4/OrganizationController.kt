/*
 * Implements UserRepository on top of the organization, attachment and app repositories and the
 * settings stores. selectedOrgId links two calls: uploadAttachment fills it with the uploaded
 * file's id, and signIn sends it as avatarId. The upload must therefore succeed before signIn, or
 * avatarId is null.
 */
package app.organization4

import app.attachments.AttachmentRepository
import app.data.AppRepository
import app.organization5.OrganizationRepository
import app.settings.AppSettings
import app.settings.OrganizationStore
import app.di4.OrganizationApi
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.FileModel
import com.obvolia.android.models.server.NewOrgStatusResponse
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import timber.log.Timber

class OrganizationController(
  private val organizationStore: OrganizationStore,
  private val settingsStore: AppSettings,
  private val organizationRepository: OrganizationRepository,
  private val attachmentRepository: AttachmentRepository,
  private val userRepository: AppRepository,
  private val orgSyncInteractor: OrganizationApi,
) : UserRepository {
  // Id of the most recently uploaded file, passed along on sign-in
  private var selectedOrgId: Long? = null

  override fun getCurrentUser(): UserModel {
    return userRepository.getCurrentUser()
  }

  /**
   * Takes the first upload result that carries a model. If the upload stream ends without one, the
   * Single fails with NoSuchElementException.
   */
  override fun uploadAttachment(file: File): Single<FileModel?> {
    return attachmentRepository.uploadFile(file, false, null)
      .filter { it.model != null }
      .firstOrError()
      .doOnSuccess { selectedOrgId = it.model?.id }
      .map { it.model }
  }

  override fun loadBoard(boardId: Long) = organizationRepository.loadBoard(boardId)

  // Selects the organization and marks it active; returns whether the selection changed
  override fun hasAccess(orgId: Long): Boolean {
    // The comparison runs before the write below. With 5 stored, hasAccess(7) returns true and a
    // second hasAccess(7) returns false, but status is set to ACTIVE both times.
    val hasChanges = organizationStore.orgId != orgId
    organizationStore.orgId = orgId
    organizationStore.status = OrganizationStatus.ACTIVE
    return hasChanges
  }

  /**
   * distinctUntilChanged drops any emission equal to the one before it.
   */
  override fun observeSession() = organizationRepository.observeOrganizations()
    .distinctUntilChanged()

  override fun createCard(
    orgId: Long,
    job: String,
    department: String,
    email: String,
    isInvited: Boolean,
  ): Completable {
    return organizationRepository.applyToOrganization(
      orgId = orgId,
      title = job,
      department = department,
      email = email,
      isInvited = isInvited,
    ).flatMapCompletable { status: NewOrgStatusResponse ->
      Timber.d("New org status after apply: ${status.newOrgStatus}")
      // Passes true only when the returned status is ACTIVE. Note that job is sent to the
      // repository as title.
      orgSyncInteractor.syncOrganization(
        orgId,
        status.newOrgStatus == OrganizationStatus.ACTIVE,
      )
    }
  }

  /**
   * selectedOrgId is read when signIn is called, not when the result is subscribed to. The sound
   * setting is turned off on each subscription.
   */
  override fun signIn(title: String, mail: String) =
    organizationRepository.signIn(title = title, null, mail = mail, avatarId = selectedOrgId)
      .doOnSubscribe { settingsStore.setSoundEnabled(false) }
}
