package com.obvolia.android.ui.cardsearch

import app.adapter.model.Identifiable
import app.adapter.model.ListItem
import app.cards4.Card
import app.cards8.CardListStore
import app.navigation2.AppRouter
import app.organization3.OrganizationInteractor
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.tasks.taskcommon.dialog.CommonTasksView.ViewAction
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import moxy.InjectViewState
import timber.log.Timber

/**
 * Card search and a group's task or idea list (CardSearchFragment). The store loads the cards of
 * the filtrable type and filters them by the typed text; a card row opens the card, its like
 * toggles it, and the add action opens card creation in the group.
 */
@InjectViewState
class CardSearchPresenter(
    private val cardSearchInteractor: CardListStore,
    private val organizationInteractor: OrganizationInteractor,
    private val router: AppRouter,
) : RxPresenter<ICardSearchView>() {

    private var filtrableType: Identifiable? = null

    fun setFiltrableType(filtrableType: Identifiable?) {
        this.filtrableType = filtrableType
    }

    /**
     * The rows report their clicks on the presenter's action relay.
     */
    fun getItemListener() = actionSubject

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.onCurrentUserIdLoaded(organizationInteractor.currentUserId)
        @Suppress("UNCHECKED_CAST")
        (cardSearchInteractor.router as Observable<List<ListItem>>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                viewState.showLoading(false)
                viewState.setItems(it)
            }, onError = Timber::e)
            .addPresenterDisposable()
        (cardSearchInteractor.loadDetails(filtrableType) as Completable)
            .doOnSubscribe { viewState.showLoading(true) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Timber.e(it)
                viewState.showLoading(false)
            })
            .addPresenterDisposable()
        actionSubject
            .subscribeBy(onNext = { handleAction(it as ViewAction) }, onError = Timber::e)
            .addPresenterDisposable()
    }

    private fun handleAction(action: ViewAction) {
        when (action) {
            is ViewAction.OnTaskClick -> router.openScreen("CARD_ACTIVITY", Card.OnlineCard(action.cardId))
            is ViewAction.OnLikeClick -> (cardSearchInteractor.loadMessages(action.cardId, action.isLiked) as Completable)
                .subscribeBy(onError = Timber::e)
                .addPresenterDisposable()
        }
    }

    fun observeQueryChanges(text: Observable<CharSequence>) {
        text.map { it.toString().trim() }
            .distinctUntilChanged()
            .subscribeBy(onNext = cardSearchInteractor::showError, onError = Timber::e)
            .addViewDisposable()
    }

    /**
     * The group space's navigator opens card creation from a (group id, voice, tab) triple.
     */
    fun openCardCreation(groupId: Long, tab: Int) {
        router.navigateTo("CARD_CREATE_ACTIVITY", Triple(groupId, false, tab))
    }

    fun onBackClicked() = router.exit()
}
