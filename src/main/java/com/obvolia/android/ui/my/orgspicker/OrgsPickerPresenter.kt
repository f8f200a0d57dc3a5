/*
 * Loads recent profiles once, when the first view attaches, and pushes each emitted list to the
 * view on the main thread. Errors are only logged. The subscription is registered through
 * addPresenterDisposable. A create tap navigates by route key. An organization tap dismisses the
 * sheet and opens the main MY tab only when isFresh returns true.
 */
package com.obvolia.android.ui.my.orgspicker

import app.navigation2.AppRouter
import app.navigation2.ModalSheetController
import app.organization3.ProfileRepository
import app.ui.tabs.MainTab
import com.obvolia.android.ui.common.presenter.RxPresenter
import moxy.InjectViewState
import io.reactivex.Observable
import app.adapter.model.ListItem2
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

@InjectViewState
class OrgsPickerPresenter(
    private val router: AppRouter,
    private val bottomSheetRouter: ModalSheetController,
    private val organizationInteractor: ProfileRepository
) : RxPresenter<OrgsPickerView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        addPresenterDisposable(
            (organizationInteractor.getRecentProfiles() as Observable<List<ListItem2>>)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    viewState::showItems,
                    { error: Throwable -> Timber.e(error) }
                )
        )
    }

    fun onOrgCreateClick() {
        router.navigateTo("ORG_CREATE_ACTIVITY")
    }

    fun onOrgClick(orgId: Long) {
        // The sheet is dismissed before the check, so it closes whatever isFresh returns.
        bottomSheetRouter.dismissSheet()
        if (organizationInteractor.isFresh(orgId)) {
            router.openMain(MainTab.MY)
        }
    }
}
