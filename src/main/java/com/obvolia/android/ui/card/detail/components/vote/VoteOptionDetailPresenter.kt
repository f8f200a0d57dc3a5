/*
 * Drives the vote-option detail screen. Once a vote option id is set, it watches that option
 * together with the card's labels, shows them, and reloads the statistics list each time either
 * one changes. View actions arrive through actionSubject. Votes, comment updates and
 * deleteVoteOption run as repository calls observed on the main thread. All their failures go to
 * the error handler, and every subscription is kept in the presenter's disposables.
 */
package com.obvolia.android.ui.card.detail.components.vote

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsVisitor
import app.card.members.BoardDao
import card.CardRepository
import com.obvolia.android.ui.card.detail.components.vote.VoteOptionDetailView.Action
import com.obvolia.android.ui.card.detail.components.vote.VoteOptionDetailView.Action.OnVoteClick
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.emoji.model.ErrorMessageHandler
import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import moxy.InjectViewState
import app.navigation2.AppRouter
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy as subscribeWithComplete
import io.reactivex.rxkotlin.subscribeBy as subscribeWithNext
import io.reactivex.android.schedulers.AndroidSchedulers

@InjectViewState
class VoteOptionDetailPresenter(
    private val cardId: Long,
    private val componentsInteractor: CardRepository,
    private val cardDetailInteractor: BoardDao,
    private val router: AppRouter,
    private val errorHandler: ErrorMessageHandler,
    private val analyticsManager: AnalyticsVisitor
) : RxPresenter<VoteOptionDetailView>() {

    /**
     * Delegates.notNull throws IllegalStateException if this is read before assignment, so
     * selectVoteOption must run before onFirstViewAttach.
     */
    private var voteOptionId: Long by Delegates.notNull()

    // Held here so the weak reference passed to the error handler stays reachable.
    private val showToastCallback by lazy { viewState::showToast }

    private fun handleAction(action: Action) {
        when (action) {
            is OnVoteClick -> {
                // A vote of 1 logs the up event and -1 logs the down event. Any other value logs
                // nothing but still reaches moveComponent.
                if(action.vote == 1) analyticsManager.visitError(AnalyticsEvent.VoteUpEvent())
                if(action.vote == -1) analyticsManager.visitError(AnalyticsEvent.VoteDownEvent())

                componentsInteractor.moveComponent(action.voteId, action.vote)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWithComplete(onError = ::handleOperationFail)
                    .addPresenterDisposable()
            }
        }
    }

    private fun handleOperationFail(throwable: Throwable) {
        // Every failure path in this presenter ends here, passing the error along with the held
        // toast callback.
        errorHandler.handleError(throwable, WeakReference(showToastCallback))
    }

    private fun loadData() {
        // This runs on each combined emission in onFirstViewAttach, so every option or label
        // change starts another statistics load whose disposable is added to the earlier ones.
        componentsInteractor.getCardComponents(voteOptionId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithNext(onError = ::handleOperationFail, onNext = viewState::showStatisticsList)
            .addPresenterDisposable()
    }

    fun deleteVoteOption() {
        // On success the screen closes through onBackClick, which first hides the keyboard. On
        // failure the screen stays open.
        componentsInteractor.getCardSingle(voteOptionId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithComplete(onError = ::handleOperationFail, onComplete = ::onBackClick)
            .addPresenterDisposable()
    }

    override fun onFirstViewAttach() {
        // The cast assumes every item on actionSubject is an Action; anything else throws
        // ClassCastException.
        actionSubject.subscribeWithNext(onNext = { handleAction(it as Action) }).addPresenterDisposable()
        // combineLatest waits until both sources have emitted once, then emits a Pair on each
        // change of either. For example, a label change re-sends the last option with the new
        // labels.
        Observables.combineLatest(
            componentsInteractor.observeCard(voteOptionId).toObservable(),
            cardDetailInteractor.observeCardLabels(cardId)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithNext(onError = ::handleOperationFail, onNext = {
                loadData()
                viewState.showData(it)
            })
            .addPresenterDisposable()
    }

    fun onBackClick() {
        viewState.hideKeyboard()
        router.closeScreen()
    }

    fun openProfile(userId: Long) {
        router.openScreen("PROFILE_ACTIVITY", userId)
    }

    fun selectVoteOption(voteOptionId: Long) {
        this.voteOptionId = voteOptionId
    }

    fun submitComment(text: String) {
        componentsInteractor.updateText(voteOptionId, text)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithComplete(onError = ::handleOperationFail)
            .addPresenterDisposable()
    }
}
