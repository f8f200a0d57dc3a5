/*
 * A Moxy view state for IPrineTraView that records each view call as a command so that it can be
 * replayed. Every method wraps its argument in a command and registers it with viewCommands. It
 * then returns early if no view is attached; otherwise it forwards the call to each attached view
 * and calls afterApply. setLoading and setMembers keep only their latest command for views that
 * attach later, while showToast is delivered once.
 */
package app.ui.members;

import com.obvolia.android.ui.card.detail.members.IPrineTraView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PrineTraViewState extends MvpViewState<IPrineTraView> implements IPrineTraView {
    @Override
    public void setLoading(boolean loading) {
        SetLoadingCommand command = new SetLoadingCommand(loading);
        // Registered before the view check, so the command is queued even with no view attached
        // and is replayed when a view attaches.
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped and the queued command waits for a view.
        if (hasNotView())
            return;

        for (IPrineTraView view : views) view.setLoading(loading);
        // Lets the command's strategy update the queue after every attached view has received it.
        viewCommands.afterApply(command);
    }

    @Override
    public void setMembers(List members) {
        SetMembersCommand command = new SetMembersCommand(members);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (IPrineTraView view : views) view.setMembers(members);
        viewCommands.afterApply(command);
    }

    @Override
    public void showToast(String message) {
        // OneExecutionStateStrategy drops the toast from the queue once it has been applied, so a
        // view that re-attaches does not show it again.
        ShowToastCommand command = new ShowToastCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (IPrineTraView view : views) view.showToast(message);
        viewCommands.afterApply(command);
    }

    public class SetMembersCommand extends ViewCommand<IPrineTraView> {
        public final java.util.List members;
        SetMembersCommand(List members) {
            // AddToEndSingleStrategy replaces any queued setMembers command, so a view that
            // attaches later receives only the latest list.
            super("setMembers", AddToEndSingleStrategy.class);
            this.members = members;
        }

        @Override
        public void apply(IPrineTraView view) {
            view.setMembers(members);
        }
    }

    public class SetLoadingCommand extends ViewCommand<IPrineTraView> {
        public final boolean loading;
        SetLoadingCommand(boolean loading) {
            // The same strategy applies here: a view that attaches later sees only the last
            // loading value, for example false after a true and then a false.
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(IPrineTraView view) {
            view.setLoading(loading);
        }
    }

    public class ShowToastCommand extends ViewCommand<IPrineTraView> {
        public final String message;
        ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(IPrineTraView view) {
            view.showToast(message);
        }
    }
}
