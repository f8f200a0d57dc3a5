/*
 * Moxy view-state proxy for ISelectKanbanView with three commands: setMembers, showLoading and
 * hideLoading. Each method queues its command through beforeApply and returns early when no view
 * is attached. Otherwise it forwards the call to every attached view and finishes with afterApply.
 */
package app.ui.kanban;

import com.obvolia.android.ui.card.detail.selectkanban.ISelectKanbanView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class KanbanViewState extends MvpViewState<ISelectKanbanView> implements ISelectKanbanView {

    @Override
    public void setMembers(List members) {
        // members is a raw List, and the command stores it by reference.
        SetMembersCommand command = new SetMembersCommand(members);
        this.viewCommands.beforeApply(command);
        // With no view attached, the command remains in the queue and afterApply is skipped until
        // a view attaches.
        if (this.hasNotView()) {
            return;
        }

        for (ISelectKanbanView view : this.views) {
            view.setMembers(members);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ISelectKanbanView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ISelectKanbanView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    public class SetMembersCommand extends ViewCommand<ISelectKanbanView> {
        public final List members;

        SetMembersCommand(List members) {
            // AddToEndSingleStrategy keeps only the latest setMembers, so a view attaching later
            // receives the newest list instead of every past one.
            super("setMembers", AddToEndSingleStrategy.class);
            this.members = members;
        }

        public void callView(ISelectKanbanView view) {
            view.setMembers(this.members);
        }

        @Override
        public void apply(ISelectKanbanView view) {
            callView(view);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ISelectKanbanView> {
        ShowLoadingCommand() {
            // showLoading and hideLoading are one-off commands and, unlike setMembers, neither is
            // kept once a view has run it; a view attaching later gets the member list but not a
            // past loading state.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void callView(ISelectKanbanView view) {
            view.showLoading();
        }

        @Override
        public void apply(ISelectKanbanView view) {
            callView(view);
        }
    }

    public class HideLoadingCommand extends ViewCommand<ISelectKanbanView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void callView(ISelectKanbanView view) {
            view.hideLoading();
        }

        @Override
        public void apply(ISelectKanbanView view) {
            callView(view);
        }
    }
}
