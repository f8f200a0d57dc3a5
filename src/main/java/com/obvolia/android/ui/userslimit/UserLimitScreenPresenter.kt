package com.obvolia.android.ui.userslimit

import com.obvolia.android.ui.common.presenter.RxPresenter
import logging.Logger
import moxy.InjectViewState
import app.organization3.ProfileRepository
import rx.Schedulers
import rxutils.subscribeBy

@InjectViewState
class UserLimitScreenPresenter(private val organizationInteractor: ProfileRepository) : RxPresenter<UserLimitScreenView>() {

    /**
     * This runs once per presenter. Errors are only logged, and the subscription is disposed with
     * the presenter.
     */
    override fun onFirstViewAttach() {
        organizationInteractor.getSharedProfiles()
                .observeOn(Schedulers.io())
                .subscribeBy(Logger::e) { viewState.setOrg(it) }
                .also(this::addPresenterDisposable)
    }
}
