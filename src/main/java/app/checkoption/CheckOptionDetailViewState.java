/*
 * Records each call on the check-option detail view as a Moxy command and forwards it to every
 * attached CheckOptionDetailView, so a view that attaches later can be brought up to date. Each
 * public method builds its command, queues it with viewCommands.beforeApply, calls the same method
 * on all attached views, then reports afterApply. The showData command uses
 * AddToEndSingleStrategy, keeping only the newest command for its tag, while the toast and
 * keyboard commands use OneExecutionStateStrategy and are dropped once applied.
 */
package app.checkoption;

import com.obvolia.android.ui.card.detail.components.check.CheckOptionDetailView;

import java.util.Iterator;

import kotlin.Pair;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CheckOptionDetailViewState extends MvpViewState implements CheckOptionDetailView {

    public class ShowDataCommand extends ViewCommand {

        public final Pair data;

        ShowDataCommand(Pair pair) {
            // The "showData" tag with AddToEndSingleStrategy makes a new call replace any queued
            // one, so after two calls a reattached view receives only the second pair.
            super("showData", AddToEndSingleStrategy.class);
            this.data = pair;
        }

        public void apply(CheckOptionDetailView checkOptionDetailView) {
            checkOptionDetailView.showData(this.data);
        }

        /**
         * Bridges the untyped MvpView signature used by the command queue to the typed apply
         * above.
         */
        @Override
        public void apply(MvpView view) {
            apply((CheckOptionDetailView) view);
        }
    }

    public class ShowToastCommand extends ViewCommand {

        public final String message;

        ShowToastCommand(String s) {
            // A toast is removed after it has been applied once, so a view that reattaches does
            // not show the same message again.
            super("showToast", OneExecutionStateStrategy.class);
            this.message = s;
        }

        public void apply(CheckOptionDetailView checkOptionDetailView) {
            checkOptionDetailView.showToast(this.message);
        }

        @Override
        public void apply(MvpView view) {
            apply((CheckOptionDetailView) view);
        }
    }

    public class HideKeyboardCommand extends ViewCommand {
        HideKeyboardCommand() {
            // Hiding the keyboard is a one-off action as well, so it is not replayed once it has
            // run.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        public void apply(CheckOptionDetailView checkOptionDetailView) {
            checkOptionDetailView.hideKeyboard();
        }

        @Override
        public void apply(MvpView view) {
            apply((CheckOptionDetailView) view);
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);
        // With no view attached the command stays queued from beforeApply and afterApply is
        // skipped, so it is applied when a view attaches.
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((CheckOptionDetailView) it.next()).hideKeyboard();
        }
        viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public void showData(Pair pair) {
        ShowDataCommand showDataCommand = new ShowDataCommand(pair);
        viewCommands.beforeApply(showDataCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((CheckOptionDetailView) it.next()).showData(pair);
        }
        viewCommands.afterApply(showDataCommand);
    }

    @Override
    public void showToast(String str) {
        ShowToastCommand showToastCommand = new ShowToastCommand(str);
        viewCommands.beforeApply(showToastCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((CheckOptionDetailView) it.next()).showToast(str);
        }
        viewCommands.afterApply(showToastCommand);
    }
}
