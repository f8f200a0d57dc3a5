/*
 * Presenter for one check option's detail screen. On first attach it streams the option together
 * with the card's labels to the view. Toggling, text entry and reload each record an analytics
 * event and run a repository call for the bound option id, switched to the main thread.
 * bindCheckOptionId must run before any of these, and failures surface as a toast through the
 * error handler.
 */
package com.obvolia.android.ui.card.detail.components.check

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsVisitor
import card.CardRepository
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.emoji.model.ErrorMessageHandler
import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import app.card.members.BoardDao
import moxy.InjectViewState
import app.navigation2.AppRouter
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers

@InjectViewState
class CheckOptionDetailPresenter(
    private val cardId: Long,
    private val componentsInteractor: CardRepository,
    private val cardDetailInteractor: BoardDao,
    private val router: AppRouter,
    private val errorHandler: ErrorMessageHandler,
    private val analyticsManager: AnalyticsVisitor
) : RxPresenter<CheckOptionDetailView>() {

    // Must be bound via bindCheckOptionId before the option is observed or changed.
    private var checkOptionId: Long by Delegates.notNull()

    /**
     * Kept in a field so the WeakReference given to the error handler has a referent that lives as
     * long as the presenter.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun handleOperationFail(t: Throwable) {
        errorHandler.handleError(t, WeakReference(showToastCallback))
    }

    fun reloadOption() {
        analyticsManager.visitError(AnalyticsEvent.OptionReload())
        val completable = componentsInteractor.getCardMaybe(checkOptionId)
            .observeOn(AndroidSchedulers.mainThread())
        // The second positional argument is the completion handler, so a successful call navigates
        // back.
        addPresenterDisposable(completable.subscribeBy(::handleOperationFail, ::onBackClick))
    }

    fun onBackClick() {
        viewState.hideKeyboard()
        router.goBack()
    }

    override fun onFirstViewAttach() {
        val optionObservable = componentsInteractor.getCardFlowable(checkOptionId)
            .toObservable()
        // combineLatest emits only after both sources have emitted once, then again on every
        // change of either one.
        val combined = Observables.combineLatest(optionObservable, cardDetailInteractor.observeCardLabels(cardId))
            .observeOn(AndroidSchedulers.mainThread())
        // Any error ends the combined subscription, and nothing here subscribes again.
        addPresenterDisposable(combined.subscribeBy(::handleOperationFail, onNext = viewState::showData))
    }

    fun onCheckChanged(check: Boolean) {
        // For example, check = true logs OptionChecked, and false logs OptionUnchecked.
        analyticsManager.visitError(if (check) AnalyticsEvent.OptionChecked() else AnalyticsEvent.OptionUnchecked())
        val completable = componentsInteractor.getCardCompletable(checkOptionId, check)
            .observeOn(AndroidSchedulers.mainThread())
        addPresenterDisposable(completable.subscribeBy(::handleOperationFail))
    }

    fun bindCheckOptionId(id: Long) {
        checkOptionId = id
    }

    fun onTextEntered(text: String) {
        analyticsManager.visitError(AnalyticsEvent.TextEntered())
        val completable = componentsInteractor.createCheckOption(checkOptionId, text)
            .observeOn(AndroidSchedulers.mainThread())
        addPresenterDisposable(completable.subscribeBy(::handleOperationFail))
    }
}
