/*
 * Sends the user's application details for an organization to the repository and then routes by
 * the session's organization statuses. A loading indicator is shown while the request runs. The
 * request's result decides only whether an error is reported: on failure or success the presenter
 * reads the session and navigates. Errors go to the error handler, which reports back through a
 * callback that calls the view state's showError.
 */
package com.obvolia.android.ui.login.presenter.neworg

import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.login.view.noorg.IOrgApplyFillView
import app.emoji.model.ErrorMessageHandler
import moxy.InjectViewState
import app.navigation2.AppRouter
import app.organization4.UserRepository
import java.lang.ref.WeakReference

@InjectViewState
class OrgApplyFillPresenter(
    private val router: AppRouter,
    private val interactor: UserRepository,
    private val errorHandler: ErrorMessageHandler
) :
    RxPresenter<IOrgApplyFillView>() {

    // Opens main if any organization is active, else the pending or welcome screen.
    private fun checkOrgAndRoute() {
        // Each emission of the session's organization list causes a fresh routing decision, not
        // just the first one.
        addPresenterDisposable(interactor.observeSession()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { orgs ->
                    if (orgs.none { it.status == OrganizationStatus.ACTIVE }) {
                        // Moderation is checked only when no organization is active, and the first
                        // matching organization is the one found.
                        val org = orgs.firstOrNull { it.status == OrganizationStatus.MODERATION }
                        if (org != null) {
                            timber.log.Timber.d("Apply fill presenter: Open Org pending screen")
                            router.openScreen("LOGIN_ORG_PENDING_FRAGMENT")
                        } else {
                            timber.log.Timber.d("Apply fill presenter: Open Org welcome screen")
                            router.openScreen("LOGIN_ORG_WELCOME_FRAGMENT")
                        }
                    } else {
                        timber.log.Timber.d("Apply fill presenter: Open Main screen")
                        router.openMain()
                    }
                },
                {
                    handleOperationFail(it)
                }
            ))
    }

    /**
     * Held in a field so that the WeakReference built from it stays reachable for as long as the
     * presenter lives; a lambda created inline would have no strong reference and could be
     * cleared.
     */
    private val showErrorCallback: (String) -> Unit = { viewState.showError(it) }

    private fun handleOperationFail(t: Throwable) {
        errorHandler.handleError(t, WeakReference(showErrorCallback))
    }

    fun applyToOrg(
        id: Long,
        job: String,
        department: String,
        email: String,
        showMyPhone: Boolean
    ) {
        addPresenterDisposable(interactor.createCard(id, job, department, email, showMyPhone)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe {
                viewState.showLoading(true)
            }
            .doAfterTerminate {
                // doAfterTerminate runs after both success and error, so the indicator is always
                // turned off.
                viewState.showLoading(false)
            }.subscribeBy(
            {
                // On failure the error is shown and routing still runs, so the screen is chosen
                // from the session's current state.
                handleOperationFail(it)
                checkOrgAndRoute()
            },
            {
                checkOrgAndRoute()
            }
        ))
    }

    fun goBack() {
        router.goBack()
    }
}
