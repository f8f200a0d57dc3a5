/*
 * Drives a subtask detail sheet. Once the view attaches, it observes the subtask and its card,
 * caches both in fields and pushes their values to the view. An edit draft is keyed by
 * setSubtaskId and refilled from each emission. It gathers title, description and estimate edits,
 * which updateTimeEstimate and saveChanges send through SubtaskInteractor. Completion, deletion
 * and acceptance go through the other injected collaborators, and every subscription is kept with
 * addDisposable. setSubtaskId must run before onFirstViewAttach, or no subtask is ever observed.
 */
package com.obvolia.android.ui.card.detail.subtask.detail

import app.card.CardActions
import app.card.members.BoardDao
import app.cards.model.CardUserMember
import app.execution.Execution
import app.navigation2.ModalSheetController
import app.organization3.ProfileRepository
import app.ixvirix.ExecutionPickerSheet
import app.presenter.NavigationHelper
import card.CardRepository
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.SubtaskStatus
import com.obvolia.android.models.domain.CardWithRelations
import com.obvolia.android.models.domain.SubtaskWithRelations
import com.obvolia.android.ui.common.presenter.RxPresenter
import io.reactivex.rxkotlin.subscribeBy
import moxy.InjectViewState
import subtask.SubtaskEditRequest
import subtask.SubtaskInteractor
import mapper.AssigneeMapper

