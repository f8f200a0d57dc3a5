/*
 * Hosts the kanban board screen: it builds the toolbar, empty state and a draggable BoardView, and
 * carries out the commands its presenter issues through KanbanView. Clicks from the toolbar and
 * from column headers become KanbanView.Action values passed to presenter.dispatchAction. Drag
 * events from the BoardView reach the presenter through BoardDragListener. The presenter answers
 * through the overridden view methods, which change columns, cards, counters and titles in place.
 * Each column is added by setColumns, which clears the board and rebuilds it with one header view
 * per column.
 */
package com.obvolia.android.ui.kanban.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.emoji.model.HostAwareFragment
import app.board2.BoardTaskVM as BoardCardUi
import app.board2.BoardColumnVM as BoardListUi
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.ui.views.EmptyStateView
import com.woxthebox.draglistview.BoardView
import app.ui.binding.FragmentKanbanBinding
import app.ui.binding.ItemBoardColumnHeaderBinding
import app.dialogs.DialogFactory
import drag.ColumnDragItem
import drag.TaskDragItem
import app.extensions.FragmentViewBindingProperty
import app.extensions.getEditTextValue
import app.extensions.hideKeyboard
import app.extensions.inflate2 as inflateBinding
import app.extensions.showDialog
import app.extensions.showKeyboard
import app.extensions.showToastText
import kanban.TaskCardAdapter
import app.kanban3.BoardDragListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class KanbanFragment : HostAwareFragment(R.layout.fragment_kanban), KanbanView {
    /**
     * Read from the arguments on every access, so it works only on an instance made by
     * newInstance; requireArguments throws if no arguments were set.
     */
    private val boardId: Long
        get() = requireArguments().getLong("board_id")

    @InjectPresenter
    lateinit var presenter: KanbanPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupEmptyState()
        setupBoardView()
    }

    /**
     * The binding is only meaningful between view creation and destruction, so every method that
     * touches it must run while the view exists.
     */
    private val binding: FragmentKanbanBinding by FragmentViewBindingProperty(this, FragmentKanbanBinding::class)

    private fun addColumn(
        columnId: Long,
        title: String,
        items: MutableList<BoardCardUi>,
        isDefault: Boolean,
        userId: Long
    ) {
        // The adapter receives the column's mutable task list and the presenter's action subject,
        // so card events go straight to the presenter without passing through this fragment.
        val itemAdapter = TaskCardAdapter(items, userId, R.id.card, true, presenter.actionSubject)
        // The header count is taken once from items.size; later changes reach it only through
        // updateColumnCounter.
        val header = createColumnHeader(columnId, resolveColumnTitle(title, isDefault), items.size)

        binding.boardView.addColumn(itemAdapter, header, null, false)
    }

    private fun createColumnHeader(columnId: Long, title: String, tasksCount: Int): View {
        val ctx = requireContext()
        val inflater = LayoutInflater.from(ctx)

        // Inflated without a parent because BoardView.addColumn attaches the header itself.
        val headerBinding =
            ItemBoardColumnHeaderBinding::class.inflateBinding(inflater, null, false)

        with(headerBinding) {
            headerText.setText(title)
            this.tasksCount.setText(tasksCount.toString())

            // Each lambda captures this header binding and columnId, so its buttons act only on
            // their own column's input card.
            addIcon.setOnClickListener { onAddTaskClick(this) }
            cancelButton.setOnClickListener { cancelNewTask(this) }
            saveButton.setOnClickListener { v -> submitNewTask(this, this@KanbanFragment, columnId, v) }
        }

        return headerBinding.root
    }


    /**
     * The header binding travels inside the action, so the handler can later pass the same header
     * to showNewTaskInput.
     */
    private fun onAddTaskClick(header: ItemBoardColumnHeaderBinding) {
        presenter.dispatchAction(KanbanView.Action.OnAddNewTaskClick(header))
    }

    private fun cancelNewTask(headerBinding: ItemBoardColumnHeaderBinding) {
        headerBinding.inputCard.isVisible = false

        context?.let { ctx -> ctx.hideKeyboard(headerBinding.root) }

        // Clearing the text leaves an empty field the next time the input card opens.
        headerBinding.newTaskInput.setText("")
    }

    private fun submitNewTask(headerBinding: ItemBoardColumnHeaderBinding, fragment: KanbanFragment, columnId: Long, view: View) {
        headerBinding.inputCard.isVisible = false
        fragment.context?.let { ctx -> ctx.hideKeyboard(headerBinding.root) }
        // The text is read here, before the field is cleared, so swapping these steps would always
        // send an empty task text.
        fragment.presenter.addTask2(
            columnId = columnId,
            newTaskText = headerBinding.newTaskInput.getEditTextValue()
        )
        headerBinding.newTaskInput.setText("")
    }

    // Every column shows its own title, default or not.
    private fun resolveColumnTitle(title: String, isDefault: Boolean): String {
        return title
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setSubtitle(getString(R.string.kanban_toolbar_subtitle))

            // Method references keep the toolbar handlers as named functions that each dispatch
            // one Action.
            setNavigationOnClickListener(this@KanbanFragment::onNavigationClick)

            setOnMenuItemClickListener(this@KanbanFragment::onMenuItemClick)

            setOnClickListener(this@KanbanFragment::onToolbarClick)
        }
    }

    private fun onNavigationClick(v: View) {
        presenter.dispatchAction(KanbanView.Action.NavigationClick)
    }

    /**
     * Returns true only for the update item, which marks the click as handled; any other item
     * returns false.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_update -> {
                presenter.dispatchAction(KanbanView.Action.UpdateClick)

                true
            }

            else -> false
        }
    }

    private fun onToolbarClick(v: View) {
        presenter.dispatchAction(KanbanView.Action.ToolbarClick)
    }

    private fun setupEmptyState() {
        binding.emptyStateView.setType(EmptyStateView.PlaceholderType.KANBAN)
    }

    private fun setupBoardView() {
        with(binding.boardView) {
            // Dragging starts off and is turned on only when the presenter calls
            // enableDragging(true).
            setDragEnabled(false)
            setSnapToColumnsWhenScrolling(true)
            setSnapToColumnWhenDragging(true)
            setSnapDragItemToTouch(true)
            setCustomDragItem(TaskDragItem(context, R.layout.item_board_view_item))
            setCustomColumnDragItem(ColumnDragItem(context, R.layout.item_board_view_column))
            setSnapToColumnInLandscape(false)
            setColumnSnapPosition(BoardView.ColumnSnapPosition.CENTER)
            // Each drag callback is a presenter method reference, so reorders and moves go
            // straight to the presenter without passing through this fragment.
            setBoardListener(
                BoardDragListener(
                    presenter::revertColumns,
                    presenter::onColumnReordered,
                    presenter::onColumnMoved,
                    presenter::onTaskMoved,
                    presenter::moveTask
                )
            )
        }
    }

    @ProvidePresenter
    fun createPresenter(): KanbanPresenter {
        // Injection fills the lateinit presenter field for this board id, and Moxy keeps the
        // returned instance as the presenter.
        ComponentManager.instance().getKanbanComponent(boardId).inject(this)
        return presenter
    }

    /**
     * The false argument asks BoardView not to scroll to the added card.
     */
    override fun addTask(toColumn: Int, toRow: Int, item: BoardCardUi) {
        binding.boardView.addItem(toColumn, toRow, item, false)
    }

    override fun enableDragging(dragable: Boolean) {
        binding.boardView.setDragEnabled(dragable)
    }

    override fun moveTask(cardId: Long, toColumn: Int, toRow: Int) {
        // Unlike addTask and replaceTask, this passes true, so the board scrolls to the moved
        // card.
        binding.boardView.moveItem(cardId, toColumn, toRow, true)
    }

    override fun removeTask(column: Int, row: Int) {
        binding.boardView.removeItem(column, row)
    }

    override fun replaceTask(column: Int, row: Int, item: BoardCardUi) {
        binding.boardView.replaceItem(column, row, item, false)
    }

    override fun setColumns(columns: List<BoardListUi>, userId: Long) {
        // Clearing first lets a repeated setColumns call rebuild the board instead of appending
        // duplicate columns.
        binding.boardView.clearBoard()

        // The empty state is shown only when no column holds a task.
        columns.fold(0) { acc, column ->
            addColumn(column.columnId, column.title, column.tasks, column.isDefault, userId)

            // For example, columns holding 0 and 3 tasks sum to 3 and hide the empty state; three
            // columns with 0 tasks sum to 0 and show it.
            acc + column.tasks.size
        }.let { counter -> binding.emptyStateView.isVisible = counter == 0 }
    }

    override fun setTitle(title: String) {
        binding.toolbar.setTitle(title)
    }

    override fun showBoardAvailabilityWarningDialog() {
        DialogFactory.customInfoDialog(
            titleResId = R.string.board_availability_warning_dialog_title,
            messageResId = R.string.board_availability_warning_dialog_description
        ).showDialog(fragmentManager, null)
    }

    /**
     * For example, loading = true shows the spinner, hides the board and disables the update menu
     * item; false reverses all three.
     */
    override fun showLoading(loading: Boolean) {
        binding.progress.isVisible = loading
        binding.boardView.isVisible = !loading
        binding.toolbar.getMenu().findItem(R.id.action_update).setEnabled(!loading)
    }

    override fun showNewTaskInput(header: ItemBoardColumnHeaderBinding) {
        header.inputCard.isVisible = true
        header.inputCard.requestFocus()

        // Hidden so the placeholder does not sit over the input while a task is typed into an
        // otherwise empty board.
        binding.emptyStateView.isVisible = false

        context?.let { ctx -> ctx.showKeyboard() }
    }

    override fun showProhibitedMovementsWarningDialog() {
        DialogFactory.customInfoDialog(
            titleResId = R.string.prohibited_movements_warning_dialog_title,
            messageResId = R.string.prohibited_movements_warning_dialog_description
        ).showDialog(fragmentManager, null)
    }

    override fun showToast(message: String) {
        activity?.showToastText(message)
    }

    /**
     * Column is the header's position in the board; the lookup relies on the tasksCount id from
     * the header layout that createColumnHeader inflates.
     */
    override fun updateColumnCounter(column: Int, count: Int) {
        binding.boardView.getHeaderView(column).findViewById<TextView>(R.id.tasksCount).setText(count.toString())
    }

    override fun updateColumnTitle(column: Int, title: String) {
        binding.boardView.getHeaderView(column).findViewById<TextView>(R.id.headerText).setText(title)
    }

    companion object {
        fun newInstance(boardId: Long) =
            KanbanFragment().apply {
                // The key must match the one boardId reads.
                arguments = Bundle().apply { putLong("board_id", boardId) }
            }
    }
}
