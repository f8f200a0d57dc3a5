/*
 * Backs the waiting screen for an organization that is not yet active. On first attach it shows
 * the pending organization's details and watches the profile list. When an emitted list holds an
 * ACTIVE profile, it stores that profile's id and the ACTIVE status in the organization store and
 * opens the main screen. Errors in either stream are only logged.
 */
package com.obvolia.android.ui.login.presenter.neworg

import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.login.view.noorg.IOrgPendingView
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.tabs.OrgInfo
import app.settings.OrganizationStore
import moxy.InjectViewState
import app.organization3.ProfileRepository
import app.navigation2.AppRouter
import app.logging.Logger

@InjectViewState
class OrgPendingPresenter(private val interactor: ProfileRepository,
                          private val router: AppRouter,
                          private val organizationStore: OrganizationStore) : RxPresenter<IOrgPendingView>() {

    override fun onFirstViewAttach() {
        interactor.pendingOrganization
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = Logger::e, onSuccess = {
                    viewState.fillOrgInfo(OrgInfo(it.id, it.avatar, it.title, it.creator))
                })
                .let(this::addPresenterDisposable)

        // Subscribed with onNext, so every new profile list is checked, not just the first.
        interactor.profiles
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = Logger::e, onNext = {
                    val org = it.firstOrNull {
                        it.status == OrganizationStatus.ACTIVE
                    }
                    if (org != null) {
                        // Repeats the search that produced org on the same list, so it picks the
                        // same profile. The id is stored before the status, and both are stored
                        // before navigating.
                        organizationStore.setOrgId(requireNotNull(it.firstOrNull { it.status == OrganizationStatus.ACTIVE }).id)
                        organizationStore.setStatus(OrganizationStatus.ACTIVE)
                        Logger.i("Org pending presenter: Open Main screen")
                        router.openMain()
                    }
                })
                .let(this::addPresenterDisposable)

    }

    fun goBack() = router.goBack()
}
