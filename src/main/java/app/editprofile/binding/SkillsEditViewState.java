/*
 * Implements ISkillsEditView as a Moxy view state that records each view call as a command and
 * forwards it to the attached views. Each public method builds a command and hands it to
 * viewCommands.beforeApply so the queue keeps it. It returns early when no view is attached;
 * otherwise it calls the same method on every view and then passes the command to afterApply. The
 * nested command classes hold the call's arguments and repeat the call through apply when a view
 * attaches later.
 */
package app.editprofile.binding;

import com.obvolia.android.ui.editprofile.view.ISkillsEditView;
import com.obvolia.android.utils.AddToEndSingleByTagStateStrategy;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

@SuppressWarnings("ALL")
public class SkillsEditViewState extends MvpViewState<ISkillsEditView> implements ISkillsEditView {

    /**
     * Example: calls with list A and then list B while no view is attached leave only B queued,
     * because AddToEndSingleStrategy drops the earlier SetUserSkillsCommand, so a view that
     * attaches later receives just B.
     */
    @Override
    public void setUserSkills(List skills) {
        SetUserSkillsCommand setSkillsCommand = new SetUserSkillsCommand(skills);
        // The command is queued before the view check, so the call is kept even when no view is
        // attached and is replayed when one attaches.
        viewCommands.beforeApply(setSkillsCommand);

        // hasNotView is true when no view is attached; afterApply is then skipped, since no view
        // has run the call yet.
        if (hasNotView()) return;

        for (ISkillsEditView view : views) {
            view.setUserSkills(skills);
        }

        viewCommands.afterApply(setSkillsCommand);
    }

    public class SetUserSkillsCommand extends ViewCommand<ISkillsEditView> {
        public final List skills;

        SetUserSkillsCommand(List skills) {
            super("setUserSkills", AddToEndSingleStrategy.class);
            this.skills = skills;
        }

        @Override
        public void apply(ISkillsEditView mvpView) {
            mvpView.setUserSkills(skills);
        }
    }

    /**
     * Same flow as setUserSkills; under AddToEndSingleStrategy only the latest found-skills list
     * waits to be replayed.
     */
    @Override
    public void setFoundSkills(List skills) {
        SetFoundSkillsCommand setFoundSkillsCommand = new SetFoundSkillsCommand(skills);
        viewCommands.beforeApply(setFoundSkillsCommand);

        if (hasNotView()) return;

        for (ISkillsEditView view : views) {
            view.setFoundSkills(skills);
        }

        viewCommands.afterApply(setFoundSkillsCommand);
    }

    public class SetFoundSkillsCommand extends ViewCommand<ISkillsEditView> {
        public final List skills;

        SetFoundSkillsCommand(List skills) {
            super("setFoundSkills", AddToEndSingleStrategy.class);
            this.skills = skills;
        }

        @Override
        public void apply(ISkillsEditView mvpView) {
            mvpView.setFoundSkills(skills);
        }
    }

    /**
     * Uses OneExecutionStateStrategy. With no view attached, the toast is queued and shown once on
     * attach. With views attached, afterApply removes it, so a later attach does not show it
     * again.
     */
    @Override
    public void showToast(String str) {
        ShowToastCommand showToastCommand = new ShowToastCommand(str);
        viewCommands.beforeApply(showToastCommand);

        if (hasNotView()) return;

        for (ISkillsEditView view : views) {
            view.showToast(str);
        }

        viewCommands.afterApply(showToastCommand);
    }

    public class ShowToastCommand extends ViewCommand<ISkillsEditView> {
        public final String text;

        ShowToastCommand(String text) {
            super("showToast", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ISkillsEditView mvpView) {
            mvpView.showToast(text);
        }
    }

    @Override
    public void showProgressBar() {
        ShowProgressBarCommand showProgressBarCommand = new ShowProgressBarCommand();
        viewCommands.beforeApply(showProgressBarCommand);

        if (hasNotView()) return;

        for (ISkillsEditView view : views) {
            view.showProgressBar();
        }

        viewCommands.afterApply(showProgressBarCommand);
    }

    public class ShowProgressBarCommand extends ViewCommand<ISkillsEditView> {
        ShowProgressBarCommand() {
            super("showProgressBar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ISkillsEditView mvpView) {
            mvpView.showProgressBar();
        }
    }

    /**
     * Show and hide use separate command classes, so a show followed by a hide both stay queued
     * and replay in that order, leaving the view hidden.
     */
    @Override
    public void hideProgressBar() {
        HideProgressBarCommand hideProgressBarCommand = new HideProgressBarCommand();
        viewCommands.beforeApply(hideProgressBarCommand);

        if (hasNotView()) return;

        for (ISkillsEditView view : views) {
            view.hideProgressBar();
        }

        viewCommands.afterApply(hideProgressBarCommand);
    }

    public class HideProgressBarCommand extends ViewCommand<ISkillsEditView> {
        HideProgressBarCommand() {
            super("hideProgressBar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ISkillsEditView mvpView) {
            mvpView.hideProgressBar();
        }
    }

    /**
     * The tag and prevState values are stored as message and dialogId and handed back to
     * showProgressDialog in the same order on replay.
     */
    @Override
    public void showProgressDialog(String tag,
                                    int prevState) {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(tag, prevState);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) return;

        for (ISkillsEditView view : views) {
            view.showProgressDialog(tag, prevState);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    public class ShowProgressDialogCommand extends ViewCommand<ISkillsEditView> {
        public final String message;
        public final int dialogId;

        ShowProgressDialogCommand(String message,
                                   int dialogId) {
            // Shares the tag progress_dialog with HideProgressDialogCommand, unlike the other
            // commands, whose tag is their method name, so AddToEndSingleByTagStateStrategy
            // receives show and hide under one tag.
            super("progress_dialog", AddToEndSingleByTagStateStrategy.class);
            this.message = message;
            this.dialogId = dialogId;
        }

        @Override
        public void apply(ISkillsEditView mvpView) {
            mvpView.showProgressDialog(message, dialogId);
        }
    }

    @Override
    public void hideProgressDialog(String tag) {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand(tag);
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) return;

        for (ISkillsEditView view : views) {
            view.hideProgressDialog(tag);
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    /**
     * Holds only the tag passed to hideProgressDialog, stored in message.
     */
    public class HideProgressDialogCommand extends ViewCommand<ISkillsEditView> {
        public final String message;

        HideProgressDialogCommand(String message) {
            super("progress_dialog", AddToEndSingleByTagStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ISkillsEditView mvpView) {
            mvpView.hideProgressDialog(message);
        }
    }
}
