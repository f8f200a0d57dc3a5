/*
 * Drives a card detail screen. start() subscribes to the card's reactive stream, and each emission
 * refreshes the permission flag, board id and card type, then writes the matching sections into
 * the screen state through reduceState. handleEvent sends user events to private helpers, which
 * navigate, open a bottom sheet or emit a one-shot action on eventFlow. Most helpers check
 * embedded and emit ShowNoPermission instead, so every one of them refuses until the first
 * emission arrives. Sheet callbacks write changes through the task or card interfaces and show any
 * failure as a toast via the error handler.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.card.members.BoardDao
import app.cards.model.toListItem
import kotlinx.coroutines.rx2.asFlow
import app.emoji.model.ErrorMessageHandler
import app.execution.Execution
import app.extensions.isOverdue as isOverdueNow
import app.ui.State as CardState
import app.mvi.BaseViewModel
import app.navigation2.AppRouter
import app.navigation2.ModalSheetController
import app.presenter.NavigationHelper
import app.presenter.TooltipType
import app.resources.ResourceManager
import app.tasks.TaskApi
import app.ui.dates.GalleRio
import app.util.extension.enumLabel
import cell.AssigneeCardCell
import cell.BoardCardCell
import cell.ExecutionCardCell
import cell.MembersCardCell
import cell.RepeatingCardCell
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.CardRepeatType
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.mapToUi
import com.obvolia.android.models.domain.CardWithRelations
import com.obvolia.android.ui.card.detail.ICardDetailView
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.obvolia.android.R
import repeat.picker.RepeatPickerSheet

/**
 * cardId names the single card this instance watches and edits, and every route, sheet callback
 * and write call uses it.
 */
