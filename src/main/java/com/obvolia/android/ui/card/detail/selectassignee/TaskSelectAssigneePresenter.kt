/*
 * Drives the assignee picker for one card by passing user actions to AssigneeInteractor and
 * streaming its data to the view. On first attach it subscribes to two streams: the current
 * assignees, shown as chips, and the member list for the card. Both are observed on the main
 * thread and disposed with the presenter. Save runs the interactor's task stream for the card;
 * when that completes, it behaves like back, clearing the selection and closing the screen.
 */
package com.obvolia.android.ui.card.detail.selectassignee

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsVisitor
import task.assignee.AssigneeInteractor
import app.cards.model.BaseGroupMember as BaseMember
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.logging.Logger
import moxy.InjectViewState
import app.navigation2.AppRouter
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers

@InjectViewState
class TaskSelectAssigneePresenter(
    private var cardId: Long,
    private val interactor: AssigneeInteractor,
    private val router: AppRouter,
    private val analyticsManager: AnalyticsVisitor
) : RxPresenter<ISelectAssigneeView>() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy calls this once per presenter; later views receive the recorded state instead of
        // reloading.
        loadData()
    }

    private fun loadData() {
        addPresenterDisposable(
            interactor.observeAssignees()
                .map { it.toList() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = Logger::e,
                    onNext = viewState::updateChips
                )
        )

        addPresenterDisposable(
            interactor.observeProfiles(cardId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = Logger::e,
                    onNext = viewState::setItems
                )
        )
    }

    fun onAssigneeClick(assignee: BaseMember) {
        interactor.toggleAssignee(assignee)
        // Each toggle resets the interactor's search text to empty.
        onSearchChanged("")
    }

    fun onBackClick() {
        // Back discards the pending selection in the interactor before leaving.
        interactor.clearAssignees()
        router.goBack()
    }

    fun onSaveClick() {
        analyticsManager.visitError(AnalyticsEvent.SaveAssigneeClick())
        // An error in the task stream is only logged and the screen stays open; only completion
        // closes it.
        addPresenterDisposable(
            interactor.observeTasks(cardId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = Logger::e,
                    onComplete = ::onBackClick
                )
        )
    }

    fun onSearchChanged(text: String) {
        interactor.updateSearchText(text)
    }
}
