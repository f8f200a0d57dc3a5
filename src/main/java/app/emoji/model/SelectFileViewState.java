/*
 * Moxy view-state proxy for ISelectFileView covering two one-off actions: opening a file picker
 * and opening a permission dialog. Each method queues a command via beforeApply and returns early
 * if no view is attached. Otherwise it calls every view and then runs afterApply.
 */
package app.emoji.model;

import com.obvolia.android.ui.common.ISelectFileView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SelectFileViewState extends MvpViewState<ISelectFileView> implements ISelectFileView {

    @Override
    public void openFilePicker() {
        OpenFilePickerCommand command = new OpenFilePickerCommand();
        // Queued before the view check, so a call made with no view attached is not lost.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ISelectFileView view : this.views) {
            view.openFilePicker();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void openPermissionDialog() {
        OpenPermissionDialogCommand command = new OpenPermissionDialogCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ISelectFileView view : this.views) {
            view.openPermissionDialog();
        }

        this.viewCommands.afterApply(command);
    }

    public class OpenPermissionDialogCommand extends ViewCommand<ISelectFileView> {
        OpenPermissionDialogCommand() {
            // Under OneExecutionStateStrategy the command is delivered once, to the views present
            // or to the next view that attaches, and is then removed.
            super("openPermissionDialog", OneExecutionStateStrategy.class);
        }

        public void callView(ISelectFileView view) {
            view.openPermissionDialog();
        }

        @Override
        public void apply(ISelectFileView view) {
            callView(view);
        }
    }

    public class OpenFilePickerCommand extends ViewCommand<ISelectFileView> {
        OpenFilePickerCommand() {
            super("openFilePicker", OneExecutionStateStrategy.class);
        }

        /**
         * Invoked through apply when the queued command is replayed to a view.
         */
        public void callView(ISelectFileView view) {
            view.openFilePicker();
        }

        @Override
        public void apply(ISelectFileView view) {
            callView(view);
        }
    }
}
