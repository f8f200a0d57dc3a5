/*
 * Drives the board selection screen for one card. On first attach it streams boards from the DAO
 * into the view. User actions start one-shot DAO updates. Each chain subscribes on the IO
 * scheduler, delivers on the main thread and is handed to addPresenterDisposable. Picking a board
 * writes the card's board order and closes the screen. The delete action first loads the card and
 * then unassigns its group members.
 */
package com.obvolia.android.ui.card.detail.selectkanban

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsVisitor
import app.card.members.BoardDao
import app.navigation2.AppRouter
import com.obvolia.android.models.domain.CardWithRelations
import com.obvolia.android.ui.common.presenter.RxPresenter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState
import app.logging.Logger

@InjectViewState
class SelectKanbanPresenter
constructor(
    private var cardId: Long,
    private val interactor: BoardDao,
    private val router: AppRouter,
    private val analyticsManager: AnalyticsVisitor
) : RxPresenter<ISelectKanbanView>(){


    fun closeView() {
        router.closeScreen()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Each emission of observeCards replaces the view's list. An error is only logged, and
        // after it the stream emits nothing more.
        addPresenterDisposable(interactor.observeCards()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(viewState::setMembers, Logger.instance::e))
    }

    fun addMember(id: Long) {
        analyticsManager.visitError(AnalyticsEvent.OpenedEvent())
        // Loading is shown on subscription. On failure, doOnError closes the screen and then the
        // error is logged, so the screen closes on both success and failure.
        val disposable = interactor.updateCardBoardOrder(cardId, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showLoading() }
            .doOnError { closeView() }
            .subscribe({ closeView() }, Logger.instance::e)
        addPresenterDisposable(disposable)
    }

    fun loadMembers() {
        // The loaded card goes to removeMembers. If loading fails, the screen closes and the error
        // is logged.
        val disposable = interactor.observeCard(cardId  , true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showLoading() }
            .subscribe(this::removeMembers, {
                closeView()
                Logger.instance.e(it)
            })
        addPresenterDisposable(disposable)
    }

    // Unassigns all group members of the card, then closes the screen
    private fun removeMembers(relations: CardWithRelations) {
        // For example, group members with groupIds 4 and 9 give [4, 9]. That list is passed as the
        // third argument of updateCardLabels, with an empty list as the second.
        val members = relations.groupMembers.map { it.groupId }
        if (!members.isEmpty()) {
            val disposable = interactor.updateCardLabels(cardId, emptyList<Long>(), members)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ closeView() }, {
                    closeView()
                    Logger.instance.e(it)
                })
            addPresenterDisposable(disposable)
        }
        // The loading shown by loadMembers is hidden again, as nothing is left to wait for.
        else viewState.hideLoading()
    }
}
