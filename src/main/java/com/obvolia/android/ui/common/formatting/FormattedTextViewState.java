/*
 * Moxy view state for FormattedTextView. Each view method wraps its arguments in a command,
 * records it in viewCommands, and then forwards the call to every attached view. Recording comes
 * before the no-view check, so a call made while no view is attached is still stored and replayed
 * by its strategy once a view attaches. Upload results and toasts use OneExecutionStateStrategy,
 * so they run once. The loaded structure uses AddToEndSingleStrategy, so only the latest one is
 * kept for replay.
 */
package com.obvolia.android.ui.common.formatting;

import com.obvolia.android.models.server.FileModel;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FormattedTextViewState extends MvpViewState<FormattedTextView> implements FormattedTextView {


    @Override
    public void onAttachUploaded(FileModel model) {
        OnAttachUploadedCommand command = new OnAttachUploadedCommand(model);
        // beforeApply must run first, so the strategy queues the command even when the early
        // return below skips the views.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FormattedTextView view : views) {
            view.onAttachUploaded(model);
        }

        // afterApply lets the strategy drop this one-shot command once the views have run it. It
        // is skipped when no view is attached, so the command stays queued.
        viewCommands.afterApply(command);
    }

    public class OnAttachUploadedCommand extends ViewCommand<FormattedTextView> {
        public final FileModel model;

        OnAttachUploadedCommand(FileModel model) {
            super("onAttachUploaded", OneExecutionStateStrategy.class);
            this.model = model;
        }

        @Override
        public void apply(FormattedTextView mvpView) {
            mvpView.onAttachUploaded(model);
        }
    }


    @Override
    public void onLoadedStructure(List list) {
        OnLoadedStructureCommand command = new OnLoadedStructureCommand(list);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FormattedTextView view : views) {
            view.onLoadedStructure(list);
        }

        viewCommands.afterApply(command);
    }

    public class OnLoadedStructureCommand extends ViewCommand<FormattedTextView> {
        /**
         * Holds the caller's list itself, so later changes to that list show up in a replay.
         */
        public final List structure;

        OnLoadedStructureCommand(List structure) {
            // The tag together with AddToEndSingleStrategy lets each newer structure replace the
            // queued command with the same tag.
            super("onLoadedStructure", AddToEndSingleStrategy.class);
            this.structure = structure;
        }

        @Override
        public void apply(FormattedTextView mvpView) {
            mvpView.onLoadedStructure(structure);
        }
    }


    @Override
    public void showToast(String str) {
        ShowToastCommand command = new ShowToastCommand(str);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FormattedTextView view : views) {
            view.showToast(str);
        }

        viewCommands.afterApply(command);
    }

    public class ShowToastCommand extends ViewCommand<FormattedTextView> {
        public final String text;

        ShowToastCommand(String text) {
            super("showToast", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(FormattedTextView mvpView) {
            mvpView.showToast(text);
        }
    }


}
