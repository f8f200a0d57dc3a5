/*
 * Records each call that the main activity's presenter makes on its view as a Moxy command, then
 * forwards it to each attached view. Every public method follows the same order: it builds a
 * command holding the arguments, hands it to viewCommands.beforeApply so the strategy can queue
 * it, and returns early when no view is attached. Otherwise it calls the same method on every view
 * and finishes with afterApply. All commands here use OneExecutionStateStrategy, so a command
 * reaches a view once, either at once or on the next attach, and is then removed from the queue.
 */
package com.obvolia.android.ui.main.view;

import com.obvolia.android.models.server.ActiveSubscription;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views set comes from MvpViewState and may hold more than one attached view at a time, which
 * is why each method loops instead of calling a single view.
 */
public class MainActivityViewState extends MvpViewState<IMainActivityView> implements IMainActivityView {
    /**
     * Resource-id variant of showToast; its command shares the tag "showToast" with the String
     * variant, but each command stores and replays only its own argument.
     */
    @Override
    public void showToast(int messageResId) {
        ShowToastIdCommand command = new ShowToastIdCommand(messageResId);
        // beforeApply must run before the attach check so the command is queued even when no view
        // is present and can be delivered when one attaches.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the command stays in the queue instead of being
        // removed as it is after a delivered call.
        if (hasNotView()) return;

        // Attached views get the call directly rather than through command.apply; the command
        // object only matters for the queue.
        for (IMainActivityView view : views) {
            view.showToast(messageResId);
        }

        // Under OneExecutionStateStrategy this removes the command just delivered, so a view
        // attaching later does not show the same toast again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IMainActivityView view : views) {
            view.showToast(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideTrialDialog() {
        HideTrialDialogCommand command = new HideTrialDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IMainActivityView view : views) {
            view.hideTrialDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showChatSelectionFragment() {
        ShowChatSelectionFragmentCommand command = new ShowChatSelectionFragmentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IMainActivityView view : views) {
            view.showChatSelectionFragment();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEventPlank(boolean showAsRestored) {
        ShowEventPlankCommand command = new ShowEventPlankCommand(showAsRestored);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IMainActivityView view : views) {
            view.showEventPlank(showAsRestored);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNotificationsWarningDialog() {
        ShowNotificationsWarningDialogCommand command = new ShowNotificationsWarningDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IMainActivityView view : views) {
            view.showNotificationsWarningDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showShareSelection() {
        ShowShareSelectionCommand command = new ShowShareSelectionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IMainActivityView view : views) {
            view.showShareSelection();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The subscription is stored by reference in the command, so a deferred delivery passes the
     * same instance, including any changes made to it in the meantime.
     */
    @Override
    public void showTrialPlank(boolean trialExpired, ActiveSubscription sub) {
        ShowTrialPlankCommand command = new ShowTrialPlankCommand(trialExpired, sub);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IMainActivityView view : views) {
            view.showTrialPlank(trialExpired, sub);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showUpdateWarningDialog(UpdateType updateType) {
        ShowUpdateWarningDialogCommand command = new ShowUpdateWarningDialogCommand(updateType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IMainActivityView view : views) {
            view.showUpdateWarningDialog(updateType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All three values are captured at call time; for example trialExpired false, userCount 12 and
     * usersLimit 10 are replayed exactly as given if the view attaches later, and nothing here
     * compares the count with the limit.
     */
    @Override
    public void showUsersLimitWarningDialog(boolean trialExpired, int userCount, int usersLimit) {
        ShowUsersLimitWarningDialogCommand command = new ShowUsersLimitWarningDialogCommand(trialExpired, userCount, usersLimit);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IMainActivityView view : views) {
            view.showUsersLimitWarningDialog(trialExpired, userCount, usersLimit);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Command form of showToast(int); its apply repeats the view call, which Moxy uses when it
     * delivers a queued command to a newly attached view.
     */
    public class ShowToastIdCommand extends ViewCommand<IMainActivityView> {
        public final int messageResId;

        ShowToastIdCommand(int messageResId) {
            // The tag matches ShowToastCommand's; the strategy class, not the tag, decides how
            // long this command stays queued.
            super("showToast", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(IMainActivityView mvpView) {
            mvpView.showToast(messageResId);
        }
    }

    public class ShowToastCommand extends ViewCommand<IMainActivityView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(IMainActivityView mvpView) {
            mvpView.showToast(message);
        }
    }

    /**
     * The field is named updateWarning but holds an UpdateType, passed unchanged to
     * showUpdateWarningDialog when applied.
     */
    public class ShowUpdateWarningDialogCommand extends ViewCommand<IMainActivityView> {
        public final UpdateType updateWarning;

        ShowUpdateWarningDialogCommand(UpdateType updateWarning) {
            super("showUpdateWarningDialog", OneExecutionStateStrategy.class);
            this.updateWarning = updateWarning;
        }

        @Override
        public void apply(IMainActivityView mvpView) {
            mvpView.showUpdateWarningDialog(updateWarning);
        }
    }

    public class ShowNotificationsWarningDialogCommand extends ViewCommand<IMainActivityView> {
        ShowNotificationsWarningDialogCommand() {
            super("showNotificationsWarningDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IMainActivityView mvpView) {
            mvpView.showNotificationsWarningDialog();
        }
    }

    public class ShowEventPlankCommand extends ViewCommand<IMainActivityView> {
        public final boolean showAsRestored;

        ShowEventPlankCommand(boolean showAsRestored) {
            super("showEventPlank", OneExecutionStateStrategy.class);
            this.showAsRestored = showAsRestored;
        }

        @Override
        public void apply(IMainActivityView mvpView) {
            mvpView.showEventPlank(showAsRestored);
        }
    }

    /**
     * Holds both arguments of showTrialPlank so a deferred delivery shows the plank with the
     * values from the original call.
     */
    public class ShowTrialPlankCommand extends ViewCommand<IMainActivityView> {
        public final boolean trialExpired;
        public final ActiveSubscription sub;

        ShowTrialPlankCommand(boolean trialExpired, ActiveSubscription sub) {
            super("showTrialPlank", OneExecutionStateStrategy.class);
            this.trialExpired = trialExpired;
            this.sub = sub;
        }

        @Override
        public void apply(IMainActivityView mvpView) {
            mvpView.showTrialPlank(trialExpired, sub);
        }
    }

    /**
     * The fields are public and final and are set once in the constructor, so a queued command's
     * values cannot change before it is applied.
     */
    public class ShowUsersLimitWarningDialogCommand extends ViewCommand<IMainActivityView> {
        public final boolean trialExpired;
        public final int userCount;
        public final int usersLimit;

        ShowUsersLimitWarningDialogCommand(boolean trialExpired, int userCount, int usersLimit) {
            super("showUsersLimitWarningDialog", OneExecutionStateStrategy.class);
            this.trialExpired = trialExpired;
            this.userCount = userCount;
            this.usersLimit = usersLimit;
        }

        @Override
        public void apply(IMainActivityView mvpView) {
            mvpView.showUsersLimitWarningDialog(trialExpired, userCount, usersLimit);
        }
    }

    /**
     * Like the show commands, the hide request is one-shot: with no view attached it waits in the
     * queue, and it is removed after it runs once.
     */
    public class HideTrialDialogCommand extends ViewCommand<IMainActivityView> {
        HideTrialDialogCommand() {
            super("hideTrialDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IMainActivityView mvpView) {
            mvpView.hideTrialDialog();
        }
    }

    /**
     * Run once and then dropped, so the selection is not reopened when a view reattaches.
     */
    public class ShowShareSelectionCommand extends ViewCommand<IMainActivityView> {
        ShowShareSelectionCommand() {
            super("showShareSelection", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IMainActivityView mvpView) {
            mvpView.showShareSelection();
        }
    }

    /**
     * Run once and then dropped, so the selection is not reopened when a view reattaches.
     */
    public class ShowChatSelectionFragmentCommand extends ViewCommand<IMainActivityView> {
        ShowChatSelectionFragmentCommand() {
            super("showChatSelectionFragment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IMainActivityView mvpView) {
            mvpView.showChatSelectionFragment();
        }
    }
}
