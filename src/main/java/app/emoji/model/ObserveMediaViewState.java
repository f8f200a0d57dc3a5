/*
 * Moxy view-state proxy for ObserveMediaView with three commands: openCrop, openPermissionDialog
 * and handlePaths. Each method builds a command holding its arguments and registers it with
 * viewCommands before touching any view. It then calls the same method on every attached view and
 * reports completion through afterApply. All three commands use OneExecutionStateStrategy, so each
 * is a one-off action rather than state to restore.
 */
package app.emoji.model;

import android.net.Uri;

import app.attachments2.FileType;

import com.obvolia.android.ui.common.ObserveMediaView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ObserveMediaViewState extends MvpViewState<ObserveMediaView> implements ObserveMediaView {

    @Override
    public void openCrop(Uri source) {
        OpenCropCommand command = new OpenCropCommand(source);
        this.viewCommands.beforeApply(command);
        // If no view is attached, the method returns right after beforeApply and leaves the
        // command queued for delivery on attach.
        if (this.hasNotView()) {
            return;
        }

        for (ObserveMediaView view : this.views) {
            view.openCrop(source);
        }

        // afterApply lets the strategy drop the command now that the views have run it, so it does
        // not repeat on a later attach.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void openPermissionDialog() {
        OpenPermissionDialogCommand command = new OpenPermissionDialogCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ObserveMediaView view : this.views) {
            view.openPermissionDialog();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void handlePaths(List paths, FileType callback) {
        // paths and callback are stored in the command, so a queued call can be replayed with the
        // same values.
        HandlePathsCommand command = new HandlePathsCommand(paths, callback);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ObserveMediaView view : this.views) {
            view.handlePaths(paths, callback);
        }

        this.viewCommands.afterApply(command);
    }


    public class OpenPermissionDialogCommand extends ViewCommand<ObserveMediaView> {
        OpenPermissionDialogCommand() {
            super("openPermissionDialog", OneExecutionStateStrategy.class);
        }

        public void callView(ObserveMediaView view) {
            view.openPermissionDialog();
        }

        @Override
        public void apply(ObserveMediaView view) {
            callView(view);
        }
    }

    public class OpenCropCommand extends ViewCommand<ObserveMediaView> {
        public final Uri source;

        OpenCropCommand(Uri source) {
            super("openCrop", OneExecutionStateStrategy.class);
            this.source = source;
        }

        /**
         * callView and apply do the same thing; apply is what the queue invokes when replaying the
         * command.
         */
        public void callView(ObserveMediaView view) {
            view.openCrop(this.source);
        }

        @Override
        public void apply(ObserveMediaView view) {
            callView(view);
        }
    }

    public class HandlePathsCommand extends ViewCommand<ObserveMediaView> {
        public final List paths;
        public final FileType callback;

        HandlePathsCommand(List paths, FileType callback) {
            super("handlePaths", OneExecutionStateStrategy.class);
            this.paths = paths;
            this.callback = callback;
        }

        public void callView(ObserveMediaView view) {
            view.handlePaths(paths, callback);
        }

        @Override
        public void apply(ObserveMediaView view) {
            callView(view);
        }
    }
}
