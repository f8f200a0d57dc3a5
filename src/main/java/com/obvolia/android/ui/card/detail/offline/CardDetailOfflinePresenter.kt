/*
 * Runs an offline card detail screen for one card id. On first attach it streams the card from
 * getTask into the view, and user actions (archive, like, edit) each start an Rx call observed on
 * the main thread and held through addPresenterDisposable. Failed archive and edit calls go to
 * errorHandler, which shows a toast. Other failures are only logged.
 */
package com.obvolia.android.ui.card.detail.offline

import com.obvolia.android.ui.common.presenter.RxPresenter
import app.emoji.model.ErrorMessageHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import moxy.InjectViewState
import app.navigation2.AppRouter
import app.sync3.SyncApi
import timber.log.Timber
import java.lang.ref.WeakReference

@InjectViewState
class CardDetailOfflinePresenter(
    private val cardId: Long,
    private val interactor: SyncApi,
    private val router: AppRouter,
    private val errorHandler: ErrorMessageHandler
) : RxPresenter<ICardDetailOfflineView>() {

    private var chatId: Long? = null
    /**
     * Starts false. It turns true after updateCard completes, or through setEdited. It is sent
     * back as the result when the screen exits.
     */
    private var edited: Boolean = false

    /**
     * Kept as a field so the WeakReference below points at an object that lives as long as the
     * presenter. An inline lambda could be garbage-collected before errorHandler uses it.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun handleOperationFail(t: Throwable) {
        errorHandler.handleError(t, WeakReference(showToastCallback))
    }

    // Archives or restores the card and leaves the screen once done
    fun archive(isArchived: Boolean = true) {
        // The screen only exits when the call completes. On error it stays open and shows a toast.
        addPresenterDisposable(
            interactor.fetchCards(cardId, isArchived)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = this::handleOperationFail,
                    onComplete = this::onBackClick
                )
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // doOnNext runs before the subscriber, so chatId is already stored when setCardModel
        // receives the same item.
        addPresenterDisposable(
            interactor.getTask(cardId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { item ->
                    chatId = item.card.chatId
                }
                .subscribeBy(
                    onError = Timber.Forest::e,
                    onNext = viewState::setCardModel
                )
        )
    }

    fun openProfile(id: Long) {
        router.openActivity("PROFILE_ACTIVITY", id)
    }

    fun onBackClick() {
        // Exits with the current edited flag, so the caller gets false unless an edit completed or
        // setEdited(true) was called.
        router.exitWithResult(
            7531,
            edited
        )
    }

    fun addLike(isLiked: Boolean) {
        // Success changes nothing on screen, and a failure is only logged.
        addPresenterDisposable(
            interactor.fetchBoards(cardId, isLiked)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = Timber.Forest::e)
        )
    }

    fun updateCard(
        title: String,
        description: String
    ) {
        // A failed call leaves edited as it was and shows a toast.
        addPresenterDisposable(
            interactor.createComment(
                cardId,
                title,
                description
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = this::handleOperationFail,
                    onComplete = { edited = true }
                )
        )
    }

    fun setEdited(edited: Boolean) {
        this.edited = edited
    }
}
