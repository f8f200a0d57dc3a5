/*
 * Relays sync status from MainInteractor to the menu view. Each attachView opens a subscription
 * that emits on the main thread and is tracked through addDisposable. Errors are only logged, so
 * the view keeps its last status.
 */
package com.obvolia.android.ui.common

import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.ui.common.presenter.RxPresenter
import moxy.InjectViewState
import app.sync4.MainInteractor

@InjectViewState
class MainMenuPresenter(
    private val interactor: MainInteractor
) : RxPresenter<IMainMenuView>() {

    override fun attachView(view: IMainMenuView) {
        super.attachView(view)
        addDisposable(
            interactor.observeSyncStatus()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeBy({ timber.log.Timber.e(it) }) { viewState.updateSyncStatus(it) }
        )
    }


}
