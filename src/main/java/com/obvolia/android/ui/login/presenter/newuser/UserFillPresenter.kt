/*
 * Presenter for filling in a new user's profile. It uploads or clears an avatar through the local
 * store, enables the submit button from the two name inputs, and submits the names before opening
 * the profile-ok screen. Async calls show loading while they run and pass errors to the error
 * handler with a toast callback.
 */
package com.obvolia.android.ui.login.presenter.newuser

import analytics.events.AnalyticsVisitor
import analytics.events.OnboardingEvent
import app.attachment5.LocalStore
import app.emoji.model.ErrorMessageHandler
import app.navigation2.AppRouter
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.login.view.newuser.IUserFillView
import io.reactivex.Observable
import moxy.InjectViewState
import java.io.File
import java.lang.ref.WeakReference

@InjectViewState
class UserFillPresenter(
    private val userFillInteractor: LocalStore,
    private val errorHandler: ErrorMessageHandler,
    private val router: AppRouter,
    private val analyticsManager : AnalyticsVisitor,
) : RxPresenter<IUserFillView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        analyticsManager.visitPurchase(OnboardingEvent.OnboardingProfileScreenEvent())
    }
    /**
     * The analytics event is sent before the upload starts, so it is recorded even if the upload
     * fails; on success the view gets the emitted item's url.
     */
    fun uploadAvatar(avatar: File) {
        analyticsManager.visitPurchase(OnboardingEvent.OnboardingAvatarAddEvent())
        addPresenterDisposable(userFillInteractor
                .observeFile(avatar)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.showAvatarLoading(true) }
                .doFinally { viewState.showAvatarLoading(false) }
                .subscribe({
                    viewState.setAvatar(it.url)
                }, ::handleError))
    }

    fun clearAvatar() {
        userFillInteractor.clear()
        viewState.setAvatar(null)
    }

    fun bindNameInputs(firstNameObservable: Observable<CharSequence>, lastNameObservable: Observable<CharSequence>) {
        // combineLatest emits only after both fields have emitted once, then again on every change
        // of either. distinctUntilChanged stops enableButton from being called again with the same
        // value, and errors are only logged.
        addViewDisposable(Observable.combineLatest(firstNameObservable, lastNameObservable, { firstName: CharSequence, lastName: CharSequence ->
            firstName.toString() to lastName.toString()
        })
                // whether the entered names allow the button to be enabled
                .map { userFillInteractor.exists(it.first, it.second) }
                .distinctUntilChanged()
                .subscribe(viewState::enableButton, timber.log.Timber.Forest::e))
    }

    fun navigateBack() {
        router.goBack()
    }

    /**
     * The success analytics event fires from doOnComplete, so it is skipped on error, while
     * doFinally hides the loading indicator in both cases.
     */
    fun submitProfile(firstname: String, lastname: String) {
        addPresenterDisposable(userFillInteractor.open(firstname, lastname)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.showLoading(true) }
                .doOnComplete { analyticsManager.visitPurchase(OnboardingEvent.OnboardingFirstnameLastnameInputSuccessEvent()) }
                .doFinally { viewState.showLoading(false) }
                .subscribe(io.reactivex.functions.Action {
                    viewState.hideKeyboard()
                    router.openScreen("LOGIN_PROFILE_OK_FRAGMENT")
                }, ::handleError))
    }

    fun pickAvatar() {
        analyticsManager.visitPurchase(OnboardingEvent.OnboardingAvatarScreenEvent())
        viewState.showPhotoDialog(userFillInteractor.isReady())
    }

    /**
     * Keeps the last bound showToast reference strongly reachable, because the handler only gets a
     * WeakReference to it; each error replaces the stored reference.
     */
    private var toastCallback: Any? = null

    private fun handleError(error: Throwable) {
        val showToast = viewState::showToast
        toastCallback = showToast
        errorHandler.handleError(error, WeakReference(showToast))
    }
}
