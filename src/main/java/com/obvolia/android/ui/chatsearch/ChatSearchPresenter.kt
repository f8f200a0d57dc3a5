/*
 * Two interactor streams are held for the presenter's lifetime, and one of them pushes the
 * filtered items into the view state. Typed text is trimmed and handed to the interactor, which
 * feeds those streams. Picking a contact resolves a chat model and routes through onChatSelected.
 * Every error goes through the error handler, which reports its message back to the view's
 * showError.
 */
package com.obvolia.android.ui.chatsearch

import analytics.events.AnalyticsVisitor
import app.chat.viewstate.ChatNavigationData
import app.emoji.model.ErrorMessageHandler
import app.navigation2.AppRouter
import app.search.DataSource
import app.settings.AppSettings
import app.sync4.SyncContactsInteractor
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.ui.common.presenter.RxPermissionsPresenter
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.lang.ref.WeakReference
import moxy.InjectViewState

/**
 * Chat and people search (ChatSearchFragment). The search interactor keeps the org's people and
 * chats; each typed text filters them into sections. A person opens the private chat with them,
 * found in the database or else fetched from the server.
 */
@InjectViewState
class ChatSearchPresenter(
    private val searchInteractor: DataSource,
    private val router: AppRouter,
    private val errorHandler: ErrorMessageHandler,
    private val analyticsManager: AnalyticsVisitor,
    appSettings: AppSettings,
    syncContactsInteractor: SyncContactsInteractor,
) : RxPermissionsPresenter<ChatSearchView>(appSettings, syncContactsInteractor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        (searchInteractor.observeCount() as Observable<*>)
            .subscribeBy(onError = ::handleError)
            .addPresenterDisposable()
        // Elements that are not ListItem are dropped, so setItems only ever gets list rows.
        @Suppress("UNCHECKED_CAST")
        (searchInteractor.observeAll() as Observable<List<Any>>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { viewState.setItems(it.filterIsInstance<app.adapter.model.ListItem>()) }, onError = ::handleError)
            .addPresenterDisposable()
        viewState.showContactsDialog()
    }

    fun observeSearchText(text: Observable<CharSequence>) {
        // Trimming plus distinctUntilChanged means that typing "ann" and then "ann " sends only
        // one token. The subscription is tied to the view, not the presenter.
        text.map { it.toString().trim() }
            .distinctUntilChanged()
            .subscribeBy(onNext = searchInteractor::saveToken, onError = ::handleError)
            .addViewDisposable()
    }

    fun onChatSelected(chatId: Long) {
        router.navigateTo("CHAT_ACTIVITY", ChatNavigationData(chatId))
    }

    /**
     * The private chat with the person: the stored one, or else the one the server gives.
     */
    fun onContactSelected(userId: Long) {
        // doFinally clears the loading flag on success, error, empty result or disposal alike. If
        // both sources come back empty, the Maybe completes and nothing opens.
        @Suppress("UNCHECKED_CAST")
        (searchInteractor.observeItem(userId) as Maybe<Any>)
            .switchIfEmpty(searchInteractor.observeItems(userId) as Maybe<Any>)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.setChatOpenLoading(true) }
            .doFinally { viewState.setChatOpenLoading(false) }
            .subscribeBy(onSuccess = { onChatSelected((it as ChatModel).id) }, onError = ::handleError)
            .addPresenterDisposable()
    }

    fun onBackClicked() = router.exit()

    /**
     * Kept as a field so that the WeakReference given to the error handler points at something the
     * presenter holds strongly. A lambda built on each call could be collected before the handler
     * uses it.
     */
    private val showErrorCallback: (String) -> Unit = { viewState.showError(it) }

    private fun handleError(error: Throwable) {
        errorHandler.handleError(error, WeakReference(showErrorCallback))
    }
}
