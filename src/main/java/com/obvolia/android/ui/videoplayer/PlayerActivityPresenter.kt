/*
 * Toggles the player toolbar on debounced UI actions and owns the lifetime of the player
 * component. Visibility starts as shown, so the first action hides the toolbar.
 */
package com.obvolia.android.ui.videoplayer

import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.ui.common.presenter.RxPresenter
import interactor.UiInteractor
import app.logging.Logger
import moxy.InjectViewState
import io.reactivex.rxkotlin.subscribeBy
import scheduling.UiSchedulers
import java.util.concurrent.TimeUnit

@InjectViewState
class PlayerActivityPresenter(
        private val uiInteractor: UiInteractor
) : RxPresenter<PlayerActivityView>() {
    private var uiVisible = true

    override fun onDestroy() {
        // Releases the component created in PlayerActivity.createPresenter, so the next launch
        // builds a fresh one for its own source.
        ComponentManager.instance().releasePlayerComponent()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        // Taps closer than 200 ms apart collapse into one emission 200 ms after the last tap, so a
        // quick double tap toggles only once.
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
