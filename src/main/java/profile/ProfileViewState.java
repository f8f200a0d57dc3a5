/*
 * Moxy view state for the profile screen that records every IProfileView call as a ViewCommand and
 * forwards it to each attached view. Every method follows the same order: build the command, let
 * beforeApply apply its strategy to the queue, return early if no view is attached, call each
 * view, then call afterApply. Loading flags, the info list and the edit button use
 * AddToEndSingleStrategy, so only their latest value is replayed to a new view. The user model,
 * toasts and avatar URL are one-shot. Both progress dialog commands use
 * AddToEndSingleByTagStateStrategy under the shared tag progress_dialog.
 */
package profile;

import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.ui.profile.IProfileView;
import com.obvolia.android.utils.AddToEndSingleByTagStateStrategy;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProfileViewState extends MvpViewState<IProfileView> implements IProfileView {

    /**
     * SetLoading
     **/
    public class SetLoadingCommand extends ViewCommand<IProfileView> {
        /**
         * The latest loading flag; this is what a view attaching later receives.
         */
        public final boolean loading;

        SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(IProfileView mvpView) {
            mvpView.setLoading(loading);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Only the latest loading flag stays queued; for example, setLoading(true) followed by
        // setLoading(false) leaves just false for a view that attaches afterwards.
        ViewCommand<IProfileView> command = new SetLoadingCommand(loading);
        viewCommands.beforeApply(command);

        // With no view attached, the command stays in the queue and afterApply is skipped; every
        // method below has the same check.
        if (hasNotView()) return;
        for (IProfileView view : views) {
            view.setLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    /**
     * ShowProfileInfoList
     **/
    public class ShowProfileInfoListCommand extends ViewCommand<IProfileView> {
        public final List profileInfoItems;

        ShowProfileInfoListCommand(List profileInfoItems) {
            super("showProfileInfoList", AddToEndSingleStrategy.class);
            this.profileInfoItems = profileInfoItems;
        }

        @Override
        public void apply(IProfileView mvpView) {
            mvpView.showProfileInfoList(profileInfoItems);
        }
    }

    @Override
    public void showProfileInfoList(List profileInfoItems) {
        // The list reference itself is stored, so a later replay passes the same list object to
        // the view.
        ViewCommand<IProfileView> command = new ShowProfileInfoListCommand(profileInfoItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (IProfileView view : views) {
            view.showProfileInfoList(profileInfoItems);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SetUserModel
     **/
    public class SetUserModelCommand extends ViewCommand<IProfileView> {
        public final UserModel userModel;
        public final String name;
        public final boolean isEditable, isCurrentUser;

        SetUserModelCommand(UserModel userModel, String name, boolean isEditable, boolean isCurrentUser) {
            // One-shot: if no view is attached yet, it waits in the queue for the first one, but
            // once delivered it is not replayed on later attaches.
            super("setUserModel", OneExecutionStateStrategy.class);
            this.userModel = userModel;
            this.name = name;
            this.isEditable = isEditable;
            this.isCurrentUser = isCurrentUser;
        }

        @Override
        public void apply(IProfileView mvpView) {
            mvpView.setUserModel(userModel, name, isEditable, isCurrentUser);
        }
    }

    @Override
    public void setUserModel(UserModel userModel, String name, boolean isEditable, boolean isCurrentUser) {
        // All four arguments travel together in one command, so a replay always restores them as
        // one consistent set.
        ViewCommand<IProfileView> command = new SetUserModelCommand(userModel, name, isEditable, isCurrentUser);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (IProfileView view : views) {
            view.setUserModel(userModel, name, isEditable, isCurrentUser);
        }

        viewCommands.afterApply(command);
    }

    /**
     * ShowToast
     **/
    public class ShowToastIntCommand extends ViewCommand<IProfileView> {
        public final int messageRes;

        ShowToastIntCommand(int messageRes) {
            // Both toast overloads use the tag showToast but are separate command classes: this
            // one carries a string resource id, the other a literal message.
            super("showToast", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(IProfileView mvpView) {
            mvpView.showToast(messageRes);
        }
    }

    public class ShowToastStringCommand extends ViewCommand<IProfileView> {
        public final String message;

        ShowToastStringCommand(String message) {
            // Carries a ready-made message string rather than a resource id; it is also one-shot.
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(IProfileView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showToast(int messageRes) {
        // Delivered once; if no view is attached the toast waits and reaches the first view that
        // attaches.
        ViewCommand<IProfileView> command = new ShowToastIntCommand(messageRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (IProfileView view : views) {
            view.showToast(messageRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToast(String message) {
        ViewCommand<IProfileView> command = new ShowToastStringCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (IProfileView view : views) {
            view.showToast(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Show avatar
     **/
    public class ShowAvatarCommand extends ViewCommand<IProfileView> {
        public final String avatarUrl;

        ShowAvatarCommand(String avatarUrl) {
            // The avatar URL is one-shot, unlike the avatar loading flag below, which replays its
            // latest value.
            super("showAvatar", OneExecutionStateStrategy.class);
            this.avatarUrl = avatarUrl;
        }

        @Override
        public void apply(IProfileView mvpView) {
            mvpView.showAvatar(avatarUrl);
        }
    }

    @Override
    public void showAvatar(String avatarUrl) {
        ViewCommand<IProfileView> command = new ShowAvatarCommand(avatarUrl);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (IProfileView view : views) {
            view.showAvatar(avatarUrl);
        }

        viewCommands.afterApply(command);
    }

    /**
     * ShowAvatarLoading
     **/
    public class ShowAvatarLoadingCommand extends ViewCommand<IProfileView> {
        public final boolean loading;

        ShowAvatarLoadingCommand(boolean loading) {
            // Latest-value strategy, so a reattached view is told whether avatar loading is still
            // in progress.
            super("showAvatarLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(IProfileView mvpView) {
            mvpView.showAvatarLoading(loading);
        }
    }

    @Override
    public void showAvatarLoading(boolean loading) {
        ViewCommand<IProfileView> command = new ShowAvatarLoadingCommand(loading);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (IProfileView view : views) {
            view.showAvatarLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    /**
     * ShowEditButton
     **/
    public class ShowEditButtonCommand extends ViewCommand<IProfileView> {
        public final boolean visible;

        ShowEditButtonCommand(boolean visible) {
            // The edit button's visibility is restored on attach from the latest queued value.
            super("showEditButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(IProfileView mvpView) {
            mvpView.showEditButton(visible);
        }
    }

    @Override
    public void showEditButton(boolean visible) {
        ViewCommand<IProfileView> command = new ShowEditButtonCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (IProfileView view : views) {
            view.showEditButton(visible);
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressDialogCommand extends ViewCommand<IProfileView> {
        public final String title;
        public final int progress;

        ShowProgressDialogCommand(String title, int progress) {
            // Shares the tag progress_dialog with HideProgressDialogCommand, so the tag-based
            // strategy receives show and hide commands under the same tag.
            super("progress_dialog", AddToEndSingleByTagStateStrategy.class);
            this.title = title;
            this.progress = progress;
        }

        @Override
        public void apply(IProfileView mvpView) {
            mvpView.showProgressDialog(title, progress);
        }
    }

    @Override
    public void showProgressDialog(String title, int total) {
        // The total argument is stored in the command's progress field and passed back to the view
        // as the second argument when the command is replayed.
        ViewCommand<IProfileView> command = new ShowProgressDialogCommand(title, total);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (IProfileView view : views) {
            view.showProgressDialog(title, total);
        }

        viewCommands.afterApply(command);
    }

    public class HideProgressDialogCommand extends ViewCommand<IProfileView> {
        public final String tag;

        HideProgressDialogCommand(String tag) {
            // Its command tag is the shared progress_dialog; the separate tag field holds the
            // caller's string, which is passed to the view unchanged.
            super("progress_dialog", AddToEndSingleByTagStateStrategy.class);
            this.tag = tag;
        }

        @Override
        public void apply(IProfileView mvpView) {
            mvpView.hideProgressDialog(tag);
        }
    }

    @Override
    public void hideProgressDialog(String tag) {
        // A hide call goes through the same queue as show, so it is recorded under the shared tag
        // even when no view is attached.
        ViewCommand<IProfileView> command = new HideProgressDialogCommand(tag);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (IProfileView view : views) {
            view.hideProgressDialog(tag);
        }

        // Runs only when at least one view was present; the early return above skips it otherwise.
        viewCommands.afterApply(command);
    }

}
