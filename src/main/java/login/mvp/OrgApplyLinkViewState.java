/*
 * Moxy view state for the organization link form: each of the four view methods wraps its argument
 * in a command, records it in viewCommands, forwards the call to every attached view and then
 * calls afterApply. With no view attached the method returns after recording, leaving the command
 * queued for the next view. Button and loading state are sticky commands that keep only their
 * latest value; keyboard hiding and errors are one-shot.
 */
package login.mvp;

import com.obvolia.android.ui.login.view.noorg.IOrgApplyLinkView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OrgApplyLinkViewState extends MvpViewState<IOrgApplyLinkView> implements IOrgApplyLinkView {

    @Override
    public void enableButton(boolean enable) {
        EnableButtonCommand enableButtonCommand = new EnableButtonCommand(enable);

        viewCommands.beforeApply(enableButtonCommand);

        // The command is already recorded at this point, so returning early keeps it queued
        // instead of losing the call.
        if (hasNotView()) {
            return;
        }

        for (IOrgApplyLinkView iOrgApplyLinkView : views) {
            iOrgApplyLinkView.enableButton(enable);
        }

        // Called only after the views ran the call; for one-shot commands this removes them so
        // they are not replayed on the next attach.
        viewCommands.afterApply(enableButtonCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (IOrgApplyLinkView iOrgApplyLinkView : views) {
            iOrgApplyLinkView.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public void showError(int error) {
        // The error is an int, not text; the view itself decides how to show it.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (IOrgApplyLinkView iOrgApplyLinkView : views) {
            iOrgApplyLinkView.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (IOrgApplyLinkView iOrgApplyLinkView : views) {
            iOrgApplyLinkView.showLoading(loading);
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class EnableButtonCommand extends ViewCommand<IOrgApplyLinkView> {
        public final boolean enabled;

        EnableButtonCommand(boolean enabled) {
            // AddToEndSingleStrategy keeps only the newest enableButton command, so after
            // enableButton(false) then enableButton(true) a reattached view receives just true.
            super("enableButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(IOrgApplyLinkView mvpView) {
            mvpView.enableButton(enabled);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<IOrgApplyLinkView> {
        HideKeyboardCommand() {
            // One-shot: removed after its first apply, so a later attach does not hide the
            // keyboard again.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IOrgApplyLinkView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowErrorCommand extends ViewCommand<IOrgApplyLinkView> {
        public final int errorCode;

        ShowErrorCommand(int errorCode) {
            // Keeps the int error code for a delayed apply; as a one-shot command it is dropped
            // after it has been shown once.
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(IOrgApplyLinkView mvpView) {
            mvpView.showError(errorCode);
        }
    }


    public class ShowLoadingCommand extends ViewCommand<IOrgApplyLinkView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            // Shares the sticky strategy with enableButton but uses its own tag, so the queue can
            // hold one loading command and one button command at the same time.
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(IOrgApplyLinkView mvpView) {
            mvpView.showLoading(loading);
        }
    }
}
