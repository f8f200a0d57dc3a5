/*
 * Drives the profile edit screen, keeping a working form in ProfileService and comparing it with a
 * snapshot taken when the screen opens. onFirstViewAttach seeds both the snapshot and the working
 * form from the current user, then loads skills and organizations. After that, field observables,
 * avatar uploads and the skills load each write the working form back through saveProfile. Back
 * navigation compares the form with the snapshot to decide whether to close or ask for
 * confirmation. saveProfile sends the form to the server and returns a result code to the previous
 * screen.
 */
package com.obvolia.android.ui.editprofile.presenter

import analytics.events.AnalyticsVisitor
import analytics.events.ProfileEvent
import android.Manifest
import app.auth.AuthService
import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.data.network.exceptions.BadRequestException
import com.obvolia.android.data.network.exceptions.RetrofitException
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.editprofile.view.IProfileEditView
import io.reactivex.Observable
import app.emoji.model.ErrorMessageHandler
import app.extensions.appendAfterDelay
import app.injection4.ModelMapper
import moxy.InjectViewState
import io.reactivex.android.schedulers.AndroidSchedulers
import com.obvolia.android.models.server.FileModel
import com.obvolia.android.models.db.SkillModel
import com.obvolia.android.models.ui.OrganizationUiModel
import app.navigation2.AppRouter
import net.obvolia.android.R
import app.profile.ProfileService
import java.io.File
import java.lang.ref.WeakReference

