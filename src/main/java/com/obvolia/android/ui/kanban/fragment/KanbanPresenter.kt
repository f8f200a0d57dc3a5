/*
 * Runs a kanban board screen: it loads one board, or the current board when the id is 0, and
 * streams the board's title, the user's role and its columns from DataSource onto KanbanView. The
 * columns SparseArray mirrors what the view shows, so later emissions can be sent as small
 * per-task and per-title changes instead of full redraws. reload must run before any user action,
 * because it sets lastBoardId and starts the role stream that installs the action filter. Drag
 * moves change the mirror first and then pass the card, target column and preceding card to
 * interactor.findRange.
 */
package com.obvolia.android.ui.kanban.fragment

import android.util.SparseArray
import io.reactivex.rxkotlin.subscribeBy
import app.board2.BoardColumnVM as BoardColumnVm
import app.board2.BoardTaskVM as BoardTaskVm
import app.cards4.Card
import com.obvolia.android.models.db.GroupMember.Role
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.kanban.boardspicker.BoardsPickerDialogFragment
import app.emoji.model.ErrorMessageHandler
import app.extensions.doOnceOnNext
import app.kanban.DataSource
import moxy.InjectViewState
import app.navigation2.AppRouter
import app.navigation2.ModalSheetController
import app.organization3.ProfileRepository
import java.lang.ref.WeakReference
import java.util.Locale
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

