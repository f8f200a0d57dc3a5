/*
 * Collects the fields of a new subtask as the user edits them and sends them as one request when
 * creation is triggered. The setters only store values in private fields and send nothing, so they
 * must run before createSubtask. The request goes through the interactor and its result is
 * observed on the main thread. Whether it succeeds or fails, the loader is hidden and the bottom
 * sheet is closed.
 */
package com.obvolia.android.ui.card.detail.subtask.create

import android.text.Editable
import app.cards.model.CardUserMember
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.execution.Execution
import app.logging.Logger
import moxy.InjectViewState
import app.navigation2.ModalSheetController
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import subtask.SubtaskInteractor
import subtask.SubtaskRequest

@InjectViewState
class SubtaskCreatePresenter(
    private val cardId: Long,
    private val interactor: SubtaskInteractor,
    private val bottomSheetRouter: ModalSheetController) : RxPresenter<ISubtaskCreateView>() {

    private var isCardAssignee: Boolean = false
    private var dueDate: Long? = null
    private var estimate: Long? = null
    private var assignee: CardUserMember? = null
    private var title: String? = null
    private var description: String? = null
    private var estimation: Long? = null

    private fun finishLoading() {
        viewState.toggleLoader(false)
        bottomSheetRouter.dismissSheet()
    }

    fun createSubtask() {
        val titleValue = title
        // A null or whitespace-only title stops here without showing the loader or sending
        // anything; for example, a title of three spaces is rejected.
        if (titleValue == null || titleValue.isBlank()) return
        viewState.toggleLoader(true)
        // doFinally runs finishLoading after both success and error. On failure the error is shown
        // first, and then the loader is hidden and the sheet is dismissed.
        val disposable = interactor.createSubtask(
            SubtaskRequest(
                cardId = cardId,
                title = titleValue,
                assignee = assignee?.userId,
                description = description,
                fromDate = dueDate,
                dueDate = estimate,
                showTime = isCardAssignee,
                timeEstimate = estimation
            )
        ).observeOn(AndroidSchedulers.mainThread())
            .doFinally(::finishLoading)
            .subscribeBy(onError = {
                Logger.instance.e(it)
                viewState.showError(it)
            }, onSuccess = { /* No action */ })

        addPresenterDisposable(disposable)
    }

    fun setDescription(editable: Editable?) {
        // A null editable leaves the previously stored description unchanged rather than clearing
        // it.
        if (editable != null) {
            description = editable.toString()
        }
    }

    fun setEstimation(newEstimation: Long?) {
        this.estimation = newEstimation
    }

    fun applyComponents(value: Execution?) {
        // A null execution clears both stored values and resets isCardAssignee to false.
        dueDate = value?.from
        estimate = value?.to
        isCardAssignee = value?.showTime ?: false
    }

    fun setAssignee(member: CardUserMember?) {
        assignee = member
    }

    fun setTitle(editable: Editable?) {
        if (editable != null) {
            title = editable.toString()
        }
    }
}
