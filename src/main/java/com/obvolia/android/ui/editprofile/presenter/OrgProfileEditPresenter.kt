/*
 * Drives the organization-profile edit screen. On first attach it loads the user's job data,
 * stores it as an editable form in ProfileService, keeps a copy and shows the form in the view.
 * Email typing writes straight into the stored form. Job, department and supervisor are picked on
 * separate selection screens keyed by profileId, so setProfileId must run before the first attach.
 * Saving reports changed fields, submits the form, then clears it and closes the screen.
 */
package com.obvolia.android.ui.editprofile.presenter

import analytics.events.AnalyticsVisitor
import analytics.events.ProfileEvent
import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.ui.OrganizationUiModel
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.editprofile.view.IOrgProfileEditView
import io.reactivex.Observable
import app.emoji.model.ErrorMessageHandler
import app.extensions.appendAfterDelay
import app.extensions.emptyToNull
import java.lang.ref.WeakReference
import app.injection4.ModelMapper
import moxy.InjectViewState
import app.navigation2.AppRouter
import net.obvolia.android.R
import app.profile.ProfileService
import com.obvolia.android.models.domain.UserWithOverrides
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

@InjectViewState
class OrgProfileEditPresenter(
        private val router: AppRouter,
        private val interactor: ProfileService,
        private val errorHandler: ErrorMessageHandler,
        private val organizationToUiModelMapper: ModelMapper,
        private val analyticsManager: AnalyticsVisitor
) : RxPresenter<IOrgProfileEditView>() {

    companion object {
        private const val TAG_ORG_PROFILE_EDIT = "TAG_ORG_PROFILE_EDIT"
        private const val PROFILE_EDIT_FRAGMENT = "PROFILE_EDIT_FRAGMENT"
        private const val PROFILE_EDIT_FRAGMENT_JOB = "PROFILE_EDIT_FRAGMENT_JOB"
        private const val PROFILE_EDIT_FRAGMENT_SUPERVISOR = "PROFILE_EDIT_FRAGMENT_SUPERVISOR"
        private const val PROFILE_EDIT_FRAGMENT_DEPARTMENT = "PROFILE_EDIT_FRAGMENT_DEPARTMENT"
    }

    /**
     * Stays 0 until setProfileId runs. Loading, the selection screens and saving all read it.
     */
    private var profileId: Long = 0
    /**
     * Snapshot taken right after a successful load and null before that. It is compared with the
     * live form to detect edits.
     */
    private var originalForm: ProfileService.EditOrgProfileForm? = null

    /**
     * Kept in a field so the WeakReference given to the error handler points at an object the
     * presenter keeps alive.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun showError(t: Throwable) {
        errorHandler.handleError(t, WeakReference(showToastCallback))
    }

    // Reports an analytics event for every field that differs from the originally loaded form.
    private fun trackChanges() {
        // Fields are compared with equals. If loading never succeeded, originalForm is null, so
        // every non-null field in the live form counts as changed.
        if (interactor.getOrgProfile()?.job != originalForm?.job) {
            analyticsManager.visitEvent(ProfileEvent.ProfilePositionChangeEvent())
        }
        if (interactor.getOrgProfile()?.department != originalForm?.department) {
            analyticsManager.visitEvent(ProfileEvent.ProfileDepartmentChangeEvent())
        }
        if (interactor.getOrgProfile()?.email != originalForm?.email) {
            analyticsManager.visitEvent(ProfileEvent.ProfileWorkEmailChangeEvent())
        }
        if (interactor.getOrgProfile()?.supervisor != originalForm?.supervisor) {
            analyticsManager.visitEvent(ProfileEvent.ProfileSupervisorChangeEvent())
        }
    }

    private fun updateViews() {
        // Does nothing while no form is stored. A missing email is shown as an empty string, and
        // missing titles or names are passed as null.
        interactor.getOrgProfile()?.let { profile ->
            viewState.setDepartment(profile.department?.title)
            viewState.setJob(profile.job?.title)
            viewState.setEmail(profile.email ?: "")
            viewState.setSupervisor(profile.supervisor?.fullName)
        }
    }

    fun openJobSelection() {
        router.openSelection(PROFILE_EDIT_FRAGMENT_JOB, profileId)
    }

    fun openSupervisorSelection() {
        router.openSelection(PROFILE_EDIT_FRAGMENT_SUPERVISOR, profileId)
    }

    fun openDepartmentSelection() {
        router.openSelection(PROFILE_EDIT_FRAGMENT_DEPARTMENT, profileId)
    }

    fun bindEmail(emailObservable: Observable<CharSequence>) {
        val disposable = emailObservable.subscribe(
                { email ->
                    interactor.getOrgProfile()?.email = email.toString().emptyToNull() },
                { it -> Timber.e(it) }
        )
        addDetachDisposable(disposable)
    }

    fun exit() {
        // Clears the shared form so the next edit session starts from a fresh load instead of
        // leftover edits.
        interactor.saveOrgProfile(null)
        viewState.hideKeyboard()
        router.closeFragment(PROFILE_EDIT_FRAGMENT)
    }

    fun save() {
        // Runs before the request, so change events are sent even if saving then fails.
        trackChanges()
        // With no stored form there is nothing to submit, and the screen simply closes.
        interactor.getOrgProfile()?.let { form ->
            val disposable = interactor.saveOrgProfileChanges(
                    id = profileId,
                    form = form
                )
                .appendAfterDelay(400L)
                .doOnSubscribe {
                    // Runs on subscription, before the request starts. doFinally hides this dialog
                    // after both success and error.
                    viewState.showProgressDialog(
                        tag = TAG_ORG_PROFILE_EDIT,
                        message = R.string.profile_edit_progress
                    )
                    viewState.hideKeyboard() }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { viewState.hideProgressDialog(TAG_ORG_PROFILE_EDIT) }
                .subscribe({ exit() }, { showError(it) })
            addDisposable(disposable)
        }
            ?:
            exit()
    }

    fun setProfileId(id: Long) {
        profileId = id
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs once per presenter. Later reattaches only repaint from the stored form.
        val disposable = (interactor.loadJob(profileId) as Single<UserWithOverrides>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ overrides ->
                interactor.saveOrgProfile(
                    ProfileService.EditOrgProfileForm(
                        department = overrides.department,
                        job = overrides.job,
                        email = overrides.userOrganization.overrides?.workEmail,
                        supervisor = overrides.supervisor
                    )
                )
                // copy() separates the snapshot from the live form that bindEmail edits. Without
                // it, onBackPressed would always see the two as equal.
                originalForm = interactor.getOrgProfile()?.copy()
                overrides.organization?.let { organization ->
                    viewState.setOrganization(organizationToUiModelMapper.map(organization) as OrganizationUiModel)
                }
                updateViews()
            }, Timber::e)
        addDisposable(disposable)
    }

    override fun attachView(view: IOrgProfileEditView) {
        super.attachView(view)
        // Repaints on every attach, for example after returning from a selection screen, before
        // the field listeners are set up.
        updateViews()
        viewState.initFieldListeners()
    }

    fun onBackPressed() {
        // Equal forms, including both being null when nothing loaded, close the screen without
        // asking.
        if (originalForm == interactor.getOrgProfile()) {
            exit()
        } else {
            viewState.showConfirmationDialog()
        }
    }
}
