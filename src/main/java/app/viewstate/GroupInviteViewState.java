package app.viewstate;

import com.obvolia.android.ui.groupinvite.IGroupInviteView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for IGroupInviteView, in the shape of the other view states: each call is
 * recorded as a command, passed to every attached view, and replayed to a view that attaches
 * later as its strategy keeps it (the send button's last state; toasts run once).
 */
public class GroupInviteViewState extends MvpViewState<IGroupInviteView> implements IGroupInviteView {

    @Override
    public void enableSendButton(boolean enabled) {
        EnableSendButtonCommand command = new EnableSendButtonCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (IGroupInviteView view : this.views) {
            view.enableSendButton(enabled);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToast(String text) {
        ShowToastCommand command = new ShowToastCommand(text);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (IGroupInviteView view : this.views) {
            view.showToast(text);
        }
        this.viewCommands.afterApply(command);
    }

    public class EnableSendButtonCommand extends ViewCommand<IGroupInviteView> {
        public final boolean enabled;

        EnableSendButtonCommand(boolean enabled) {
            super("enableSendButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(IGroupInviteView mvpView) {
            mvpView.enableSendButton(this.enabled);
        }
    }

    public class ShowToastCommand extends ViewCommand<IGroupInviteView> {
        public final String text;

        ShowToastCommand(String text) {
            super("showToast", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(IGroupInviteView mvpView) {
            mvpView.showToast(this.text);
        }
    }
}