class CardDetailPresenter2(
    private val cardId: Long,
    private val router: AppRouter,
    private val cardInteractor: BoardDao,
    private val taskRepository: TaskApi,
    private val resourceManager: ResourceManager,
    private val errorHandler: ErrorMessageHandler,
    private val bottomSheetRouter: ModalSheetController,
    private val tooltipInteractor: NavigationHelper,
) : BaseViewModel<CardState, NavigationEvent, UiEffect>() {
    // true unless the current watcher is a guest
    private var embedded: Boolean = false
    /**
     * Board id of the card's column, set on each emission and null when the card has no column.
     */
    private var kanbanId: Long? = null
    /**
     * Copied from the task on each emission so the due date sheet opens with the same time display
     * setting. It is false for discussions or when the task has no flag.
     */
    private var showTime: Boolean = false
    /**
     * Becomes TASK only when an emission carries task relations, otherwise DISCUSSION.
     */
    private var cardType: CardType = CardType.DISCUSSION
    /**
     * Last repeat rule seen, kept outside the state to seed the repeat sheet. It is replaced only
     * when an emission has a repeat, so an emission without one leaves the old value here while
     * the state's repeats become null.
     */
    private var repeats: RepeatingCardCell = RepeatingCardCell()

    /**
     * With no replay, an action emitted while nothing collects eventFlow is dropped, not queued.
     */
    private val eventChannel = MutableSharedFlow<ICardDetailView.Action>()
    val eventFlow: SharedFlow<ICardDetailView.Action> = eventChannel


    /**
     * Kept in a field so the WeakReference given to the error handler stays reachable while this
     * view model lives.
     */
    private val showToastCallback: (String) -> Unit = { message -> setAction { UiEffect.ShowToastByString(message) } }

    private fun applyColumnAndGroup(relations: CardWithRelations) {
        // The group name is the first group member's title. A default column shows the localized
        // default title, any other column its own title, and a missing column gives null.
        reduceState { currentState ->
            currentState.copy(
                board = BoardCardCell(
                    name = relations.groupMembers.firstOrNull()?.title,
                    columnName = if (relations.column?.isDefault == true) resourceManager.getString(
                        R.string.kanban_column_default_title
                    ) else relations.column?.title
                )
            )
        }
    }

    private fun applyMembers(relations: CardWithRelations) {
        // remainingMembersCount is the member count minus three, so five members give 2, while the
        // full list is still passed.
        reduceState { currentState ->
            currentState.copy(
                members = MembersCardCell(
                    members = relations.members.map { it.toListItem() },
                    remainingMembersCount = relations.members.size - 3
                )
            )
        }
    }

    private fun applyRepeats(relations: CardWithRelations) {
        // Also overwrites the repeats field, and a missing base date becomes 0; with no repeats
        // the state section is null.
        reduceState { currentState ->
            currentState.copy(
                repeats = relations.repeats?.firstOrNull()?.let {
                    repeats = RepeatingCardCell(
                        type = it.type,
                        baseDate = it.baseDate ?: 0,
                    )
                    repeats
                },
            )
        }
    }

    private fun applyAssignee(relations: CardWithRelations) {
        // Only the first assigned user is shown, and both values are null when the card has no
        // task.
        reduceState { currentState ->
            currentState.copy(
                assignee = AssigneeCardCell(
                    assignee = relations.taskWithRelation?.users?.firstOrNull()?.mapToUi(),
                    timeEstimation = relations.taskWithRelation?.task?.estimate,
                )
            )
        }
    }

    private fun applyDates(relations: CardWithRelations) {
        showTime = relations.taskWithRelation?.task?.showTime ?: false
        // isOverdue is null rather than false when the task has no due date.
        reduceState { currentState ->
            currentState.copy(
                execution = ExecutionCardCell(
                    from = relations.taskWithRelation?.task?.fromDate,
                    to = relations.taskWithRelation?.task?.dueDate,
                    isOverdue = relations.taskWithRelation?.task?.dueDate?.isOverdueNow(),
                )
            )
        }
    }

    private fun dismissTooltip() {
        // The state's groupTooltip is only recomputed on the next card emission.
        tooltipInteractor.resolveTarget(TooltipType.Card)
    }

    private fun openAssigneeSelection() {
        // embedded stays false until the first emission, so early clicks get ShowNoPermission.
        if (embedded) {
            router.navigateTo("CARD_TASK_SELECT_ASSIGNEE_FRAGMENT", cardId)
        } else {
            viewModelScope.launch {
                eventChannel.emit(ICardDetailView.Action.ShowNoPermission)
            }
        }
    }

    private fun openKanbanSelection() {
        // A card with no group name goes to kanban selection behind the permission check; a card
        // with one opens its board without that check, passing kanbanId even if it is null.
        if (state.value.board?.name == null) {
            if (embedded) {
                router.navigateTo("CARD_TASK_SELECT_KANBAN_FRAGMENT", cardId)
            } else {
                viewModelScope.launch {
                    eventChannel.emit(ICardDetailView.Action.ShowNoPermission)
                }
            }
        } else {
            router.navigateTo("KANBAN_ACTIVITY", kanbanId)
        }
    }

    private fun openCardSettings() {
        if (embedded) {
            viewModelScope.launch {
                eventChannel.emit(ICardDetailView.Action.ShowCardSettings)
            }
        } else {
            viewModelScope.launch {
                eventChannel.emit(ICardDetailView.Action.ShowNoPermission)
            }
        }
    }

    /**
     * Emits the estimate dialog seeded with the assignee section's estimate, which is null for
     * discussions.
     */
    private fun openNameEditor() {
        if (embedded) {
            viewModelScope.launch {
                eventChannel.emit(
                    ICardDetailView.Action.ShowEstimateDialog(
                        estimate = state.value.assignee?.timeEstimation,
                    )
                )
            }
        } else {
            viewModelScope.launch {
                eventChannel.emit(ICardDetailView.Action.ShowNoPermission)
            }
        }
    }

    private fun openDueDatePicker() {
        // The sheet starts from the current execution dates and showTime. The chosen Execution
        // goes to updatePriority, and the screen changes only when the observed stream emits
        // again.
        if (embedded) {
            bottomSheetRouter.showSheet(
                GalleRio.newInstance(
                    execution = Execution(
                        from = state.value.execution?.from,
                        to = state.value.execution?.to,
                        showTime = showTime
                    ),
                ) { newExecution ->
                    viewModelScope.launch {
                        taskRepository.updatePriority(cardId, newExecution)
                    }
                },
            )
        } else {
            viewModelScope.launch {
                eventChannel.emit(ICardDetailView.Action.ShowNoPermission)
            }
        }
    }

    private fun openMembersTabs() {
        if (embedded) {
            // The route argument is a Pair of 0 and the card id.
            router.navigateTo("CARD_MEMBERS_TABS_FRAGMENT", 0 to cardId)
        } else {
            viewModelScope.launch {
                eventChannel.emit(ICardDetailView.Action.ShowNoPermission)
            }
        }
    }

    private fun openRepeatEditor() {
        // The sheet receives a copy of the repeats field, so it works on its own instance.
        if (embedded) {
            bottomSheetRouter.showSheet(
                RepeatPickerSheet.newInstance(
                    repeats = repeats.copy(),
                ) { newRepeats ->
                    viewModelScope.launch {
                        // A type other than NEVER goes to updateCardName with the base date (0
                        // when null) and the type's enum label, while NEVER calls loadCard. A
                        // failure on either path becomes a toast.
                        if (newRepeats.type != CardRepeatType.NEVER) {
                            (cardInteractor.updateCardName(
                                cardId,
                                newRepeats.baseDate ?: 0L,
                                newRepeats.type.enumLabel()
                            ) as Result<Unit>).onFailure { error ->
                                errorHandler.handleError(
                                    error,
                                    WeakReference(showToastCallback)
                                )
                            }
                        } else {
                            (cardInteractor.loadCard(cardId) as Result<Unit>).onFailure { error ->
                                errorHandler.handleError(
                                    error,
                                    WeakReference(showToastCallback)
                                )
                            }
                        }
                    }
                }
            )
        } else {
            viewModelScope.launch {
                eventChannel.emit(ICardDetailView.Action.ShowNoPermission)
            }
        }

    }

    /**
     * Clears showRepeatingDialog and leaves the rest of the state as it was.
     */
    private fun resetLoading() {
        reduceState { currentState ->
            currentState.copy(
                showRepeatingDialog = false
            )
        }
    }

    private fun observeCard() {
        // distinctUntilChanged drops consecutive equal cards before the conversion to a Flow, so
        // an unchanged card triggers no update.
        val cardFlow = cardInteractor
            .observeCard(cardId, true)
            .distinctUntilChanged()
            .asFlow()
        // After an upstream error is shown as a toast, catch ends the flow, so no more updates
        // arrive unless start() runs again. collectLatest cancels a block still running when a
        // newer card arrives.
        viewModelScope.launch {
            cardFlow
                .catch { error ->
                    errorHandler.handleError(
                        error,
                        WeakReference(showToastCallback)
                    )
                }
                .collectLatest { relations ->
                    embedded = relations.currentWatcherRole != CardModel.Role.GUEST
                    kanbanId = relations.column?.boardId
                    cardType =
                        relations.taskWithRelation?.let { CardType.TASK } ?: CardType.DISCUSSION

                    // groupTooltip re-reads the tooltip status on every emission.
                    reduceState { currentState ->
                        currentState.copy(
                            cardType = cardType,
                            groupTooltip = tooltipInteractor.canHandle(TooltipType.Card)
                        )
                    }

                    // Sections not applied for the current type keep their earlier state, such as
                    // members after a discussion becomes a task.
                    when (cardType) {
                        CardType.DISCUSSION -> {
                            applyColumnAndGroup(relations)
                            applyMembers(relations)
                        }

                        CardType.TASK -> {
                            applyColumnAndGroup(relations)
                            applyAssignee(relations)
                            applyDates(relations)
                            applyRepeats(relations)
                        }
                    }
                }
        }
    }

    /**
     * Opens the same repeat editor as the Help event.
     */
    fun onRepeatClick() {
        openRepeatEditor()
    }

    /**
     * Each event calls exactly one helper; for example, Back opens assignee selection and Search
     * clears the repeating dialog flag.
     */
    override fun handleEvent(event: NavigationEvent) {
        when (event) {
            NavigationEvent.Back -> {
                openAssigneeSelection()
            }

            NavigationEvent.Close -> {
                openNameEditor()
            }

            NavigationEvent.Help -> {
                openRepeatEditor()
            }

            NavigationEvent.Home -> {
                openKanbanSelection()
            }

            NavigationEvent.Login -> {
                dismissTooltip()
            }

            NavigationEvent.Logout -> {
                openMembersTabs()
            }

            NavigationEvent.Profile -> {
                openDueDatePicker()
            }

            NavigationEvent.Settings -> {
                openCardSettings()
            }

            NavigationEvent.Search -> {
                resetLoading()
            }
        }
    }

    /**
     * Must be called before any card data appears. Each call starts another collector on the same
     * card.
     */
    fun start() {
        observeCard()
    }

    /**
     * This is the state every helper reads through state.value before the first emission.
     */
    override fun createInitialState(): CardState {
        return CardState.defaultState()
    }
}
