/*
 * Runs an organization-profile edit screen: on the first attach it loads the user's data via
 * deleteJob, stores it as the form kept by interactor, keeps a copy of that form in savedState,
 * and fills the view from it. On every attach the view is refilled from that shared form and its
 * field listeners are set up. bindEmail writes typed text into the same form object.
 * onCloseRequested compares that form with the copy to choose between leaving and asking for
 * confirmation. saveWithDelay sends the form through updateOrgProfile and returns to the profile
 * screen on success.
 */
package com.obvolia.android.ui.editprofile.presenter

import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.ui.OrganizationUiModel
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.editprofile.view.IProfileAdministrateView
import app.emoji.model.ErrorMessageHandler
import app.extensions.*
import com.obvolia.android.models.db.UserModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import app.injection4.ModelMapper
import moxy.InjectViewState
import app.navigation2.AppRouter
import net.obvolia.android.R
import app.profile.ProfileService
import timber.log.Timber

@InjectViewState
class ProfileAdministratePresenter(
        private val router: AppRouter,
        private val interactor: ProfileService,
        private val errorHandler: ErrorMessageHandler,
        private val organizationToUiModelMapper: ModelMapper) :
        RxPresenter<IProfileAdministrateView>() {
    companion object

    // Copy of the form as loaded, used to detect unsaved changes on close.
    private var savedState: ProfileService.EditOrgProfileForm? = null

    /**
     * Must be assigned before onFirstViewAttach, saveProfile or saveWithDelay run;
     * Delegates.notNull throws IllegalStateException if it is read while unset.
     */
    var userId: Long by Delegates.notNull()

    /**
     * Kept as a field so the WeakReference made in showError points at an object the presenter
     * holds strongly; a lambda created inline would have nothing else referencing it.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun showError(t: Throwable) {
        errorHandler.handleError(t, WeakReference(showToastCallback))
    }

    /**
     * Does nothing when interactor has no form yet; a missing department or job passes a null
     * title, and a null email becomes an empty string.
     */
    private fun fillFields() {
        interactor.getOrgProfile()?.let {
            viewState.setDepartment(it.department?.title)
            viewState.setJob(it.job?.title)
            viewState.setEmail(it.email ?: "")
            viewState.setSupervisor(it.supervisor)
        }
    }

    /**
     * Runs on every attach, so a recreated view shows the form's current values, including edits
     * made through bindEmail.
     */
    override fun attachView(view: IProfileAdministrateView?) {
        super.attachView(view)
        fillFields()
        viewState.initFieldListeners()
    }

    fun onCloseRequested() {
        // savedState is a copy() of the form, so this compares values, not identity. If loading
        // has not finished, savedState is null while a non-null form still shows the dialog.
        if (savedState == interactor.getOrgProfile()) {
            closeProfile()
        } else {
            viewState.showConfirmationDialog()
        }
    }

    fun openDepartment() {
        router.openScreen("PROFILE_EDIT_FRAGMENT_DEPARTMENT")
    }

    fun openJob() {
        router.openScreen("PROFILE_EDIT_FRAGMENT_JOB")
    }

    fun openSupervisor() {
        router.openScreen("PROFILE_EDIT_FRAGMENT_SUPERVISOR")
    }

    fun saveProfile() {
        // Progress and keyboard hiding start at subscription, doFinally hides the progress on
        // success or error, success closes the screen, and failures go to the toast.
        addPresenterDisposable(
                interactor.deleteDepartment(userId)
                        .doOnSubscribe {
                            viewState.showProgressDialog("TAG_PROFILE_ADMINISTRATE", R.string.profile_edit_progress)
                            viewState.hideKeyboard()
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { viewState.hideProgressDialog("TAG_PROFILE_ADMINISTRATE") }
                        .subscribe(
                                { closeProfile() },
                                { t -> showError(t) })
        )
    }

    fun bindEmail(emailObservable: Observable<CharSequence>) {
        addViewDisposable(emailObservable.subscribe(
                { interactor.getOrgProfile()?.let { t -> t.email = it.toString().emptyToNull() } },
                { Timber.e(it) }))
    }

    fun closeProfile() {
        viewState.hideKeyboard()
        router.backTo("PROFILE_FRAGMENT")
    }

    /**
     * Without a form there is nothing to send, so the screen closes with no request.
     */
    fun saveWithDelay() {
        val profile = interactor.getOrgProfile()
        if (profile == null) {
            closeProfile()
        } else {
            addPresenterDisposable(
                    interactor.updateOrgProfile(userId, profile).appendAfterDelay(400L)
                            .doOnSubscribe {
                                viewState.showProgressDialog("TAG_PROFILE_ADMINISTRATE", R.string.profile_edit_progress)
                                viewState.hideKeyboard()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally { viewState.hideProgressDialog("TAG_PROFILE_ADMINISTRATE") }
                            .subscribe(
                                    { closeProfile() },
                                    { t -> showError(t) })
            )
        }
    }

    /**
     * Runs once per presenter, so the load below happens once even if the view is attached again.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        addPresenterDisposable(
                interactor.observeDepartment(userId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            viewState.setUser(it as UserModel?)
                        }, {
                            Timber.e(it)
                        })
        )
        addPresenterDisposable(
                (interactor.deleteJob(userId) as io.reactivex.Single<com.obvolia.android.models.domain.UserWithOverrides>)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    // The stored form takes workEmail from the user's organization
                                    // overrides, or null when there are none.
                                    interactor.saveOrgProfile(
                                        ProfileService.EditOrgProfileForm(
                                                it.department,
                                                it.job,
                                                it.userOrganization.overrides?.workEmail,
                                                it.supervisor))
                                    // Taken right after saving, so later property edits on the
                                    // stored form do not change the snapshot.
                                    savedState = interactor.getOrgProfile()?.copy()
                                    it.organization?.let {t ->
                                        viewState.setOrganization(organizationToUiModelMapper.map(t) as OrganizationUiModel)
                                    }
                                    // Fills the fields again once the loaded form exists.
                                    fillFields()
                                }, {
                            Timber.e(it)
                        })
        )
    }
}
