/*
 * Presenter that, on the first view attach, subscribes to shared profiles and sends each emission
 * to the view as OrgInfo on the main thread, logging errors through Timber.
 */
package com.obvolia.android.ui.trial

import app.ui.tabs.OrgInfo
import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.ui.common.presenter.RxPresenter
import moxy.InjectViewState
import app.organization3.ProfileRepository

@InjectViewState
class TrialFullScreenPresenter(
    private val organizationInteractor: ProfileRepository
) : RxPresenter<TrialFullScreenView>() {

    override fun onFirstViewAttach() {
        addPresenterDisposable(
            organizationInteractor.getSharedProfiles().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeBy(timber.log.Timber.Forest::e) { viewState.setOrg(it as OrgInfo) }
        )
    }
}
