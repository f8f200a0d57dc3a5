/*
 * Uses the same Moxy record-and-forward pattern as the activity's view state, here for the main
 * screen's tab content, counters, badge and update warning. Every command uses
 * AddToEndSingleStrategy, which keeps only the newest command of each type in the queue. A view
 * that attaches or reattaches is therefore brought to the latest tab, counters and badge state
 * rather than replaying every change.
 */
package com.obvolia.android.ui.main.view;

import app.main.compose.CountersData;
import app.ui.tabs.MainTab;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class MainViewState extends MvpViewState<IMainView> implements IMainView {
    /**
     * afterApply does not drop AddToEndSingle commands, so the chosen tab stays queued and is
     * applied again to each view that attaches later.
     */
    @Override
    public void replaceOrSetContentFragment(MainTab currentTab) {
        ReplaceOrSetContentFragmentCommand command = new ReplaceOrSetContentFragmentCommand(currentTab);
        viewCommands.beforeApply(command);

        // With no view attached, beforeApply has still queued the command, replacing any earlier
        // tab choice, and it will be applied on attach.
        if (hasNotView()) return;

        for (IMainView view : views) {
            view.replaceOrSetContentFragment(currentTab);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Unlike the activity's one-shot warning, this command stays queued, so the dialog call is
     * repeated after a reattach until a newer warning replaces it.
     */
    @Override
    public void showUpdateWarningDialog(UpdateWarningKind updateWarning) {
        ShowUpdateWarningCommand command = new ShowUpdateWarningCommand(updateWarning);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IMainView view : views) {
            view.showUpdateWarningDialog(updateWarning);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateCounters(CountersData counters) {
        UpdateCountersCommand command = new UpdateCountersCommand(counters);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IMainView view : views) {
            view.updateCounters(counters);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateMyBadge(boolean visible) {
        UpdateMyBadgeCommand command = new UpdateMyBadgeCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IMainView view : views) {
            view.updateMyBadge(visible);
        }

        viewCommands.afterApply(command);
    }

    public class ShowUpdateWarningCommand extends ViewCommand<IMainView> {
        public final UpdateWarningKind updateWarning;

        ShowUpdateWarningCommand(UpdateWarningKind updateWarning) {
            super("showUpdateWarningDialog", AddToEndSingleStrategy.class);
            this.updateWarning = updateWarning;
        }

        @Override
        public void apply(IMainView mvpView) {
            mvpView.showUpdateWarningDialog(updateWarning);
        }
    }

    /**
     * Only the latest CountersData survives in the queue; for example, counters set three times
     * while detached lead to a single updateCounters call on attach, carrying the third value.
     */
    public class UpdateCountersCommand extends ViewCommand<IMainView> {
        public final CountersData counters;

        UpdateCountersCommand(CountersData counters) {
            super("updateCounters", AddToEndSingleStrategy.class);
            this.counters = counters;
        }

        @Override
        public void apply(IMainView mvpView) {
            mvpView.updateCounters(counters);
        }
    }

    /**
     * A false flag is kept and replayed just like true, so a hidden badge stays hidden across
     * reattaches.
     */
    public class UpdateMyBadgeCommand extends ViewCommand<IMainView> {
        public final boolean myBadgeVisible;

        UpdateMyBadgeCommand(boolean myBadgeVisible) {
            super("updateMyBadge", AddToEndSingleStrategy.class);
            this.myBadgeVisible = myBadgeVisible;
        }

        @Override
        public void apply(IMainView mvpView) {
            mvpView.updateMyBadge(myBadgeVisible);
        }
    }

    /**
     * The field is named fragment but holds a MainTab, passed unchanged to
     * replaceOrSetContentFragment.
     */
    public class ReplaceOrSetContentFragmentCommand extends ViewCommand<IMainView> {
        public final MainTab fragment;

        ReplaceOrSetContentFragmentCommand(MainTab fragment) {
            super("replaceOrSetContentFragment", AddToEndSingleStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(IMainView mvpView) {
            mvpView.replaceOrSetContentFragment(fragment);
        }
    }
}
