/*
 * Stands between the admin panel presenter and its views. Each view method wraps its arguments in
 * a command object and records it in the command queue. It then forwards the call to every
 * attached view and tells the queue that the command ran. The command's strategy decides what the
 * queue keeps for replay when a view attaches later: setItems and setUserApproved keep only their
 * latest call, while showToast and showUpgradeWarning are dropped once applied.
 */
package adminview;

import com.obvolia.android.ui.admin.view.IAdminPanelView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * ViewState provide the way to restore state of view when fragment recreated
 */

public class AdminPanelViewState extends MvpViewState<IAdminPanelView> implements IAdminPanelView {
    @Override
    public void setItems(List items) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        // The command is queued before the view check, so a call made while no view is attached is
        // still kept and can be replayed on attach.
        viewCommands.beforeApply(setItemsCommand);

        // With no attached view nothing is shown now, and afterApply is skipped, so a one-shot
        // command such as a toast stays queued until a view attaches.
        if (hasNotView()) {
            return;
        }

        for (IAdminPanelView view : views) {
            view.setItems(items);
        }

        // Lets the strategy prune the queue now that every attached view has run the command.
        viewCommands.afterApply(setItemsCommand);
    }

    @Override
    public void setUserApproved(long position, boolean status) {
        SetUserApprovedCommand setUserApprovedCommand = new SetUserApprovedCommand(position, status);
        viewCommands.beforeApply(setUserApprovedCommand);

        if (hasNotView()) {
            return;
        }

        for (IAdminPanelView view : views) {
            view.setUserApproved(position, status);
        }

        viewCommands.afterApply(setUserApprovedCommand);
    }

    @Override
    public void showToast(String message) {
        ShowToastCommand showToastCommand = new ShowToastCommand(message);
        viewCommands.beforeApply(showToastCommand);

        if (hasNotView()) {
            return;
        }

        for (IAdminPanelView view : views) {
            view.showToast(message);
        }

        viewCommands.afterApply(showToastCommand);
    }

    @Override
    public void showUpgradeWarning() {
        ShowUpgradeWarningCommand showUpgradeWarningCommand = new ShowUpgradeWarningCommand();
        viewCommands.beforeApply(showUpgradeWarningCommand);

        if (hasNotView()) {
            return;
        }

        for (IAdminPanelView view : views) {
            view.showUpgradeWarning();
        }

        viewCommands.afterApply(showUpgradeWarningCommand);
    }

    /**
     * Show upgrade warning
     */

    public class ShowUpgradeWarningCommand extends ViewCommand<IAdminPanelView> {
        ShowUpgradeWarningCommand() {
            super("showUpgradeWarning", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IAdminPanelView view) {
            view.showUpgradeWarning();
        }
    }

    /**
     * Show toast
     */

    public class ShowToastCommand extends ViewCommand<IAdminPanelView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(IAdminPanelView view) {
            view.showToast(message);
        }
    }

    /**
     * Set user approved status
     */

    public class SetUserApprovedCommand extends ViewCommand<IAdminPanelView> {
        public final long position;
        public final boolean status;

        SetUserApprovedCommand(long position, boolean status) {
            // AddToEndSingleStrategy keeps one entry per tag: calling setUserApproved(3, true) and
            // then setUserApproved(5, false) leaves only the (5, false) command for replay, so the
            // earlier row's status is not replayed to a new view.
            super("setUserApproved", AddToEndSingleStrategy.class);
            this.position = position;
            this.status = status;
        }

        @Override
        public void apply(IAdminPanelView view) {
            view.setUserApproved(position, status);
        }
    }

    /**
     * Set users items
     */

    public class SetItemsCommand extends ViewCommand<IAdminPanelView> {
        public final List items;

        SetItemsCommand(List items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(IAdminPanelView view) {
            view.setItems(items);
        }
    }
}
