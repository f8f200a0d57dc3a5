/*
 * Moxy view state for ZaldaNiaView: showItems records a command, forwards the list to every
 * attached view, then marks the command applied. AddToEndSingleStrategy keeps only the latest
 * showItems command, so a view attached later gets the last list replayed through apply. With no
 * view attached, the call returns after recording and the command waits in the queue.
 */
package tp;

import com.obvolia.android.ui.card.detail.zaldania.ZaldaNiaView;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ZaldaNiaViewState extends MvpViewState<ZaldaNiaView> implements ZaldaNiaView {

    public class ShowItemsCommand extends ViewCommand<ZaldaNiaView> {

        public final List items;

        ShowItemsCommand(List items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        public void applyTo(ZaldaNiaView zaldaNiaView) {
            zaldaNiaView.showItems(items);
        }

        @Override
        public void apply(ZaldaNiaView zaldaNiaView) {
            applyTo(zaldaNiaView);
        }
    }

    @Override
    public void showItems(final List items) {
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(items);
        viewCommands.beforeApply(showItemsCommand);
        if (hasNotView()) return;
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((ZaldaNiaView) it.next()).showItems(items);
        }
        viewCommands.afterApply(showItemsCommand);
    }
}
