/*
 * Turns touch events into controller visibility toggles and asks the view to release the player
 * when the presenter is destroyed. It starts with the controls shown, so the first debounced touch
 * hides them.
 */
package com.obvolia.android.ui.videoplayer

import com.obvolia.android.ui.common.presenter.RxPresenter
import interactor.UiInteractor
import app.logging.Logger
import moxy.InjectViewState
import io.reactivex.rxkotlin.subscribeBy
import scheduling.UiSchedulers
import java.util.concurrent.TimeUnit

@InjectViewState
class PlayerPresenter(
        private val uiInteractor: UiInteractor
) : RxPresenter<PlayerView>() {
    private var uiVisible = true

    fun emitTouchEvent() {
        // Feeds uiActions, which onFirstViewAttach debounces and turns into a toggle.
        uiInteractor.uiActions().accept(Unit)
    }

    override fun onDestroy() {
        // The one-execution strategy keeps this release from being replayed to any view attached
        // later.
        viewState.releasePlayer()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        val observable = uiInteractor.uiActions()
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(UiSchedulers.main())
        // Each UI action flips the visibility of the controls
        addPresenterDisposable(
                observable.subscribeBy(onError = Logger::e, onNext = {
                    uiVisible = !uiVisible
                    viewState.toggleUi(uiVisible)
                })
        )
    }
}
