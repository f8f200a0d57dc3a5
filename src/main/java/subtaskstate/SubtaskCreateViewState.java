/*
 * Each of the three view calls wraps its argument in a command and queues it. It then forwards the
 * call to every attached view, or stops if none is attached. showError and toggleLoader keep only
 * their latest call for a view that attaches later. hideKeyboard is held only until one view has
 * run it.
 */
package subtaskstate;

import com.obvolia.android.ui.card.detail.subtask.create.ISubtaskCreateView;


import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of the new-subtask sheet: keeps the commands and replays them to a view that attaches again.
 */
public class SubtaskCreateViewState extends MvpViewState<ISubtaskCreateView> implements ISubtaskCreateView {

    @Override
    public void showError(Throwable it) {
        ShowErrorCommand command = new ShowErrorCommand(it);
        // The command is queued before the view check, so an error raised while no view is
        // attached still reaches the next view.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ISubtaskCreateView view : views) {
            view.showError(it);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void toggleLoader(boolean isBlocked) {
        ToggleLoaderCommand command = new ToggleLoaderCommand(isBlocked);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ISubtaskCreateView view : views) {
            view.toggleLoader(isBlocked);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ISubtaskCreateView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<ISubtaskCreateView> {
        public final Throwable it;

        ShowErrorCommand(Throwable it) {
            // Example: two errors arrive while detached; the second replaces the first, so the
            // attaching view shows only one error.
            super("showError", AddToEndSingleStrategy.class);
            this.it = it;
        }

        @Override
        public void apply(ISubtaskCreateView view) {
            view.showError(it);
        }
    }

    public class ToggleLoaderCommand extends ViewCommand<ISubtaskCreateView> {
        public final boolean isBlocked;

        ToggleLoaderCommand(boolean isBlocked) {
            // Only the last loader state survives, so a view that attaches again ends up blocked
            // or unblocked as last requested.
            super("toggleLoader", AddToEndSingleStrategy.class);
            this.isBlocked = isBlocked;
        }

        @Override
        public void apply(ISubtaskCreateView view) {
            view.toggleLoader(isBlocked);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<ISubtaskCreateView> {
        HideKeyboardCommand() {
            // Removed from the queue after its first run, so a later reattach does not hide the
            // keyboard again.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ISubtaskCreateView view) {
            view.hideKeyboard();
        }
    }
}