@InjectViewState
class SubtaskDetailPresenter(
        private val cardComponentsInteractor: CardRepository,
        private val cardInteractor: BoardDao,
        private val subtaskInteractor: SubtaskInteractor,
        private val orgInteractor: ProfileRepository,
        private val bottomSheetRouter: ModalSheetController,
        private val tooltipInteractor: NavigationHelper,
        private val backgroundJobProvider: CardActions
) : RxPresenter<ISubtaskDetailView>() {

    /**
     * Cached by bindSubtask from the latest emission and read by updateView and saveChanges; all
     * stay null until the first emission arrives.
     */
    private var subtaskWithRelations: SubtaskWithRelations? = null
    private var card: CardModel? = null
    private var assigneeItem: CardUserMember? = null
    private var currentWatcherRole: CardModel.Role? = null
    private var subtaskStatus: SubtaskStatus? = null

    /**
     * Working copy sent in updates. Every operation first checks its subtaskId, and does nothing
     * while that is null.
     */
    private var subtaskDraft: SubtaskEditRequest = SubtaskEditRequest()

    override fun onFirstViewAttach() {

        // Each subtask emission is paired with its card's stream through switchMap, so a change to
        // either re-binds the screen. Any error is logged, shown and closes the sheet.
        subtaskDraft.subtaskId?.let { subtaskId ->
            val observable = subtaskInteractor.observeSubtask(subtaskId)
                    .switchMap { subtaskWithRelations ->
                        cardInteractor.observeCard(subtaskWithRelations.subtask.cardId, true)
                                .map { subtaskWithRelations to it }
                    }
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            // 2 leaves the completion handler at its default
            addDisposable(observable.subscribeBy(
                    { t ->
                        timber.log.Timber.e(t)
                        viewState.showError(t)
                        closeScreen()
                    },
                    onNext = { (subtask, card) -> bindSubtask(subtask, card) }))
        }
    }

    private fun bindSubtask(subtaskWithRelations: SubtaskWithRelations, cardWithRelations: CardWithRelations) {
        val (card, subtaskStatus) = cardWithRelations.card to subtaskWithRelations.subtask.status
        this.subtaskStatus = subtaskStatus
        this.subtaskWithRelations = subtaskWithRelations
        this.card = card
        // Every emission overwrites these draft fields with the stored values; fields not listed
        // here, such as the erase flag, keep their draft values.
        this.subtaskDraft = subtaskDraft.copy(
                subtaskId = subtaskWithRelations.subtask.id,
                title = subtaskWithRelations.subtask.title,
                description = subtaskWithRelations.subtask.description,
                fromDate = subtaskWithRelations.subtask.fromDate,
                dueDate = subtaskWithRelations.subtask.dueDate,
                showTime = subtaskWithRelations.subtask.showTime,
                timeEstimate = subtaskWithRelations.subtask.timeEstimate)
        // Stays null when the subtask has no assignee; otherwise it is mapped together with the
        // subtask's profiles.
        this.assigneeItem = subtaskWithRelations.assignee?.let {
            AssigneeMapper.map(assignee = it,
                    people = subtaskWithRelations.profiles,
                    lastUpdate = orgInteractor.getLastUpdate())
        }
        this.currentWatcherRole = cardWithRelations.currentWatcherRole

        updateView()
    }

    fun loadSubtask() {
        subtaskDraft.subtaskId?.let {
            // Refreshes the subtask from its source. The loader shows on subscribe, and whether
            // the refresh succeeds or fails, doFinally hides it and dismisses the sheet.
            val completable = subtaskInteractor.refreshSubtask(it)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe { viewState.toggleLoader(true) }
                    .doFinally {
                        viewState.toggleLoader(false)
                        bottomSheetRouter.dismissSheet()
                    }
            addDisposable(completable.subscribeBy(
                    { t -> timber.log.Timber.e(t); viewState.showError(t) },
                    { }))
        }
    }

    private fun updateView() {
        // The title falls back to an empty string, and isWatcherAssignee is true only when a role
        // is cached and that role reports assignee.
        viewState.refreshComponents(
                title = subtaskDraft.title.orEmpty(),
                description = subtaskDraft.description,
                dueDate = subtaskDraft.dueDate,
                estimate = subtaskDraft.timeEstimate,
                assignee = assigneeItem,
                status = subtaskStatus,
                currentUserId = orgInteractor.getMaxAge(),
                authorId = subtaskWithRelations?.author?.id,
                cardAuthorId = card?.authorId,
                isCardAssignee = currentWatcherRole?.isAssignee == true)
    }

    private fun saveSubtask() {
        // Title and description are set to null so that this update carries only the other fields,
        // such as the estimate. The draft itself keeps them.
        val single = subtaskInteractor.updateSubtask(subtaskDraft.copy(title = null, description = null))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        addDisposable(single.subscribeBy( { t ->
            timber.log.Timber.e(t)
            viewState.showError(t)
        }, { }))
    }

    fun closeScreen() {
        viewState.hideKeyboard()
        bottomSheetRouter.dismissSheet()

    }

    /**
     * Must be called before the view attaches, because onFirstViewAttach reads the id only once.
     */
    fun setSubtaskId(subtaskId: Long) {
        subtaskDraft = subtaskDraft.copy(subtaskId = subtaskId)
    }

    fun setSubtaskComplete(isCompleted: Boolean) {
        subtaskDraft.subtaskId?.let {
            val completable = cardComponentsInteractor.setComponentFlag(it, isCompleted)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            // Failures are logged and shown by handleOperationFail; success needs no action here.
            addDisposable(completable.subscribeBy( this::handleOperationFail, { }))
        }
    }

    fun deleteSubtask() {
        subtaskDraft.subtaskId?.let {
            val completable = cardComponentsInteractor.deleteById(it)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            addDisposable(completable.subscribeBy( this::handleOperationFail, { }))
        }
    }

    fun updateTitle(title: String?) {
        // Null or unchanged text is ignored, so only a real edit changes the draft. Nothing is
        // sent until saveChanges.
        if (title != null && title != subtaskDraft.title) {
            subtaskDraft = subtaskDraft.copy(title = title)
        }
    }

    fun updateDescription(description: String?) {
        if (description != null && description != subtaskDraft.description) {
            subtaskDraft = subtaskDraft.copy(description = description)
        }
    }

    fun updateTimeEstimate(estimate: Long?) {
        // A cleared estimate is sent as an erase flag
        subtaskDraft = subtaskDraft.copy(timeEstimate = estimate, eraseTimeEstimate = if (estimate == null) true else null)
        // The view is refreshed from the draft first, and then the update is sent at once.
        updateView()
        saveSubtask()
    }

    fun requestAcceptance() {
        // The picker starts from the draft's dates. withTime is true only when showTime is exactly
        // true, so null counts as false.
        bottomSheetRouter.showSheet(ExecutionPickerSheet.newInstance(execution =
        Execution(
                from = subtaskDraft.fromDate,
                to = subtaskDraft.dueDate,
                showTime = subtaskDraft.showTime == true),
                pickListener = { execution ->
                    subtaskDraft.subtaskId?.let { subtaskId ->
                        backgroundJobProvider.showDetails(subtaskId, execution)
                        viewState.showSubtaskAcceptMessage(execution)
                    }
                }))
    }

    fun saveChanges() {
        // Unchanged title and description are left out of the update
        subtaskDraft = if (subtaskWithRelations?.subtask?.title == subtaskDraft.title) subtaskDraft.copy(title = null) else subtaskDraft
        // Example: a stored description of null and a draft of "" are both null-or-empty, so the
        // description becomes null and is left out of the update.
        subtaskDraft = if (subtaskWithRelations?.subtask?.description == subtaskDraft.description ||
                (subtaskWithRelations?.subtask?.description.isNullOrEmpty() && subtaskDraft.description.isNullOrEmpty())) subtaskDraft.copy(description = null) else subtaskDraft

        val single = subtaskInteractor.updateSubtask(subtaskDraft)
                .flatMap { subtaskDraft.subtaskId?.let { id: Long -> subtaskInteractor.assignSubtask(id, assigneeItem?.userId) } }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.toggleLoader(true) }
                .doFinally {
                    // The loader is hidden and the sheet dismissed on both success and failure.
                    viewState.toggleLoader(false)
                    bottomSheetRouter.dismissSheet()
                }
        addDisposable(single.subscribeBy(
                { t -> timber.log.Timber.e(t); viewState.showError(t) },
                { }))
    }

    /**
     * Shared failure path for completion and deletion: logs the error, then shows it.
     */
    private fun handleOperationFail(t: Throwable) {
        timber.log.Timber.e(t)
        viewState.showError(t)
    }
}
