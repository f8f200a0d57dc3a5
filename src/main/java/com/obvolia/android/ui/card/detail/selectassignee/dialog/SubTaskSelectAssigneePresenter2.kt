/*
 * Keeps the assignee set in an interactor and tracks one selected member among it. Clicks toggle
 * members, searches update the interactor's search text, and two interactor streams are subscribed
 * once, on first view attach. One stream feeds the chips, the other feeds the list rows. The save
 * callback is also held here so a recreated dialog can take it back.
 */
package com.obvolia.android.ui.card.detail.selectassignee.dialog

import app.cards.model.BaseGroupMember as BaseMember
import app.cards.model.CardUserMember
import com.obvolia.android.ui.card.detail.selectassignee.ISelectAssigneeView
import com.obvolia.android.ui.common.presenter.RxPresenter
import task.assignee.AssigneeInteractor
import app.logging.Logger
import moxy.InjectViewState
import rxutils.subscribeSafely
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Presenter for the task assignee selection dialog.
 * Handles fetching team members and managing the selected assignee.
 */
@InjectViewState
class SubTaskSelectAssigneePresenter2(
    private val interactor: AssigneeInteractor
) : RxPresenter<ISelectAssigneeView>() {

    /**
     * Reassigned on every assignee emission to the marked copy, or to null when the set no longer
     * contains that id.
     */
    var selectedMember: CardUserMember? = null

    /**
     * The dialog's save listener, kept here too: the presenter outlives a dialog that the system
     * recreates after a rotation, and hands the listener back to it.
     */
    var pickListener: ((BaseMember?) -> Unit)? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeToAssignees()
    }

    fun setInitialAssignee(assignee: BaseMember) {
        if (assignee is CardUserMember) {
            selectedMember = assignee
            // Adds rather than toggles, so applying the same first assignee again does not remove
            // it.
            interactor.addAssignee(assignee)
            // Clears the search text held by the interactor.
            search("")
        }
    }

    fun restoreSelection(member: BaseMember?){
        if (member is CardUserMember)
            selectedMember = member

        if (member == null)
            interactor.clearAssignees()
    }

    fun onAssigneeClick(assignee: BaseMember) {
        if (assignee is CardUserMember) {
            selectedMember = assignee
            // Selection is set before the toggle, so the next emission either marks this member
            // or, if it was toggled out, resets selection to null. Example: set {A, B} with A
            // selected; clicking C gives [C marked, A, B].
            interactor.toggleAssignee(assignee)
            search("")
        }
    }

    private fun subscribeToAssignees() {
        addPresenterDisposable(
            subscribeSafely(
                interactor.observeAssignees()
                    .map { it.toList() }
                    .map { assignees ->
                        // The selected member goes first, marked as selected
                        val sorted = assignees.partition {
                            // Splits the set into members whose id matches the selection and all
                            // others.
                            it.id == selectedMember?.id
                        }

                        // Only the first matching CardUserMember is kept and moved to the front as
                        // a marked copy; other matches are dropped.
                        val selected = sorted.first
                            .filterIsInstance<CardUserMember>()
                            .firstOrNull()
                            ?.copy(isSelected = true)
                        selectedMember = selected
                        if (selected != null){
                            listOf(selected) + sorted.second
                        } else {
                            sorted.second
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread()),
                onError = Logger::e,
                onNext = viewState::updateChips
            )
        )

        // List rows come straight from the interactor; this presenter does not alter them.
        addPresenterDisposable(
            subscribeSafely(
                interactor.observeProfiles(0)
                    .observeOn(AndroidSchedulers.mainThread()),
                onError = Logger::e,
                onNext = viewState::setItems
            )
        )
    }

    fun cancel() {
        interactor.clearAssignees()
    }

    fun search(text: String) {
        interactor.updateSearchText(text)
    }
}
