/*
 * Decides where the user goes after login, based on the organization's status. When the view first
 * attaches, the presenter subscribes to the sync stream and then to the first active-organization
 * status. Each status it receives is saved to OrganizationStore before routing. Routing opens the
 * main screen for ACTIVE and the welcome screen for any other status.
 */
package com.obvolia.android.ui.login.presenter

import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.login.view.ILoginSuccessView
import app.logging.Logger
import moxy.InjectViewState
import app.navigation2.AppRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import app.settings.OrganizationStore
import app.sync4.SyncInteractor

@InjectViewState
class LoginSuccessPresenter(
    private val router: AppRouter,
    private val syncInteractor: SyncInteractor,
    private val organizationStore: OrganizationStore
) : RxPresenter<ILoginSuccessView>() {

    private fun checkStatus(status: OrganizationStatus) {
        // Stored first because navigateByStatus reads the status back from the store, not from
        // this argument.
        organizationStore.status = status

        navigateByStatus()
    }

    fun navigateByStatus() {
        when (organizationStore.status) {
            OrganizationStatus.ACTIVE -> router.openMain()
            else -> router.openWelcome()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // startWith concatenates, so the active-organization stream is subscribed only after the
        // sync stream completes. firstOrError fails if that stream completes with no value. Any
        // error from either stream is only logged, and no navigation happens.
        val disposable = syncInteractor.observeActiveOrganization().firstOrError()
            .toObservable()
            .startWith(syncInteractor.sync().toObservable())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { checkStatus(it) },
                { Logger.instance.e(it) }
            )

        addPresenterDisposable(disposable)
    }

    fun onPause() {
    }
}
