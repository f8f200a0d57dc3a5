/*
 * Loads a card's members into the view and changes one member's link to the card. On first attach
 * it subscribes to the DAO's member stream, turns loading on at subscription and off through
 * doOnceOnNext, and pushes each list to the view on the main thread. A membership update sends the
 * member's groupId in a list chosen by the member's type. Failures go to the error handler
 * together with the toast callback.
 */
package com.obvolia.android.ui.card.detail.members

import app.card.members.BoardDao
import app.cards.model.BaseGroupMember
import app.cards.model.CardGroupMember
import app.cards.model.CardUserMember
import app.emoji.model.ErrorMessageHandler
import app.extensions.doOnceOnNext
import app.navigation2.AppRouter
import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.ui.common.presenter.RxPresenter
import moxy.InjectViewState
import java.lang.ref.WeakReference

@InjectViewState
class PrineTraPresenter(
    private var cardId: Long,
    private val interactor: BoardDao,
    private val errorHandler: ErrorMessageHandler,
    private val router: AppRouter
) : RxPresenter<IPrineTraView>() {

    /**
     * Failures reach the user through showToast, which the view runs once and does not replay. The
     * callback is passed inside a WeakReference and kept strongly by the presenter.
     */
    private val showToastCallback = viewState::showToast

    private fun handleOperationFail(t: Throwable) {
        errorHandler.handleError(t, WeakReference(showToastCallback))
    }

    fun navigateToRendaNex() {
        router.navigateTo("CARD_CHOOSE_MEMBERS_FRAGMENT", cardId)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // This subscribes once per presenter, so later views get the last members and loading
        // state from the view state. Stream errors are only logged.
        interactor.observeMembers(cardId, true)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.setLoading(true) }
            .doOnceOnNext { viewState.setLoading(false) }
                .subscribe({
                viewState.setMembers(it)
            }, timber.log.Timber.Forest::e).addPresenterDisposable()
    }

    fun updateMembership(member: BaseGroupMember) {
        val ids = listOf(member).map { it.groupId }
        // Example: a CardUserMember with groupId 7 yields ([7], []) and a CardGroupMember yields
        // ([], [7]). Any other subtype gives two empty lists.
        interactor.updateCardLabels(cardId,
            if(member is CardUserMember) ids else listOf(),
                                                                 if(member is CardGroupMember) ids else listOf()
        )
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(onError = this::handleOperationFail).addPresenterDisposable()
    }
}
