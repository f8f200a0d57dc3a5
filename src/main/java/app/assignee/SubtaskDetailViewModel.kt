/*
 * Drives the subtask detail screen: after setSubtaskId, it observes the subtask, pairs each update
 * with its card and writes assignee and execution cells into the state. UI events open one of
 * three bottom sheets, whose callbacks call the interactor or repository, or emit on effects. The
 * latest subtask is cached so the sheets can be prefilled. setSubtaskId must run first, because
 * the assign and time-tracking callbacks read subtaskId, which is 0 until then.
 */
package app.assignee

import androidx.lifecycle.viewModelScope
import io.reactivex.rxkotlin.subscribeBy
import app.card.members.BoardDao
import cell.AssigneeCardCell
import cell.ExecutionCardCell
import com.obvolia.android.models.db.mapToUi
import com.obvolia.android.models.domain.SubtaskWithRelations
import com.obvolia.android.ui.card.detail.ICardDetailView
import com.obvolia.android.ui.card.detail.selectassignee.dialog.SubTaskSelectAssigneeFragment2
import kotlinx.coroutines.rx2.asFlow
import app.ui.dates.GalleRio
import ui.dialog.DurationPickerDialogFragment
import app.emoji.model.ErrorMessageHandler
import app.execution.Execution
import app.extensions.isOverdue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import mapper.AssigneeMapper
import app.cards.model.CardUserMember
import app.mvi.BaseViewModel
import app.navigation2.ModalSheetController
import app.organization3.ProfileRepository
import app.subtask.ChannelRepository
import subtask.SubtaskInteractor

class SubtaskDetailViewModel(
    private val cardInteractor: BoardDao,
    private val subtaskInteractor: SubtaskInteractor,
    private val subtaskRepository: ChannelRepository,
    private val orgInteractor: ProfileRepository,
    private val errorHandler: ErrorMessageHandler,
    private val bottomSheetRouter: ModalSheetController
) : BaseViewModel<State, Event, UiEffect>() {


    /**
     * The sheet callbacks read this when they fire, not when the sheet opens.
     */
    private var subtaskId: Long = 0
    /**
     * Null until the first collected update, so a sheet opened earlier gets no assignee, showTime
     * false and an estimate of 0.
     */
    private var subtask: SubtaskWithRelations? = null

    /**
     * Kept in a field so the WeakReference passed to the error handler points at an object this
     * view model holds strongly.
     */
    private val showToastCallback: (String) -> Unit = { message -> setAction { UiEffect.ShowToastByString(message) } }

    override fun createInitialState(): State = State.initial()

    /**
     * Estimate changes leave through this flow rather than through setAction; with no replay, an
     * action emitted while nobody collects is lost.
     */
    private val eventChannel = MutableSharedFlow<ICardDetailView.Action>()
    val effects: SharedFlow<ICardDetailView.Action> = eventChannel

    /**
     * Each call starts a new collection in viewModelScope.
     */
    fun setSubtaskId(id: Long) {
        this.subtaskId = id
        observeSubtask()
    }

    private fun selectAssignee() {
        // A null member sends a null userId to assignSubtask; any failure is only logged, and no
        // state is changed here.
        var showAssigneSelectorHandler: (app.cards.model.BaseGroupMember?) -> Unit = { user ->
            subtaskInteractor
                .assignSubtask(subtaskId, (user as CardUserMember?)?.userId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeBy({ throwable: Throwable -> timber.log.Timber.e(throwable) })
        }

        val assignee: CardUserMember? =
            subtask?.assignee?.let {
                // Combines the cached assignee with the subtask's profiles and the organisation's
                // lastUpdate to build the member the sheet preselects.
                AssigneeMapper.map(it, subtask?.profiles, orgInteractor.lastUpdate)
            }
        bottomSheetRouter.showSheet(
            SubTaskSelectAssigneeFragment2.newInstance(
                assignee,
                showAssigneSelectorHandler
            )
        )
    }

    private fun openTimeTracking() {
        // The fetch runs in viewModelScope, so it is cancelled if the view model is cleared.
        var executionSelected: (Execution) -> Unit = { execution ->
            viewModelScope.launch {
                subtaskRepository.fetchMessages(subtaskId, execution)
            }
        }
        // The range comes from the current state's execution cell, not from the cached subtask.
        bottomSheetRouter.showSheet(
            GalleRio.newInstance(
                Execution(
                    state.value.execution?.from,
                    state.value.execution?.to,
                    subtask?.subtask?.showTime ?: false
                ),
                executionSelected
            )
        )
    }

    private fun selectTimeEstimate() {
        // The picked time may be null, and it is forwarded unchanged in NewEstimateTime.
        var selectTimeEstimateHandler: (Long?) -> Unit = { time ->
            viewModelScope.launch {
                eventChannel.emit(
                    ICardDetailView.Action.NewEstimateTime(time)
                )
            }
        }
        bottomSheetRouter.showSheet(
            DurationPickerDialogFragment.create(
                selectTimeEstimateHandler,
                subtask?.subtask?.timeEstimate ?: 0
            )
        )
    }

    /**
     * Subtask emissions closer together than 300 ms collapse to the last one before any card
     * lookup starts.
     */
    private fun observeSubtask() {
        // Pairs every subtask update with its card before pushing it into the state
        val subtaskWithCard = subtaskInteractor.observeSubtask(subtaskId)
            .asFlow()
            .debounce(300)
            .flatMapLatest {
                // flatMapLatest cancels the card flow of the previous subtask value, so each card
                // emission pairs with the latest subtask.
                cardInteractor.observeCard(it.subtask.cardId, true)
                    .asFlow()
                    .map { card ->
                        it to card
                    }
            }
        // catch ends the flow, so after an error no further subtask updates reach the state.
        viewModelScope.launch {
            subtaskWithCard
                .catch {
                    errorHandler.handleError(it, WeakReference(showToastCallback))
                }
                .collectLatest { (subtaskWithRelations, _) ->
                    setSubtaskState(subtaskWithRelations)
                    // The paired card is ignored; both setters read only the subtask.
                    setRelationsState(subtaskWithRelations)
                }
        }

    }

    /**
     * Caches the subtask before updating state so the sheet handlers see the same value the UI
     * shows.
     */
    private fun setSubtaskState(subtaskWithRelations: SubtaskWithRelations) {
        subtask = subtaskWithRelations
        setState {
            copy(
                assignee = AssigneeCardCell(
                    subtaskWithRelations.assignee?.mapToUi(),
                    subtaskWithRelations.subtask.timeEstimate
                )
            )
        }
    }

    /**
     * The overdue flag stays null when there is no due date.
     */
    private fun setRelationsState(subtask: SubtaskWithRelations) {
        setState {
            copy(
                execution = ExecutionCardCell(
                    subtask.subtask.fromDate, subtask.subtask.dueDate,
                    subtask.subtask.dueDate?.isOverdue()
                )
            )
        }
    }

    override fun handleEvent(event: Event) {
        when (event) {
            Event.ChangeExecution -> openTimeTracking()
            Event.ShowAssigneeSelector -> selectAssignee()
            Event.ShowDatePicker -> selectTimeEstimate()
        }
    }
}
