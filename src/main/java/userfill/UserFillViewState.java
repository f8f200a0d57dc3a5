/*
 * Relays the user fill presenter's calls to its views and records them as commands, so a view that
 * attaches later gets the current screen state. Each method builds a command and queues it, then
 * returns early if no view is attached. Otherwise it calls every attached view and lets the
 * strategy prune the queue. Button state, keyboard hiding, the avatar and both loading indicators
 * keep their latest call and are replayed, while the photo dialog and the toast run once.
 */
package userfill;

import com.obvolia.android.ui.login.view.newuser.IUserFillView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * ViewState provide the way to restore state of view when fragment recreated
 */

public class UserFillViewState extends MvpViewState<IUserFillView> implements IUserFillView {
    @Override
    public void enableButton(boolean enable) {
        EnableButtonCommand enableButtonCommand = new EnableButtonCommand(enable);
        // The command is queued before the view check, so the latest enable state survives while
        // no view is attached.
        viewCommands.beforeApply(enableButtonCommand);

        // Returning here skips afterApply, and the queued command waits until a view attaches.
        if (hasNotView()) {
            return;
        }

        for (IUserFillView view : views) {
            view.enableButton(enable);
        }

        // Under AddToEndSingleStrategy the command stays queued after this call, so a recreated
        // view gets the button state back.
        viewCommands.afterApply(enableButtonCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (IUserFillView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public void setAvatar(String url) {
        SetAvatarCommand setAvatarCommand = new SetAvatarCommand(url);
        viewCommands.beforeApply(setAvatarCommand);

        if (hasNotView()) {
            return;
        }

        for (IUserFillView view : views) {
            view.setAvatar(url);
        }

        viewCommands.afterApply(setAvatarCommand);
    }

    @Override
    public void showAvatarLoading(boolean show) {
        ShowAvatarLoadingCommand showAvatarLoadingCommand = new ShowAvatarLoadingCommand(show);
        viewCommands.beforeApply(showAvatarLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (IUserFillView view : views) {
            view.showAvatarLoading(show);
        }

        viewCommands.afterApply(showAvatarLoadingCommand);
    }

    @Override
    public void showLoading(boolean show) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(show);
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (IUserFillView view : views) {
            view.showLoading(show);
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showPhotoDialog(boolean show) {
        ShowPhotoDialogCommand showPhotoDialogCommand = new ShowPhotoDialogCommand(show);
        viewCommands.beforeApply(showPhotoDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (IUserFillView view : views) {
            view.showPhotoDialog(show);
        }

        viewCommands.afterApply(showPhotoDialogCommand);
    }

    @Override
    public void showToast(String message) {
        UserFillShowToastCommand userFillShowToastCommand = new UserFillShowToastCommand(message);
        viewCommands.beforeApply(userFillShowToastCommand);

        if (hasNotView()) {
            return;
        }

        for (IUserFillView view : views) {
            view.showToast(message);
        }

        viewCommands.afterApply(userFillShowToastCommand);
    }

    /**
     * Show toast
     */

    public class UserFillShowToastCommand extends ViewCommand<IUserFillView> {
        public final String message;

        UserFillShowToastCommand(String message) {
            // A message sent while no view is attached waits in the queue. It is shown once when
            // the next view attaches and then dropped.
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(IUserFillView view) {
            view.showToast(message);
        }
    }

    /**
     * Show photo dialog
     */

    public class ShowPhotoDialogCommand extends ViewCommand<IUserFillView> {
        public final boolean show;

        ShowPhotoDialogCommand(boolean show) {
            // Once shown on the attached views, this command leaves the queue, so a recreated view
            // does not reopen the dialog; a call with false is not replayed either.
            super("showPhotoDialog", OneExecutionStateStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(IUserFillView view) {
            view.showPhotoDialog(show);
        }
    }

    /**
     * Show loading
     */

    public class ShowLoadingCommand extends ViewCommand<IUserFillView> {
        public final boolean show;

        ShowLoadingCommand(boolean show) {
            // A call to showLoading(true) followed by showLoading(false) while no view is attached
            // leaves only the false command, because AddToEndSingleStrategy drops earlier entries
            // with the same tag, so the attaching view shows no spinner.
            super("showLoading", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(IUserFillView view) {
            view.showLoading(show);
        }
    }

    /**
     * Show avatar loading
     */

    public class ShowAvatarLoadingCommand extends ViewCommand<IUserFillView> {
        public final boolean show;

        ShowAvatarLoadingCommand(boolean show) {
            // Its tag differs from showLoading, so the avatar and page loading states are kept
            // side by side rather than replacing each other.
            super("showAvatarLoading", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(IUserFillView view) {
            view.showAvatarLoading(show);
        }
    }

    /**
     * Set avatar
     */

    public class SetAvatarCommand extends ViewCommand<IUserFillView> {
        public final String url;

        SetAvatarCommand(String url) {
            // Only the latest url is kept, so a new avatar replaces one still waiting in the
            // queue, and a null url is stored and replayed as given.
            super("setAvatar", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(IUserFillView view) {
            view.setAvatar(url);
        }
    }

    /**
     * Enable enableButton
     */

    public class EnableButtonCommand extends ViewCommand<IUserFillView> {
        public final boolean enable;

        EnableButtonCommand(boolean enable) {
            super("enableButton", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(IUserFillView view) {
            view.enableButton(enable);
        }
    }

    /**
     * Hide keyboard
     */

    public class HideKeyboardCommand extends ViewCommand<IUserFillView> {
        HideKeyboardCommand() {
            // AddToEndSingleStrategy keeps this command for replay, so each view that attaches
            // later also hides its keyboard, even when the hide first ran on an earlier view.
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(IUserFillView view) {
            view.hideKeyboard();
        }
    }
}
