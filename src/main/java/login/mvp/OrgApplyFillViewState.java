/*
 * Moxy view state for the organization apply form: each view method wraps its argument in a
 * command, records it with viewCommands.beforeApply, forwards the call to every attached view,
 * then calls afterApply. When no view is attached the method returns right after recording, so the
 * queued command is replayed to the next view that attaches, as its strategy allows.
 */
package login.mvp;

import com.obvolia.android.ui.login.view.noorg.IOrgApplyFillView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OrgApplyFillViewState extends MvpViewState<IOrgApplyFillView> implements IOrgApplyFillView {

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (IOrgApplyFillView view : views) {
            view.hideKeyboard();
        }

        // afterApply is reached only after a real apply; for a one-shot command that is what drops
        // it from the queue, so with no view it stays queued until a view attaches.
        viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public void showError(String error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (IOrgApplyFillView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoading(boolean loading) {
        // showLoading uses AddToEndSingleStrategy, so each new call replaces the earlier queued
        // showLoading; calling true then false leaves only false for a reattached view.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (IOrgApplyFillView view : views) {
            view.showLoading(loading);
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideKeyboardCommand extends ViewCommand<IOrgApplyFillView> {
        HideKeyboardCommand() {
            // OneExecutionStateStrategy runs this once and then drops it, so attaching a view
            // later does not hide the keyboard a second time.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IOrgApplyFillView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowErrorCommand extends ViewCommand<IOrgApplyFillView> {
        public final String message;

        ShowErrorCommand(String message) {
            // The text is stored on the command so a delayed apply shows the same message; as a
            // one-shot command it is not repeated after its first apply.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(IOrgApplyFillView mvpView) {
            mvpView.showError(message);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<IOrgApplyFillView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(IOrgApplyFillView mvpView) {
            mvpView.showLoading(loading);
        }
    }
}
