/*
 * Drives the status picker: it watches one card, turns it into a list of status rows and handles
 * taps on them. The card stream starts on first attach and rebuilds the list on every emission,
 * with a loading row shown until the first card arrives. A tap does one of three things: it just
 * closes the sheet, it opens the block-reason sheet, or it runs a move or status change. When that
 * change completes the sheet closes, and a failure goes to the error handler.
 */
package com.obvolia.android.ui.card.detail.statuspicker

import app.adapter.model.ListItem2 as ListItem
import app.adapter.model.HighlightItem as LoadingItem
import io.reactivex.rxkotlin.subscribeBy
import app.card.members.BoardDao
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.models.domain.CardWithRelations
import com.obvolia.android.ui.card.detail.blockreason.BlockReasonDialogFragment
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.emoji.model.ErrorMessageHandler
import app.extensions.statusLabelRes
import app.extensions.toStepState
import app.column.StatusItem
import moxy.InjectViewState
import app.navigation2.ModalSheetController
import net.obvolia.android.R
import java.lang.ref.WeakReference

@InjectViewState
class StatusPickerPresenter(private val cardId: Long,
                            private val interactor: BoardDao,
                            private val bottomSheetRouter: ModalSheetController,
                            private val errorHandler: ErrorMessageHandler
) : RxPresenter<StatusPickerView>() {

    override fun onFirstViewAttach() {
        addPresenterDisposable(
                interactor.observeCard(cardId, true)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe { viewState.showItems(listOf(LoadingItem())) }
                        .subscribeBy(onError = timber.log.Timber.Forest::e, onNext = ::prepareStatuses)
        )
    }

    private fun prepareStatuses(card: CardWithRelations) {
        val items = mutableListOf<ListItem>()
        // Every status except NEW gets a row, which is selected when it equals the card's status.
        // For example, ACCEPTED is disabled for a watcher who is neither admin nor author.
        TaskStatus.values()
                .filter { it != TaskStatus.NEW }
                .map {
                    StatusItem(null,
                            null,
                            statusLabelRes(it, card.currentWatcherRole),
                            it,
                            card.taskStatus == it,
                            card.currentWatcherRole,
                            it != TaskStatus.ACCEPTED || card.currentWatcherRole.isAdmin || card.currentWatcherRole.isAuthor
                    )
                }
                .also { items.addAll(it) }

        // The blocked row appears only when the card's task has a status. It carries that current
        // status, is selected when the task is blocked (false if there is no task) and is always
        // enabled.
        card.taskWithRelation?.task?.status?.let { status ->
            status.toStepState()
            items += StatusItem(null,
                    null,
                    R.string.task_status_blocked,
                    status,
                    card.task?.isBlocked ?: false,
                    card.currentWatcherRole,
                    true)
        }

        viewState.showItems(items)
    }

    fun close() {
        bottomSheetRouter.dismissSheet()
    }

    fun onStatusClick(item: StatusItem) {
        // Tapping the row that is already selected only closes the sheet and sends no request.
        if (item.selected) {
            close()
            return
        }
        // The blocked row is recognised by its label, because its status matches the task's
        // current one.
        if (item.simpleStatusResId == R.string.task_status_blocked) {
            bottomSheetRouter.showSheet(BlockReasonDialogFragment.newInstance(cardId, BlockReasonDialogFragment.ReasonType.BLOCK))
            close()
        } else {
            val completable = (if (item.columnId != null) {
                interactor.moveTaskOnKanban(cardId, item.columnId, -1L)
            } else {
                interactor.setTaskStatus(item.status, cardId)
            }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe { viewState.showItems(listOf(LoadingItem())) }
                    .doAfterTerminate { close() }
            addPresenterDisposable(completable.subscribeBy(::handleOperationFail))
        }
    }

    /**
     * Kept in a field so that the WeakReference handed to the error handler points at an object
     * this presenter still holds.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun handleOperationFail(e: Throwable) {
        errorHandler.handleError(e, WeakReference(showToastCallback))
    }
}
