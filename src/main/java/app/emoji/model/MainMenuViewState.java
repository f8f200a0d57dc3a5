/*
 * Moxy view-state proxy for IMainMenuView. updateSyncStatus wraps the status in a command and
 * records it in the command queue. It then forwards the status to every attached view and tells
 * the queue the command ran.
 */
package app.emoji.model;

import com.obvolia.android.models.db.SyncStatus;
import com.obvolia.android.ui.common.IMainMenuView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * MainMenuViewState
 */

public class MainMenuViewState extends MvpViewState<IMainMenuView> implements IMainMenuView {


    @Override
    public void updateSyncStatus(SyncStatus status) {
        UpdateSyncStatusCommand command = new UpdateSyncStatusCommand(status);
        this.viewCommands.beforeApply(command);
        // With no view attached, the command stays queued for a later attach and afterApply is
        // skipped.
        if (this.hasNotView()) {
            return;
        }

        for (IMainMenuView view : this.views) {
            view.updateSyncStatus(status);
        }

        this.viewCommands.afterApply(command);
    }

    public class UpdateSyncStatusCommand extends ViewCommand<IMainMenuView> {
        public final SyncStatus status;

        UpdateSyncStatusCommand(SyncStatus status) {
            // AddToEndSingleStrategy keeps only the newest updateSyncStatus in the queue, so a
            // reattached view gets the last status.
            super("updateSyncStatus", AddToEndSingleStrategy.class);
            this.status = status;
        }

        public void callView(IMainMenuView view) {
            view.updateSyncStatus(this.status);
        }

        @Override
        public void apply(IMainMenuView view) {
            callView(view);
        }
    }
}
