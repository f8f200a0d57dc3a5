/*
 * Records each call the presenter makes on the Kanban board view as a command object and forwards
 * it to every attached view, so a view that detaches and reattaches can be brought back up to
 * date. Each interface method builds its command, registers it with the inherited command queue
 * through beforeApply, and returns early when no view is attached. Otherwise it calls the same
 * method on every attached view and then calls afterApply. The strategy class passed in each
 * command's constructor decides what the queue keeps: column layout, titles, counters and dragging
 * keep only their latest call, task edits pile up in order, and toasts, loading, dialogs and input
 * prompts are dropped once delivered.
 */
package app.kanban3;

import com.obvolia.android.ui.kanban.fragment.KanbanView;

import java.util.Iterator;
import java.util.List;

import app.board2.BoardTaskVM;
import app.ui.binding.ItemBoardColumnHeaderBinding;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class KanbanViewState extends MvpViewState<KanbanView> implements KanbanView {

    /**
     * Every add appends a new AddTaskCommand, so three adds made while detached are all replayed
     * to a reattaching view in the order they were made.
     */
    @Override
    public void addTask(int columnIndex, int index, BoardTaskVM task) {
        AddTaskCommand command = new AddTaskCommand(columnIndex, index, task);
        // beforeApply must run before the attached-view check: it stores the command according to
        // its strategy even when no view is attached, which is what lets a detached view catch up
        // later.
        this.viewCommands.beforeApply(command);
        // With no view attached, afterApply is skipped and the command stays queued until a view
        // attaches and it is applied there.
        if (this.hasNotView()) {
            return;
        }
        // Every attached view receives the same call with the same arguments.
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            KanbanView view = (KanbanView) iterator.next();
            view.addTask(columnIndex, index, task);
        }

        // afterApply lets the strategy act once the call is delivered; the append strategy used by
        // this command leaves the queue unchanged here.
        this.viewCommands.afterApply(command);
    }

    /**
     * Only the latest dragging flag survives in the queue: enableDragging(false) then
     * enableDragging(true) while detached leaves a single command holding true.
     */
    @Override
    public void enableDragging(boolean enabled) {
        EnableDraggingCommand command = new EnableDraggingCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            KanbanView view = (KanbanView) iterator.next();
            view.enableDragging(enabled);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Moves are appended, not merged, so two moves of the same task id made while detached both
     * reach a reattached view, in order.
     */
    @Override
    public void moveTask(long oldTaskId, int newTaskPosition, int newColumnPosition) {
        MoveTaskCommand command = new MoveTaskCommand(oldTaskId, newTaskPosition, newColumnPosition);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            KanbanView view = (KanbanView) iterator.next();
            view.moveTask(oldTaskId, newTaskPosition, newColumnPosition);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Removals share the append strategy with adds, moves and replacements, and because these are
     * separate command classes none of them evicts another from the queue.
     */
    @Override
    public void removeTask(int columnIndex, int index) {
        RemoveTaskCommand command = new RemoveTaskCommand(columnIndex, index);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            KanbanView view = (KanbanView) iterator.next();
            view.removeTask(columnIndex, index);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replacing the same column and index twice keeps both commands queued; on replay the later
     * one is applied last, so its task reaches the view last.
     */
    @Override
    public void replaceTask(int columnIndex, int index, BoardTaskVM task) {
        ReplaceTaskCommand command = new ReplaceTaskCommand(columnIndex, index, task);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            KanbanView view = (KanbanView) iterator.next();
            view.replaceTask(columnIndex, index, task);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The single strategy removes the old command and appends the new one at the end. A queue of
     * setColumns, addTask becomes addTask, setColumns after a second setColumns call, so on replay
     * the full column list arrives after those task commands.
     */
    @Override
    public void setColumns(List columns, long boardId) {
        SetColumnsCommand command = new SetColumnsCommand(columns, boardId);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            KanbanView view = (KanbanView) iterator.next();
            view.setColumns(columns, boardId);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * setTitle("A") then setTitle("B") with no view attached leaves only the B command, so a
     * reattaching view gets one title call.
     */
    @Override
    public void setTitle(String title) {
        SetTitleCommand command = new SetTitleCommand(title);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            KanbanView view = (KanbanView) iterator.next();
            view.setTitle(title);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Once delivered, afterApply removes this request, so it is not shown again on reattach;
     * issued with no view attached, it waits in the queue and is applied once when a view
     * attaches.
     */
    @Override
    public void showBoardAvailabilityWarningDialog() {
        ShowBoardAvailabilityWarningDialogCommand command = new ShowBoardAvailabilityWarningDialogCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            KanbanView view = (KanbanView) iterator.next();
            view.showBoardAvailabilityWarningDialog();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The loading flag is delivered once and then removed from the queue, so a view that attaches
     * after a delivered showLoading(true) receives no loading call from this state.
     */
    @Override
    public void showLoading(boolean showLoading) {
        ShowLoadingCommand command = new ShowLoadingCommand(showLoading);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            KanbanView view = (KanbanView) iterator.next();
            view.showLoading(showLoading);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The header binding is passed straight through and, while queued, is held by the command
     * until it is applied.
     */
    @Override
    public void showNewTaskInput(ItemBoardColumnHeaderBinding header) {
        ShowNewTaskInputCommand command = new ShowNewTaskInputCommand(header);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            KanbanView view = (KanbanView) iterator.next();
            view.showNewTaskInput(header);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Two calls made while detached are both queued by the one-execution strategy and both applied
     * when a view attaches.
     */
    @Override
    public void showProhibitedMovementsWarningDialog() {
        ShowProhibitedMovementsWarningDialogCommand command = new ShowProhibitedMovementsWarningDialogCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            KanbanView view = (KanbanView) iterator.next();
            view.showProhibitedMovementsWarningDialog();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Toasts are one-shot: after afterApply runs, the message is no longer queued for later views.
     */
    @Override
    public void showToast(String text) {
        ShowToastCommand command = new ShowToastCommand(text);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            KanbanView view = (KanbanView) iterator.next();
            view.showToast(text);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The single strategy compares command classes, not arguments: setting column 0 to 4 and then
     * column 2 to 7 while detached leaves only the column 2 command queued.
     */
    @Override
    public void updateColumnCounter(int columnIndex, int newCount) {
        UpdateColumnCounterCommand command = new UpdateColumnCounterCommand(columnIndex, newCount);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            KanbanView view = (KanbanView) iterator.next();
            view.updateColumnCounter(columnIndex, newCount);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The same class-wide merging applies as for the counter: a title change for one column drops
     * any queued title change for another column, and setColumns does not remove these commands
     * because it is a different class.
     */
    @Override
    public void updateColumnTitle(int columnIndex, String newTitle) {
        UpdateColumnTitleCommand command = new UpdateColumnTitleCommand(columnIndex, newTitle);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            KanbanView view = (KanbanView) iterator.next();
            view.updateColumnTitle(columnIndex, newTitle);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Each command is a non-static inner class, so every instance also holds its enclosing view
     * state, and the package-private constructors limit creation to app.kanban3. apply is what the
     * queue calls on replay, and it delegates to applyTo, which repeats the original view call
     * with the stored arguments.
     */
    public class SetColumnsCommand extends ViewCommand<KanbanView> {
        public final List columns;
        public final long boardId;

        SetColumnsCommand(List columns, long boardId) {
            // The first argument is the command's tag naming the view method; the strategy class
            // makes any newer SetColumnsCommand evict this one from the queue.
            super("setColumns", AddToEndSingleStrategy.class);
            this.columns = columns;
            this.boardId = boardId;
        }

        public void applyTo(KanbanView mvpView) {
            // The stored list reference is replayed, so changes made to that list object before
            // replay are seen by the replayed call.
            mvpView.setColumns(this.columns, this.boardId);
        }

        @Override
        public void apply(KanbanView mvpView) {
            applyTo(mvpView);
        }
    }

    /**
     * Holds the column index and the new title; the view's parameter name newTitle is stored here
     * as title.
     */
    public class UpdateColumnTitleCommand extends ViewCommand<KanbanView> {
        public final int columnIndex;
        public final String title;

        UpdateColumnTitleCommand(int columnIndex, String title) {
            super("updateColumnTitle", AddToEndSingleStrategy.class);
            this.columnIndex = columnIndex;
            this.title = title;
        }

        public void applyTo(KanbanView mvpView) {
            mvpView.updateColumnTitle(this.columnIndex, this.title);
        }

        @Override
        public void apply(KanbanView mvpView) {
            applyTo(mvpView);
        }
    }

    /**
     * Both values are primitives copied at construction, so a replay passes the count from the
     * original call.
     */
    public class UpdateColumnCounterCommand extends ViewCommand<KanbanView> {
        public final int columnIndex;
        public final int count;

        UpdateColumnCounterCommand(int columnIndex, int count) {
            super("updateColumnCounter", AddToEndSingleStrategy.class);
            this.columnIndex = columnIndex;
            this.count = count;
        }

        public void applyTo(KanbanView mvpView) {
            mvpView.updateColumnCounter(this.columnIndex, this.count);
        }

        @Override
        public void apply(KanbanView mvpView) {
            applyTo(mvpView);
        }
    }

    /**
     * Wraps the single title string; its strategy keeps just the newest one queued.
     */
    public class SetTitleCommand extends ViewCommand<KanbanView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        public void applyTo(KanbanView mvpView) {
            mvpView.setTitle(this.title);
        }

        @Override
        public void apply(KanbanView mvpView) {
            applyTo(mvpView);
        }
    }

    /**
     * Its strategy keeps only the most recent flag queued.
     */
    public class EnableDraggingCommand extends ViewCommand<KanbanView> {
        public final boolean enabled;

        EnableDraggingCommand(boolean enabled) {
            super("enableDragging", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        public void applyTo(KanbanView mvpView) {
            mvpView.enableDragging(this.enabled);
        }

        @Override
        public void apply(KanbanView mvpView) {
            applyTo(mvpView);
        }
    }

    /**
     * Holds the task object given to addTask; none of the strategies used in this class ever
     * removes an appended add command from the queue.
     */
    public class AddTaskCommand extends ViewCommand<KanbanView> {
        public final int columnIndex;
        public final int index;
        public final BoardTaskVM task;

        AddTaskCommand(int columnIndex, int index, BoardTaskVM task) {
            super("addTask", AddToEndStrategy.class);
            this.columnIndex = columnIndex;
            this.index = index;
            this.task = task;
        }

        public void applyTo(KanbanView mvpView) {
            mvpView.addTask(this.columnIndex, this.index, this.task);
        }

        @Override
        public void apply(KanbanView mvpView) {
            applyTo(mvpView);
        }
    }

    /**
     * Unlike add, remove and replace, the task is identified here by its id rather than by a
     * column and index.
     */
    public class MoveTaskCommand extends ViewCommand<KanbanView> {
        public final long oldTaskId;
        public final int newTaskPosition;
        public final int newColumnPosition;

        MoveTaskCommand(long oldTaskId, int newTaskPosition, int newColumnPosition) {
            super("moveTask", AddToEndStrategy.class);
            this.oldTaskId = oldTaskId;
            this.newTaskPosition = newTaskPosition;
            this.newColumnPosition = newColumnPosition;
        }

        public void applyTo(KanbanView mvpView) {
            mvpView.moveTask(this.oldTaskId, this.newTaskPosition, this.newColumnPosition);
        }

        @Override
        public void apply(KanbanView mvpView) {
            applyTo(mvpView);
        }
    }

    /**
     * Carries the replacement task along with its target column and position.
     */
    public class ReplaceTaskCommand extends ViewCommand<KanbanView> {
        public final int columnIndex;
        public final int index;
        public final BoardTaskVM task;

        ReplaceTaskCommand(int columnIndex, int index, BoardTaskVM task) {
            super("replaceTask", AddToEndStrategy.class);
            this.columnIndex = columnIndex;
            this.index = index;
            this.task = task;
        }

        public void applyTo(KanbanView mvpView) {
            mvpView.replaceTask(this.columnIndex, this.index, this.task);
        }

        @Override
        public void apply(KanbanView mvpView) {
            applyTo(mvpView);
        }
    }

    /**
     * Carries only the two positions, no task object.
     */
    public class RemoveTaskCommand extends ViewCommand<KanbanView> {
        public final int columnIndex;
        public final int index;

        RemoveTaskCommand(int columnIndex, int index) {
            super("removeTask", AddToEndStrategy.class);
            this.columnIndex = columnIndex;
            this.index = index;
        }

        public void applyTo(KanbanView mvpView) {
            mvpView.removeTask(this.columnIndex, this.index);
        }

        @Override
        public void apply(KanbanView mvpView) {
            applyTo(mvpView);
        }
    }

    /**
     * The one-execution strategy removes this command in afterApply, so a message reaches
     * later-attaching views at most once.
     */
    public class ShowToastCommand extends ViewCommand<KanbanView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void applyTo(KanbanView mvpView) {
            mvpView.showToast(this.message);
        }

        @Override
        public void apply(KanbanView mvpView) {
            applyTo(mvpView);
        }
    }

    /**
     * The flag is kept only until the command is first delivered.
     */
    public class ShowLoadingCommand extends ViewCommand<KanbanView> {
        public final boolean showLoading;

        ShowLoadingCommand(boolean showLoading) {
            super("showLoading", OneExecutionStateStrategy.class);
            this.showLoading = showLoading;
        }

        public void applyTo(KanbanView mvpView) {
            mvpView.showLoading(this.showLoading);
        }

        @Override
        public void apply(KanbanView mvpView) {
            applyTo(mvpView);
        }
    }

    /**
     * Carries no arguments; its tag and strategy alone define it.
     */
    public class ShowBoardAvailabilityWarningDialogCommand extends ViewCommand<KanbanView> {
        ShowBoardAvailabilityWarningDialogCommand() {
            super("showBoardAvailabilityWarningDialog", OneExecutionStateStrategy.class);
        }

        public void applyTo(KanbanView mvpView) {
            mvpView.showBoardAvailabilityWarningDialog();
        }

        @Override
        public void apply(KanbanView mvpView) {
            applyTo(mvpView);
        }
    }

    /**
     * Like the availability dialog, this one-shot command holds no data.
     */
    public class ShowProhibitedMovementsWarningDialogCommand extends ViewCommand<KanbanView> {
        ShowProhibitedMovementsWarningDialogCommand() {
            super("showProhibitedMovementsWarningDialog", OneExecutionStateStrategy.class);
        }

        public void applyTo(KanbanView mvpView) {
            mvpView.showProhibitedMovementsWarningDialog();
        }

        @Override
        public void apply(KanbanView mvpView) {
            applyTo(mvpView);
        }
    }

    /**
     * Holds the column header binding object passed to showNewTaskInput and hands it back
     * unchanged.
     */
    public class ShowNewTaskInputCommand extends ViewCommand<KanbanView> {
        public final ItemBoardColumnHeaderBinding header;

        ShowNewTaskInputCommand(ItemBoardColumnHeaderBinding header) {
            super("showNewTaskInput", OneExecutionStateStrategy.class);
            this.header = header;
        }

        public void applyTo(KanbanView mvpView) {
            mvpView.showNewTaskInput(this.header);
        }

        @Override
        public void apply(KanbanView mvpView) {
            applyTo(mvpView);
        }
    }
}
