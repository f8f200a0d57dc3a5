/*
 * Records commands for an ISelectAssigneeView and forwards them to every attached view. Each view
 * method builds a command and registers it with viewCommands.beforeApply. It returns early if no
 * view is attached; otherwise it calls the same method on each view and then calls afterApply.
 * Every command uses AddToEndSingleStrategy, so a view that attaches later is replayed the latest
 * command of each kind.
 */
package app.ui.assignee;

import com.obvolia.android.ui.card.detail.selectassignee.ISelectAssigneeView;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class SelectAssigneeViewState extends MvpViewState<ISelectAssigneeView> implements ISelectAssigneeView {
    @Override
    public void dismissFragment() {
        SelectAssigneeViewState.DismissFragmentCommand dismissFragmentCommand = new SelectAssigneeViewState.DismissFragmentCommand();
        this.viewCommands.beforeApply(dismissFragmentCommand);
        // With no view attached, the command stays queued from beforeApply and is applied once a
        // view attaches; afterApply is skipped on this path.
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ISelectAssigneeView view = (ISelectAssigneeView)iterator.next();
            view.dismissFragment();
        }

        this.viewCommands.afterApply(dismissFragmentCommand);
    }

    @Override
    public void hideKeyboard() {
        SelectAssigneeViewState.HideKeyboardCommand hideKeyboardCommand = new SelectAssigneeViewState.HideKeyboardCommand();
        this.viewCommands.beforeApply(hideKeyboardCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ISelectAssigneeView view = (ISelectAssigneeView)iterator.next();
            view.hideKeyboard();
        }

        this.viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public void setItems(List items) {
        // The command keeps the list reference as passed, so later changes to that list show up
        // when the command is replayed.
        SelectAssigneeViewState.SetItemsCommand setItemsCommand = new SelectAssigneeViewState.SetItemsCommand(items);
        this.viewCommands.beforeApply(setItemsCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ISelectAssigneeView view = (ISelectAssigneeView)iterator.next();
            view.setItems(items);
        }

        this.viewCommands.afterApply(setItemsCommand);
    }

    @Override
    public void showKeyboard() {
        SelectAssigneeViewState.ShowKeyboardCommand showKeyboardCommand = new SelectAssigneeViewState.ShowKeyboardCommand();
        this.viewCommands.beforeApply(showKeyboardCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ISelectAssigneeView view = (ISelectAssigneeView)iterator.next();
            view.showKeyboard();
        }

        this.viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void updateChips(List items) {
        SelectAssigneeViewState.UpdateChipsCommand updateChipsCommand = new SelectAssigneeViewState.UpdateChipsCommand(items);
        this.viewCommands.beforeApply(updateChipsCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ISelectAssigneeView view = (ISelectAssigneeView)iterator.next();
            view.updateChips(items);
        }

        this.viewCommands.afterApply(updateChipsCommand);
    }

    /**
     * Replayable form of updateChips: it holds the list and, when applied, calls updateChips on
     * the given view. AddToEndSingleStrategy matches the tag string passed to the superclass to
     * drop older updateChips commands.
     */
    public class UpdateChipsCommand extends ViewCommand<ISelectAssigneeView> {
        public final List items;

        UpdateChipsCommand(List items) {
            super("updateChips", AddToEndSingleStrategy.class);
            this.items = items;
        }

        public void applyToView(ISelectAssigneeView view) {
            view.updateChips(items);
        }

        @Override
        public void apply(ISelectAssigneeView view) {
            // apply only delegates to applyToView, so both entry points act the same.
            applyToView(view);
        }
    }

    /**
     * Carries no payload. Its tag differs from hideKeyboard's, so a show command and a hide
     * command can both stay queued, each at most once.
     */
    public class ShowKeyboardCommand extends ViewCommand<ISelectAssigneeView> {
        ShowKeyboardCommand() {
            super("showKeyboard", AddToEndSingleStrategy.class);
        }

        public void applyToView(ISelectAssigneeView view) {
            view.showKeyboard();
        }

        @Override
        public void apply(ISelectAssigneeView view) {
            applyToView(view);
        }
    }

    /**
     * Holds the full item list for setItems. Its tag is separate from updateChips, so one command
     * of each can be queued at the same time.
     */
    public class SetItemsCommand extends ViewCommand<ISelectAssigneeView> {
        public final List items;

        SetItemsCommand(List items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        public void applyToView(ISelectAssigneeView view) {
            view.setItems(items);
        }

        @Override
        public void apply(ISelectAssigneeView view) {
            applyToView(view);
        }
    }


    public class HideKeyboardCommand extends ViewCommand<ISelectAssigneeView> {
        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        public void applyToView(ISelectAssigneeView view) {
            view.hideKeyboard();
        }

        @Override
        public void apply(ISelectAssigneeView view) {
            applyToView(view);
        }
    }

    /**
     * Replays dismissFragment; because the command stays queued, a view that attaches after
     * dismissal is dismissed again.
     */
    public class DismissFragmentCommand extends ViewCommand<ISelectAssigneeView> {
        DismissFragmentCommand() {
            super("dismissFragment", AddToEndSingleStrategy.class);
        }

        public void applyToView(ISelectAssigneeView view) {
            view.dismissFragment();
        }

        @Override
        public void apply(ISelectAssigneeView view) {
            applyToView(view);
        }
    }
}
