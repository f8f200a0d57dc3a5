/*
 * Keeps the search text in a relay that starts empty. On first attach, it feeds the de-duplicated
 * text to the interactor's item stream and pushes the list, the progress state and two empty-state
 * flags to the view state. The view supplies text changes through observeSearchQuery, which trims
 * them into the relay. That subscription lives with the view, while the item stream lives with the
 * presenter. A person tap resolves the private chat and then navigates. Every error goes through
 * handleError, which hides progress and passes a toast callback to the error handler.
 */
package com.obvolia.android.ui.newconversation.presenter

import app.chat.viewstate.ChatNavigationData
import app.contacts.ContactItem
import app.emoji.model.ErrorMessageHandler
import app.navigation2.AppRouter
import app.settings.AppSettings
import app.sync4.SyncContactsInteractor
import com.jakewharton.rxrelay2.BehaviorRelay
import com.obvolia.android.ui.common.presenter.RxPermissionsPresenter
import com.obvolia.android.ui.newconversation.view.INewConversationView
import conversation.NewConversationInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.lang.ref.WeakReference
import moxy.InjectViewState

/**
 * New conversation (NewConversationFragment): the organisation's people, filtered by the search
 * field. A person opens the private chat with them; the new group row opens group creation.
 */
@InjectViewState
class NewConversationPresenter(
    private val router: AppRouter,
    private val interactor: NewConversationInteractor,
    private val errorHandler: ErrorMessageHandler,
    appSettings: AppSettings,
    syncContactsInteractor: SyncContactsInteractor,
) : RxPermissionsPresenter<INewConversationView>(appSettings, syncContactsInteractor) {

    /**
     * The default empty query gives the item stream a first value before any typing. It also lets
     * queries.value be read later in onNext.
     */
    private val queries = BehaviorRelay.createDefault("")

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // distinctUntilChanged drops repeats after trimming: typing "ann " after "ann" yields
        // "ann" twice, so the interactor sees it once. The empty flags read the relay's current
        // text. With no ContactItem and text "bo", the empty-search view shows; with blank text,
        // the empty-contacts view shows.
        interactor.observeItems(queries.distinctUntilChanged())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgress(true) }
            .subscribeBy(onNext = { items ->
                viewState.showProgress(false)
                viewState.setItems(items)
                val hasPeople = items.any { it is ContactItem }
                // An empty search result and an organisation with nobody else are told apart.
                viewState.showEmptySearchView(!hasPeople && queries.value.orEmpty().isNotBlank())
                viewState.showEmptyContacts(!hasPeople && queries.value.orEmpty().isBlank())
            }, onError = ::handleError)
            .addPresenterDisposable()
        // Runs once per presenter on first attach, after the item subscription is set up.
        viewState.showContactsDialog()
    }

    /**
     * Each element is turned into text by toString and then trimmed. The subscription is a view
     * disposable, so a new view has to call this again with its own changes.
     */
    fun observeSearchQuery(queryTextChanges: Observable<*>) {
        queryTextChanges
            .map { it.toString().trim() }
            .subscribeBy(onNext = queries::accept, onError = ::handleError)
            .addViewDisposable()
    }

    /**
     * The private chat with the tapped person: the stored one, or else the one the server gives.
     */
    fun onUserClick(userId: Any) {
        // The argument must be a Long. Any other type makes the cast throw here, outside the
        // stream and its error handler.
        interactor.findPrivateChat(userId as Long)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribeBy(
                onSuccess = { router.navigateTo("CHAT_ACTIVITY", ChatNavigationData(it.id)) },
                onError = ::handleError
            )
            .addPresenterDisposable()
    }

    fun onNewGroupClick() {
        router.navigateTo("GROUP_CREATE_STRUCTURE_FRAGMENT")
    }

    fun onBackClick() = router.exit()

    /**
     * Kept in a field because the error handler only gets a WeakReference. A lambda created inline
     * at the call could be collected before the toast is shown.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun handleError(error: Throwable) {
        // Clears the spinner first, because the item stream has no doFinally and ends on error.
        viewState.showProgress(false)
        errorHandler.handleError(error, WeakReference(showToastCallback))
    }
}