@InjectViewState
class KanbanPresenter(
        private val boardId: Long,
        private val interactor: DataSource,
        private val orgInteractor: ProfileRepository,
        private val router: AppRouter,
        private val errorHandler: ErrorMessageHandler,
        private val bottomSheetRouter: ModalSheetController,
) : RxPresenter<KanbanView>() {

    /**
     * Keys are column positions 0..n-1, written only by storeColumns, so a key and its index
     * coincide and get(i) and setValueAt(i) address the same column.
     */
    private val columns = SparseArray<BoardColumnVm>()
    /**
     * Set from the board stream in reload; addTask2 reads it, and reading it before the first
     * board arrives throws IllegalStateException.
     */
    private var groupId by Delegates.notNull<Long>()
    /**
     * Stays GUEST until findAll emits, so drag moves made before then are reverted.
     */
    private var role = Role.GUEST
    /**
     * Set at the start of every reload; UpdateClick and the boards picker read it, so neither may
     * run before the first reload.
     */
    private var lastBoardId by Delegates.notNull<Long>()

    fun onColumnReordered(oldPosition: Int, newPosition: Int) {
    }

    /**
     * Each column gets a new task list of copied tasks, so the view never holds the same list
     * objects that moveTask later edits in place with removeAt and add.
     */
    private fun toViewColumns(columns: List<BoardColumnVm>): List<BoardColumnVm> {
        return columns.map { it.copy(tasks = it.tasks.map { card -> card.copy() }.toMutableList()) }
    }

    /**
     * Compares old and new tasks by index and sends only the differences, then stores the new list
     * and refreshes the counter.
     */
    private fun updateTasks(column: Int, oldTasks: List<BoardTaskVm>, newTasks: MutableList<BoardTaskVm>) {
        when {
            // Growth, e.g. old size 3 and new size 5: indices 0..2 are replaced where they differ,
            // then 3 and 4 are added.
            newTasks.size > oldTasks.size -> {
                for (i in oldTasks.indices) {
                    if (oldTasks[i] != newTasks[i]) {
                        viewState.replaceTask(column, i, newTasks[i])
                    }
                }
                for (i in oldTasks.size until newTasks.size) {
                    viewState.addTask(column, i, newTasks[i])
                }
            }
            newTasks.size < oldTasks.size -> {
                for (i in newTasks.indices) {
                    if (oldTasks[i] != newTasks[i]) {
                        viewState.replaceTask(column, i, newTasks[i])
                    }
                }
                // Shrink, e.g. old size 5 and new size 2: indices 4, 3 and 2 are removed in that
                // order, so each removal leaves the lower indices valid.
                for (i in oldTasks.size - 1 downTo newTasks.size) {
                    viewState.removeTask(column, i)
                }
            }
            newTasks.size == oldTasks.size -> {
                for (i in newTasks.indices) {
                    if (oldTasks[i] != newTasks[i]) {
                        viewState.replaceTask(column, i, newTasks[i])
                    }
                }
            }
            else -> return
        }
        // Must run after the view calls, because the caller passes the old list read from this
        // same mirror.
        columns.setValueAt(column, columns[column]!!
            .copy(tasks = newTasks))
        viewState.updateColumnCounter(column, newTasks.size)
    }

    override fun onFirstViewAttach() {
        // With id 0, every id emitted by getCurrent starts a full reload of that board.
        if (boardId == 0L) getCurrentBoardLoader().also(::addPresenterDisposable)
        else reload(boardId)
    }

    private fun handleAction(action: KanbanView.Action) {
        when (action) {
            is KanbanView.Action.ToolbarClick -> showBoardsPicker()
            is KanbanView.Action.NavigationClick -> navigateBack()
            is KanbanView.Action.UpdateClick -> reload(lastBoardId)
            is KanbanView.Action.OnAddNewTaskClick -> viewState.showNewTaskInput(action.header)
            is KanbanView.Action.TaskClick -> openCard(action.cardId)
            is KanbanView.Action.DefaultClick -> viewState.showBoardAvailabilityWarningDialog()
        }
    }

    /**
     * Held in a field so the lambda lives as long as the presenter; a lambda created inside
     * handleError would have only the WeakReference pointing to it and could be collected before
     * use.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun handleError(t: Throwable) {
        errorHandler.handleError(t, WeakReference(showToastCallback))
    }

    private fun getCurrentBoardLoader() = interactor.getCurrent()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(Timber.Forest::e, this::reload)

    private fun navigateBack() {
        router.goBack()
    }

    private fun openCard(cardId: Long) {
        router.openScreen("CARD_ACTIVITY", Card.OnlineCard(cardId))
    }

    private fun showBoardsPicker() {
        // Passes both the id the presenter was created with and the board shown now, which can
        // differ after a reload.
        bottomSheetRouter.showSheet(BoardsPickerDialogFragment.newInstance(boardId, lastBoardId))
    }

    private fun reload(lastBoardId: Long) {
        this.lastBoardId = lastBoardId
        // Stops the streams of the previous board before new ones start, so old emissions cannot
        // reach the view.
        clearLifecycleDisposables()
        // With the mirror empty, the next findByKey emission takes the full setColumns path in
        // updateColumns.
        columns.clear()
        addLifecycleDisposable(interactor.findById(lastBoardId)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Timber.Forest::e,
                onNext = { board ->
                    groupId = board.groupId
                    val title = board.title
                        .replaceFirstChar {
                            // Only the first character changes, e.g. "sprint plan" becomes "Sprint
                            // plan".
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault())
                            else it.toString()
                        }
                    viewState.setTitle(title)
                    interactor.removeRange(board.id, board.groupId)
                },
            )
        )
        // The first role sets dragging and the action filter through onRoleLoaded; each role value
        // is also stored in role, which the filter reads on every action.
        addLifecycleDisposable(interactor.findAll(lastBoardId)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnceOnNext(this::onRoleLoaded)
            .subscribeBy(onError = Timber.Forest::e, onNext = { role = it })
        )

        // Loading shows on subscribe and hides on the first column list, or on completion or error
        // if no list came.
        addLifecycleDisposable(interactor.findByKey(lastBoardId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showLoading(true) }
            .doOnceOnNext { viewState.showLoading(false) }
            .doAfterTerminate { viewState.showLoading(false) }
            .subscribeBy(onError = ::handleError, onNext = ::updateColumns)
        )

        // Each value is passed to reload, which clears every lifecycle stream, this one included,
        // and subscribes anew.
        addLifecycleDisposable(interactor.getClient()
            .subscribeBy(onError = Timber.Forest::e, onNext = ::reload)
        )
    }

    private fun onRoleLoaded(role: Role) {
        // Only GUEST turns dragging off; every other role allows it.
        viewState.enableDragging(role != Role.GUEST)

        // Only the first action in each 300 ms window gets through, so double taps do not trigger
        // a screen twice.
        addLifecycleDisposable(actionSubject
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .filter Z@{
                 val action = it as KanbanView.Action
                 // Guests may only navigate, reload the board or open cards
                 return@Z when(this.role) {
                    Role.ADMIN -> true
                    Role.MEMBER -> true
                    else -> {
                        // Other actions from guests, such as adding a task, show the warning
                        // dialog and are dropped here.
                        when (action){
                            is KanbanView.Action.ToolbarClick -> true
                            is KanbanView.Action.NavigationClick -> true
                            is KanbanView.Action.UpdateClick -> true
                            is KanbanView.Action.TaskClick -> true
                            else -> {
                                viewState.showBoardAvailabilityWarningDialog()
                                return@Z false
                            }
                        }
                    }
                }
            }
            .subscribeBy(onNext = { handleAction(it as KanbanView.Action) }))
    }

    /**
     * The first list, or one whose size or any column id changed, redraws every column; otherwise
     * only the changed columns are patched.
     */
    private fun updateColumns(data: List<BoardColumnVm>) {
        if (columns.size() == 0) {
            storeColumns(data)
            viewState.setColumns(toViewColumns(data), getOrganizationId())
            return
        }
        val storedData = currentColumns()

        // Identical data, e.g. an emission after a local drag already matched the mirror, causes
        // no view calls.
        if (storedData == data) {
            return
        } else if (storedData.size == data.size) {
            for (i in data.indices) {
                if (storedData[i] == data[i]) continue

                when {
                    // A column id moving to a new position means the order changed, so patching by
                    // index would be wrong.
                    storedData[i].columnId != data[i].columnId -> {
                        storeColumns(data)
                        viewState.setColumns(toViewColumns(data), getOrganizationId())
                        return
                    }
                    // When a title differs, the title is updated for that column, and its tasks
                    // too if they changed.
                    storedData[i].title != data[i].title -> {
                        viewState.updateColumnTitle(i, data[i].title)
                        // Stored before updateTasks, which reads columns[i] and keeps this new
                        // title in its copy.
                        columns.setValueAt(i, data[i])
                        if (storedData[i].tasks != data[i].tasks) updateTasks(i, storedData[i].tasks, data[i].tasks)
                    }
                    storedData[i].tasks != data[i].tasks -> updateTasks(i, storedData[i].tasks, data[i].tasks)
                }
            }
        } else {
            storeColumns(data)
            viewState.setColumns(toViewColumns(data), getOrganizationId())
        }

    }

    private fun currentColumns(): List<BoardColumnVm> {
        val newData = mutableListOf<BoardColumnVm>()
        // The columns are read in key order, which is also display order.
        for (i in 0 until columns.size()) {
            newData.add(columns[i])
        }
        return newData
    }

    private fun storeColumns(newColumns: List<BoardColumnVm>) {
        // Clearing first drops keys left over from a longer earlier list.
        columns.clear()
        for (i in newColumns.indices) {
            columns.put(i, newColumns[i])
        }
    }

    /**
     * Passes orgInteractor.maxAge along with every full column set.
     */
    private fun getOrganizationId() = orgInteractor.maxAge

    fun onColumnMoved(oldColumn: Int, newColumn: Int) {
    }

    fun onTaskMoved(oldColumn: Int, oldRow: Int, newColumn: Int, newRow: Int) {
    }

    fun moveTask(fromColumn: Int, fromRow: Int, toColumn: Int, toRow: Int) {
        Timber.v("Item: from column $fromColumn, from row $fromRow, to column: $toColumn, to row $toRow")
        // A drop onto its own position changes nothing and is not sent.
        if (fromColumn != toColumn || fromRow != toRow) {
            if (role == Role.GUEST) {
                // Guests see the warning and the view is reset from the mirror, which this branch
                // left unchanged.
                revertColumns()
            } else {
                val cardId: Long
                val columnId: Long
                val afterId: Long
                if (fromColumn == toColumn) {
                    val column = columns[fromColumn]!!
                    val tasks = column.tasks
                    // Edits the stored list in place, e.g. [A, B, C] moving from 0 to 2 becomes
                    // [B, C, A] with afterId C.
                    val task = tasks.removeAt(fromRow)
                    tasks.add(toRow, task)
                    columns.setValueAt(fromColumn, column.copy(tasks = tasks))

                    cardId = task.cardId
                    columnId = column.columnId
                    // -1 marks the top of the column, where no card comes before the moved one.
                    afterId = if (toRow == 0) -1 else tasks[toRow - 1].cardId
                } else {
                    val fromCol = columns[fromColumn]!!
                    val toCol = columns[toColumn]!!
                    val fromTasks = fromCol.tasks
                    val toTasks = toCol.tasks

                    val task = fromTasks.removeAt(fromRow)
                    // The moved task takes the target column's id, so later equality checks match
                    // data from the server.
                    toTasks.add(toRow, task.copy(columnId = toCol.columnId))

                    columns.setValueAt(fromColumn, fromCol.copy(tasks = fromTasks))
                    columns.setValueAt(toColumn, toCol.copy(tasks = toTasks))
                    // Both columns change size, so both counters are refreshed, while the task
                    // rows themselves are left to the view.
                    viewState.updateColumnCounter(fromColumn, fromTasks.size)
                    viewState.updateColumnCounter(toColumn, toTasks.size)

                    cardId = task.cardId

                    columnId = toCol.columnId
                    afterId = if (toRow == 0) -1 else toTasks[toRow - 1].cardId
                }
                moveCard(cardId, columnId, afterId)
            }
        }
    }

    fun moveCard(cardId: Long, toColumnId: Long, afterId: Long) {
        // Errors are only logged; the mirror keeps the local move either way.
        addPresenterDisposable(interactor.findRange(cardId, toColumnId ,afterId)
            .subscribeBy(onError = Timber.Forest::e)
        )
    }

    fun revertColumns() {
        viewState.showProhibitedMovementsWarningDialog()
        // Redraws the view from copies of the mirror, undoing the drag the view already showed.
        viewState.setColumns(toViewColumns(currentColumns()), getOrganizationId())
    }

    fun addTask2(columnId: Long, newTaskText: String) {
        // Needs groupId to be loaded first; errors reach the user as a toast through handleError.
        addPresenterDisposable(interactor.findByQuery(columnId, groupId, newTaskText)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = ::handleError)
        )
    }
}
