/*
 * Loads the chat list for VeltaVikFragment when the first view attaches, and handles back
 * navigation, chat taps and notification toggles. Chat updates arrive as a stream, so setItems can
 * be called many times.
 */
package com.obvolia.android.ui.veltavik

import app.chat.viewstate.ChatNavigationData
import app.chat.ChatsInteractor
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.extensions.delayEmission
import app.adapter.model.PlaceholderItem
import app.logging.Logger
import moxy.InjectViewState
import app.navigation2.AppRouter
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers

@InjectViewState
class VeltaVikPresenter(
    private val interactor: ChatsInteractor,
    private val router: AppRouter
) : RxPresenter<VeltaVikView>() {

    private fun loadChats() {
        // A single placeholder is shown on subscribe, before any data arrives; an error is only
        // logged, which leaves the placeholder in place.
        addPresenterDisposable(interactor.observeChats()
            .delayEmission(200L)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.setItems(listOf(PlaceholderItem())) }
            .subscribeBy(onNext = viewState::setItems, onError = Logger::e))
    }

    fun navigateBack() {
        router.exit()
    }

    fun onChatClick(chatId: Long) {
        // A chat id of 0 is ignored and opens nothing.
        if (chatId != 0L) {
            router.navigateTo("CHAT_ACTIVITY", ChatNavigationData(chatId))
        }
    }

    override fun onFirstViewAttach() {
        loadChats()
    }

    fun toggleNotification(chatId: Long) {
        // The result is not moved to the main thread and changes no view; failures are only
        // logged.
        val toggleDisposable = interactor.toggleCardNotification(chatId)
            .subscribeBy(onError = Logger::e)

        addPresenterDisposable(toggleDisposable)
    }
}