@InjectViewState
class ProfileEditPresenter(
    private val router: AppRouter,
    private val interactor: ProfileService,
    private val errorHandler: ErrorMessageHandler,
    private val authInteractor: AuthService,
    private val organizationToUiModelMapper: ModelMapper,
    private val analyticsManager: AnalyticsVisitor
) : RxPresenter<IProfileEditView>() {

    /**
     * Holds the avatar shown on screen: a url when it comes from the current user, or a local file
     * once an upload succeeds.
     */
    data class AvatarModel(
        val url: String? = null,
        val file: File? = null
    )

    /**
     * Reset on upload, and read by updateViewState on every attach, so a recreated view shows the
     * latest avatar.
     */
    private var avatarModel: AvatarModel? = null
    /**
     * Snapshot of the form that counts as unedited; onBackPressed and trackChangedFields compare
     * the working form against it.
     */
    private var originalInfo: ProfileService.EditProfileForm? = null

    private val permissions = arrayOf(
        Manifest.permission.CAMERA
    )

    /**
     * Each attach redraws from the working form and re-creates the field listeners, which are
     * view-scoped disposables.
     */
    override fun attachView(view: IProfileEditView?) {
        super.attachView(view)
        updateViewState()
    }

    /**
     * On success the uploaded file's id goes into the working form, so the form no longer equals
     * the snapshot, whose avatarId is null. Back press then asks for confirmation.
     */
    fun uploadAvatar(avatar: File) {
        analyticsManager.visitScreenView(ProfileEvent.ProfileAvatarChangeEvent())
        val subscription = interactor
            .uploadAvatar(avatar)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showAvatarLoading(true) }
            .doFinally { viewState.showAvatarLoading(false) }
            .subscribe({
                // Casts the upload result to FileModel to read the server-side id.
                interactor.saveProfile(interactor.getProfile().copy(avatarId = (it as FileModel).id))
                avatarModel = AvatarModel(file = avatar)
                updateViewState()
            }, {
                handleOperationFail(it)
            })

        addPresenterDisposable(subscription)
    }

    fun onBackPressed() {
        // Compares with == on the whole form, so a field typed and then restored to its original
        // text counts as unchanged.
        if (originalInfo == interactor.getProfile()) closeEditor() else viewState.showConfirmationDialog()
    }

    fun logout() {
        analyticsManager.visitScreenView(ProfileEvent.ProfileLogoutEvent())
        val subscription = authInteractor.logout()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgressDialog(TAG_LOGOUT, R.string.main_logout_progress) }
            .doFinally { viewState.hideProgressDialog(TAG_LOGOUT) }
            .subscribe(
                { viewState.logout() },
                { handleOperationFail(it) })

        addPresenterDisposable(subscription)
    }

    fun deleteAccount() {
        val subscription = interactor
            .loadSupervisors()
            // The account is gone at the server: the session ends here too, as log-out ends it, so Login stays.
            .doOnSuccess { authInteractor.endLocalSession() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.logout()
            }, {
                // A 409 conflict gets its own message; every other failure goes to the shared
                // error handler.
                if (it is RetrofitException && it.code == 409) {
                    viewState.showSubscriptionError()
                } else handleOperationFail(it)
            })

        addPresenterDisposable(subscription)
    }

    fun openOrganizationEditor(organizationId: Long) {
        router.navigateToWithData(SCREEN_PROFILE_ORGANIZATION_EDIT, organizationId)
    }

    fun openSkillsEditor() {
        router.navigateTo(SCREEN_PROFILE_SKILLS)
    }

    /**
     * Rebuilds the working form each time any field changes, starting from the current profile so
     * avatarId and skills are kept. combineLatest emits only after all four observables have
     * emitted once. Each value is trimmed first, so "  Ann " is stored as "Ann".
     */
    fun bindFieldObservables(
        firstNameObservable: Observable<CharSequence>,
        lastNameObservable: Observable<CharSequence>,
        bioObservable: Observable<CharSequence>,
        emailObservable: Observable<CharSequence>
    ) {
        val firstNameSubscription = firstNameObservable.map { it.toString().trim() }
        val lastNameSubscription = lastNameObservable.map { it.toString().trim() }
        val aboutSubscription = bioObservable.map { it.toString().trim() }
        val emailSubscription = emailObservable.map { it.toString().trim() }
        val allFieldsSubscription = Observable.combineLatest(
            firstNameSubscription,
            lastNameSubscription,
            aboutSubscription,
            emailSubscription
        ) { fistName: String, lastName: String, bio: String, email: String ->
            interactor.getProfile().copy(
                bio = bio,
                avatarId = interactor.getProfile().avatarId,
                firstName = fistName,
                lastName = lastName,
                email = email
            )
        }
            .subscribe({ interactor.saveProfile(it) }, { handleOperationFail(it) })
        // Tied to the view's lifetime, so the subscription ends with the view and is re-created
        // when the view is bound again.
        addViewDisposable(allFieldsSubscription)
    }

    fun closeEditor() {
        viewState.hideKeyboard()
        router.exit()
    }

    /**
     * Runs once per presenter. The snapshot is set before the working form is saved so that both
     * start out with equal values.
     */
    override fun onFirstViewAttach() {
        val user = interactor.getCurrentUser()
        // Only the cropped url is kept; file stays null until an upload.
        avatarModel = AvatarModel(user.avatar?.cropped)

        viewState.setStaticUserInfo(user.username, user.phone, user.showMyPhone)

        // avatarId starts null, so an unchanged avatar sends no id.
        val profileForm = ProfileService.EditProfileForm(
            bio = user.bio.orEmpty(),
            avatarId = null,
            firstName = user.firstName.orEmpty(),
            lastName = user.lastName.orEmpty(),
            email = user.email.orEmpty(),
            skills = emptyList<SkillModel>()
        )
        originalInfo = profileForm
        updateViewState()

        interactor.saveProfile(profileForm)

        // The snapshot is set again here after skills load, so loaded skills are not counted as an
        // edit on back press or in analytics.
        val skillsLoadSubscription = interactor.updateSkills(user.skills)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val profileWithSkills = interactor.getProfile().copy(skills = it as List<*>)
                interactor.saveProfile(profileWithSkills)
                originalInfo = profileWithSkills
                viewState.setUserSkills(it as List<SkillModel>)

            }, { handleOperationFail(it) })
        addPresenterDisposable(skillsLoadSubscription)

        val organizationsLoadSubscription = interactor
            .loadDepartments()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.setOrganizations(organizationToUiModelMapper.mapList(it as List<Any?>) as List<OrganizationUiModel>)
            }, { handleOperationFail(it) })
        addPresenterDisposable(organizationsLoadSubscription)
    }

    /**
     * An error from the permission request is handled like a denial: the permission dialog opens.
     */
    fun requestCameraPermission(rxPermissions: com.tbruyelle.rxpermissions2.RxPermissions) {
        addViewDisposable(
            rxPermissions.request(*permissions)
                .subscribeBy(onError = { viewState.openCameraPermissionDialog() }, onNext = { granted: Boolean ->
                    if (!granted) viewState.openCameraPermissionDialog()
                    else viewState.openCameraActivity()
                })
        )
    }

    /**
     * Analytics are recorded before the request, so they fire even when the save later fails.
     */
    fun saveProfile() {
        trackChangedFields()
        // appendAfterDelay keeps the progress dialog up for DELAY_MILLIS, 400 ms, after the save,
        // so the dialog does not just flash on a fast response.
        val subscription = interactor.saveProfileChanges(interactor.getProfile())
            .appendAfterDelay(DELAY_MILLIS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                viewState.hideEmailError()
                viewState.showProgressDialog(TAG_PROFILE_EDIT, R.string.profile_edit_progress)
                viewState.hideKeyboard()
            }
            .doFinally {
                viewState.hideProgressDialog(TAG_PROFILE_EDIT)
            }
            .subscribe({
                router.exitWithResult(PROFILE_EDIT_FRAGMENT, null)
            }, {
                // A uniqueness failure on the email field is shown inline under the email; other
                // errors go to the handler.
                if (it is BadRequestException && it.error?.field == "email" && it.fieldValidationCode == "unique_violation") {
                    viewState.showEmailError(R.string.profile_edit_email_error)
                } else handleOperationFail(it)
            })
        addPresenterDisposable(subscription)
    }

    /**
     * Sends one event for each of five fields that differs from the snapshot. For example, changed
     * first name and bio give two events.
     */
    private fun trackChangedFields() {
        if (interactor.getProfile().firstName != originalInfo?.firstName) {
            analyticsManager.visitScreenView(ProfileEvent.ProfileFirstNameChangeEvent())
        }
        if (interactor.getProfile().lastName != originalInfo?.lastName) {
            analyticsManager.visitScreenView(ProfileEvent.ProfileLastNameChangeEvent())
        }
        if (interactor.getProfile().email != originalInfo?.email) {
            analyticsManager.visitScreenView(ProfileEvent.ProfileEmailChangeEvent())
        }
        if (interactor.getProfile().skills != originalInfo?.skills) {
            analyticsManager.visitScreenView(ProfileEvent.ProfileSkillsChangeEvent())
        }
        if (interactor.getProfile().bio != originalInfo?.bio) {
            analyticsManager.visitScreenView(ProfileEvent.ProfileBioChangeEvent())
        }
    }

    private fun updateViewState() {
        with(interactor.getProfile()) {
            viewState.setUpdatedUserInfo(firstName, lastName, email, bio, avatarModel)
            // Unchecked cast; skills come from the working form.
            viewState.setUserSkills(skills as List<SkillModel>)
            viewState.initFieldListeners()
        }
    }

    /**
     * Kept as a field so it stays reachable while the presenter lives. Otherwise the handler's
     * WeakReference could lose it before the error is shown.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun handleOperationFail(it: Throwable) {
        errorHandler.handleError(
            it,
            WeakReference(showToastCallback)
        )
    }

    companion object {
        /**
         * These tags match each show call to its hide call, so the same dialog is dismissed.
         */
        private const val TAG_PROFILE_EDIT = "TAG_PROFILE_EDIT"
        private const val TAG_LOGOUT = "logout"
        private const val DELAY_MILLIS = 400L
        private const val SCREEN_PROFILE_ORGANIZATION_EDIT = "PROFILE_ORG_EDIT_FRAGMENT"
        private const val SCREEN_PROFILE_SKILLS = "PROFILE_EDIT_FRAGMENT_SKILLS"

        // Result code passed back to the previous screen after a successful save
        private const val PROFILE_EDIT_FRAGMENT = 42353
    }
}
