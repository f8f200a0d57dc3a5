/*
 * Each of the five view calls wraps its arguments in a command, hands it to the command queue,
 * then forwards the call to every attached view. The command's strategy decides what the queue
 * keeps for a view that attaches later. refreshComponents and toggleLoader keep only their latest
 * call. hideKeyboard and showError keep every call, in the order made. showSubtaskAcceptMessage is
 * kept only until one view has run it. All five methods follow the same order of steps, and a new
 * method needs that order too.
 */
package presentation;

import com.obvolia.android.ui.card.detail.subtask.detail.ISubtaskDetailView;

import app.cards.model.CardUserMember;
import app.execution.Execution;
import com.obvolia.android.models.db.SubtaskStatus;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of the subtask sheet: keeps the commands and replays them to a view that attaches again.
 */
public class SubtaskDetailViewState extends MvpViewState<ISubtaskDetailView> implements ISubtaskDetailView {

    @Override
    public void refreshComponents(String title, String description, Long dueDate, Long estimate, CardUserMember assignee, SubtaskStatus status, long currentUserId, Long authorId, Long cardAuthorId, boolean isCardAssignee) {
        RefreshComponentsCommand command = new RefreshComponentsCommand(title, description, dueDate, estimate, assignee, status, currentUserId, authorId, cardAuthorId, isCardAssignee);
        // The command is queued before the view check, so a call made while no view is attached is
        // still stored and replayed when one attaches.
        viewCommands.beforeApply(command);

        // With no view, afterApply is skipped, so a one-execution command stays queued for the
        // next view instead of being dropped unseen.
        if (hasNotView()) {
            return;
        }

        for (ISubtaskDetailView view : views) {
            view.refreshComponents(title, description, dueDate, estimate, assignee, status, currentUserId, authorId, cardAuthorId, isCardAssignee);
        }

        // afterApply runs only after the views have received the call; here the strategy drops
        // commands that are finished, such as a one-execution one.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ISubtaskDetailView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand command = new ShowErrorCommand(throwable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ISubtaskDetailView view : views) {
            view.showError(throwable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void toggleLoader(boolean loading) {
        // Example: toggleLoader(true) then toggleLoader(false) while detached; the single-per-tag
        // strategy replaces the first with the second, so an attaching view receives only
        // toggleLoader(false).
        ToggleLoaderCommand command = new ToggleLoaderCommand(loading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ISubtaskDetailView view : views) {
            view.toggleLoader(loading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSubtaskAcceptMessage(Execution execution) {
        ShowSubtaskAcceptMessageCommand command = new ShowSubtaskAcceptMessageCommand(execution);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ISubtaskDetailView view : views) {
            view.showSubtaskAcceptMessage(execution);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds one refresh's ten arguments exactly as passed, nulls in the boxed Long fields
     * included, so a replay calls refreshComponents with the same values.
     */
    public class RefreshComponentsCommand extends ViewCommand<ISubtaskDetailView> {
        public final String title;
        public final String description;
        public final Long dueDate;
        public final Long estimate;
        public final CardUserMember assignee;
        public final SubtaskStatus status;
        public final long currentUserId;
        public final Long authorId;
        public final Long cardAuthorId;
        public final boolean isCardAssignee;

        RefreshComponentsCommand(String title, String description, Long dueDate, Long estimate, CardUserMember assignee, SubtaskStatus status, long currentUserId, Long authorId, Long cardAuthorId, boolean isCardAssignee) {
            // Single-per-tag: a newer refresh replaces the queued one, so a view that attaches
            // again receives only the latest state.
            super("refreshComponents", AddToEndSingleStrategy.class);
            this.title = title;
            this.description = description;
            this.dueDate = dueDate;
            this.estimate = estimate;
            this.assignee = assignee;
            this.status = status;
            this.currentUserId = currentUserId;
            this.authorId = authorId;
            this.cardAuthorId = cardAuthorId;
            this.isCardAssignee = isCardAssignee;
        }

        @Override
        public void apply(ISubtaskDetailView view) {
            view.refreshComponents(title, description, dueDate, estimate, assignee, status, currentUserId, authorId, cardAuthorId, isCardAssignee);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<ISubtaskDetailView> {
        HideKeyboardCommand() {
            // Appended without removing earlier ones, so each queued call reaches a view that
            // attaches later.
            super("hideKeyboard", AddToEndStrategy.class);
        }

        @Override
        public void apply(ISubtaskDetailView view) {
            view.hideKeyboard();
        }
    }

    public class ShowErrorCommand extends ViewCommand<ISubtaskDetailView> {
        public final Throwable throwable;

        ShowErrorCommand(Throwable throwable) {
            // Each error call is appended and kept, in the order the calls were made.
            super("showError", AddToEndStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(ISubtaskDetailView view) {
            view.showError(throwable);
        }
    }

    public class ToggleLoaderCommand extends ViewCommand<ISubtaskDetailView> {
        public final boolean loading;

        ToggleLoaderCommand(boolean loading) {
            // As with refresh, only the latest loader state is kept for replay.
            super("toggleLoader", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(ISubtaskDetailView view) {
            view.toggleLoader(loading);
        }
    }

    public class ShowSubtaskAcceptMessageCommand extends ViewCommand<ISubtaskDetailView> {
        public final Execution execution;

        ShowSubtaskAcceptMessageCommand(Execution execution) {
            // One-execution: queued while no view is attached, and removed once the first view has
            // applied it.
            super("showSubtaskAcceptMessage", OneExecutionStateStrategy.class);
            this.execution = execution;
        }

        @Override
        public void apply(ISubtaskDetailView view) {
            view.showSubtaskAcceptMessage(execution);
        }
    }
}
