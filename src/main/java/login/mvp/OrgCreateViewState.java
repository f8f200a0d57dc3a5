/*
 * Moxy view state for the organization creation screen. Each of the six view methods builds a
 * command carrying its argument, records it with viewCommands.beforeApply, forwards the call to
 * every attached view, then calls afterApply. If no view is attached the method stops after
 * recording, so the queue holds the command for the next view to attach. Button, avatar, avatar
 * loading and loading use AddToEndSingleStrategy and keep only their newest value per tag;
 * keyboard hiding and toasts are one-shot and are dropped once applied.
 */
package login.mvp;

import com.obvolia.android.ui.login.view.noorg.IOrgCreateView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OrgCreateViewState extends MvpViewState<IOrgCreateView> implements IOrgCreateView {

    @Override
    public void enableButton(boolean enable) {
        EnableButtonCommand enableButtonCommand = new EnableButtonCommand(enable);
        viewCommands.beforeApply(enableButtonCommand);

        // Returning here after beforeApply keeps the command queued; skipping the record instead
        // would lose the button state for a view that attaches later.
        if (hasNotView()) {
            return;
        }

        for (IOrgCreateView iOrgCreateView : views) {
            iOrgCreateView.enableButton(enable);
        }

        // Runs only once every attached view has received the call, which is when a one-shot
        // command may leave the queue.
        viewCommands.afterApply(enableButtonCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (IOrgCreateView iOrgCreateView : views) {
            iOrgCreateView.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public void setAvatar(String avatar) {
        // The avatar string is stored on the command, so a view attaching later still gets the
        // most recent avatar.
        SetAvatarCommand setAvatarCommand = new SetAvatarCommand(avatar);
        viewCommands.beforeApply(setAvatarCommand);

        if (hasNotView()) {
            return;
        }

        for (IOrgCreateView iOrgCreateView : views) {
            iOrgCreateView.setAvatar(avatar);
        }

        viewCommands.afterApply(setAvatarCommand);
    }

    @Override
    public void showAvatarLoading(boolean show) {
        // Avatar loading is tracked apart from the main loading flag because its command has its
        // own tag.
        ShowAvatarLoadingCommand showAvatarLoadingCommand = new ShowAvatarLoadingCommand(show);
        viewCommands.beforeApply(showAvatarLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (IOrgCreateView iOrgCreateView : views) {
            iOrgCreateView.showAvatarLoading(show);
        }

        viewCommands.afterApply(showAvatarLoadingCommand);
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (IOrgCreateView iOrgCreateView : views) {
            iOrgCreateView.showLoading(loading);
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showToast(String msg) {
        ShowToastCommand showToastCommand = new ShowToastCommand(msg);
        viewCommands.beforeApply(showToastCommand);

        if (hasNotView()) {
            return;
        }

        for (IOrgCreateView iOrgCreateView : views) {
            iOrgCreateView.showToast(msg);
        }

        viewCommands.afterApply(showToastCommand);
    }

    public class EnableButtonCommand extends ViewCommand<IOrgCreateView> {
        public final boolean enabled;

        EnableButtonCommand(boolean enabled) {
            // The tag given to super is what AddToEndSingleStrategy matches on: a new enableButton
            // removes the previous one, so only the latest enabled flag is replayed.
            super("enableButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(IOrgCreateView mvpView) {
            mvpView.enableButton(enabled);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<IOrgCreateView> {
        HideKeyboardCommand() {
            // OneExecutionStateStrategy drops this after it runs once, so rotating or reattaching
            // a view does not hide the keyboard again.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IOrgCreateView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class SetAvatarCommand extends ViewCommand<IOrgCreateView> {
        public final String avatarUrl;

        SetAvatarCommand(String avatarUrl) {
            // Sticky with tag setAvatar: after setAvatar("a") then setAvatar("b"), a view
            // attaching later receives only "b".
            super("setAvatar", AddToEndSingleStrategy.class);
            this.avatarUrl = avatarUrl;
        }

        @Override
        public void apply(IOrgCreateView mvpView) {
            mvpView.setAvatar(avatarUrl);
        }
    }

    public class ShowAvatarLoadingCommand extends ViewCommand<IOrgCreateView> {
        public final boolean loading;

        ShowAvatarLoadingCommand(boolean loading) {
            // Tag showAvatarLoading differs from showLoading, so showAvatarLoading(true) and
            // showLoading(false) can both stay queued and both replay on attach.
            super("showAvatarLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(IOrgCreateView mvpView) {
            mvpView.showAvatarLoading(loading);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<IOrgCreateView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            // Replaces any earlier showLoading in the queue, so the last loading value sent is the
            // one a new view sees.
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(IOrgCreateView mvpView) {
            mvpView.showLoading(loading);
        }
    }

    public class ShowToastCommand extends ViewCommand<IOrgCreateView> {
        public final String message;

        ShowToastCommand(String message) {
            // One-shot: a toast queued while no view is attached is shown once when a view
            // attaches, then removed so it never repeats.
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(IOrgCreateView mvpView) {
            mvpView.showToast(message);
        }
    }
}
