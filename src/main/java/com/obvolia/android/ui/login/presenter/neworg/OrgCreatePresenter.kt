/*
 * Drives the onboarding screen that creates a new organization. It enables the submit button from
 * the name and email fields as they change, creates and syncs the organization, then moves on to
 * the questionnaire; it also uploads an avatar. Both network flows show a loading flag on the view
 * around their work and switch to the main thread before touching the view. Failures go through
 * forwardError to the error handler, together with a toast callback.
 */
package com.obvolia.android.ui.login.presenter.neworg

import android.util.Patterns
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.login.view.noorg.IOrgCreateView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import analytics.events.AnalyticsVisitor
import analytics.events.OnboardingEvent
import moxy.InjectViewState
import app.emoji.model.ErrorMessageHandler
import app.organization4.UserRepository
import app.navigation2.AppRouter
import app.di4.OrganizationApi
import app.logging.Logger
import java.io.File
import java.lang.ref.WeakReference

@InjectViewState
class OrgCreatePresenter(
        private val router: AppRouter,
        private val errorHandler: ErrorMessageHandler,
        private val interactor: UserRepository,
        private val syncInteractor: OrganizationApi,
        private val analyticsManager: AnalyticsVisitor
) : RxPresenter<IOrgCreateView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs only on the first view attach, so the screen-shown event is not sent again when the
        // view re-attaches.
        analyticsManager.visitPurchase(OnboardingEvent.OnboardingCreateNewCompanyScreenEvent())
    }

    fun bindFormValidation(orgNameObservable: Observable<CharSequence>, orgMailObservable: Observable<CharSequence>) {
        val formValid: Observable<Boolean> = Observables.combineLatest(orgNameObservable, orgMailObservable, { v1: CharSequence, v2: CharSequence ->
            return@combineLatest v1.isNotBlank() && v2.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(v2).matches()
        })

        // distinctUntilChanged keeps enableButton from being called again while validity stays the
        // same.
        val formValidSubscription = formValid.distinctUntilChanged()
                .subscribe(viewState::enableButton, Logger::e)
        // Registered through addViewDisposable, unlike the network calls below, which go through
        // addPresenterDisposable.
        addViewDisposable(formValidSubscription)
    }


    /**
     * Creates the org, syncs it, then opens the questionnaire; errors are logged and shown to the user.
     */
    fun createOrganization(title: String, mail: String) {

        // Id of the created organization, needed once the sync has completed
        var orgId: Long = 0
        // signIn yields the new organization's id, which the sync then uses. The id is also kept
        // in orgId because the Completable finishes without a value.
        interactor.signIn(title, mail)
                .flatMapCompletable {
                    orgId = it
                    return@flatMapCompletable syncInteractor.syncOrganization(it, true)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    viewState.showLoading(true)
                }
                .doOnTerminate {
                    // doOnTerminate sits after observeOn, so the loader is hidden on the main
                    // thread before onError or onComplete runs, whichever way the chain ends.
                    viewState.showLoading(false)
                }
                .subscribeBy(onError = {
                    Logger.e(it)
                    forwardError(it)
                }, onComplete = {
                    interactor.hasAccess(orgId)
                    analyticsManager.visitPurchase(OnboardingEvent.OnboardingCompanyCreateSuccessEvent())
                    openQuestionnaire()
                })
                .let(this::addPresenterDisposable)
    }

    private fun openQuestionnaire() {
        router.navigateTo("QUESTIONNAIRE_FRAGMENT")
    }

    fun goBack() = router.exit()

    override fun onDestroy() {
        ComponentManager.instance().releaseOrgCreateComponent()
        super.onDestroy()
    }

    fun uploadAvatar(avatar: File) {

        interactor.uploadAttachment(avatar)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    viewState.showAvatarLoading(true)
                }
                .doOnTerminate {
                    viewState.showAvatarLoading(false)
                }
                .subscribe({
                    // A missing url is passed to the view as an empty string.
                    viewState.setAvatar(it.url ?: "")

                }, {
                    forwardError(it)
                })
                .let(this::addPresenterDisposable)

    }

    /**
     * Held in a field so the lambda stays strongly reachable while the presenter lives, because
     * forwardError wraps it only in a WeakReference.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun forwardError(t: Throwable) {
        errorHandler.handleError(t, WeakReference(showToastCallback))
    }
}
