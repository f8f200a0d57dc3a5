/*
 * Forwards setItems calls to every attached VeltaVikView and queues each one as a SetItemsCommand.
 * When no view is attached, the command stays queued and the method returns early.
 * AddToEndSingleStrategy keeps only the latest setItems command, so a view that attaches later
 * receives just the newest list.
 */
package app.veltavik;

import com.obvolia.android.ui.veltavik.VeltaVikView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class VeltaVikViewState extends MvpViewState<VeltaVikView> implements VeltaVikView {
    @Override
    public void setItems(List items) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        viewCommands.beforeApply(setItemsCommand);

        if(hasNotView()) { return; }
        for (VeltaVikView view : views) {
            view.setItems(items);
        }
        viewCommands.afterApply(setItemsCommand);
    }

    public class SetItemsCommand extends ViewCommand<VeltaVikView> {
        public final List items;

        SetItemsCommand(List items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(VeltaVikView mvpView) {
            mvpView.setItems(items);
        }
    }
}
