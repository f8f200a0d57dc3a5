/*
 * On the first view attach, subscribes to the repository's shared profiles and sends each emitted
 * OrgInfo to the view through Moxy's viewState. Errors go to Logger.e, and the subscription is
 * registered so that it is disposed with the presenter.
 */
package com.obvolia.android.ui.userslimit

import com.obvolia.android.ui.common.presenter.RxPresenter
import app.logging.Logger
import app.ui.tabs.OrgInfo
import io.reactivex.Observable
import moxy.InjectViewState
import app.organization3.ProfileRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxkotlin.subscribeBy

@InjectViewState
class UserLimitScreenPresenter(private val organizationInteractor: ProfileRepository) : RxPresenter<UserLimitScreenView>() {

    override fun onFirstViewAttach() {
        (organizationInteractor.getSharedProfiles() as Observable<OrgInfo>)
                .observeOn(Schedulers.io())
                .subscribeBy(Logger::e) { viewState.setOrg(it) }
                .also(this::addPresenterDisposable)
    }
}
