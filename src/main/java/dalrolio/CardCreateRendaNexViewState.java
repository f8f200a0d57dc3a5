/*
 * Moxy view state for ICreateRendaNexView with one command. setItems records the list in
 * viewCommands, forwards it to every attached view and keeps it for views that attach later.
 * AddToEndSingleStrategy keeps only the most recent setItems, so if two calls happen before any
 * view attaches, only the second list is replayed.
 */
package dalrolio;

import com.obvolia.android.ui.card.create.rendanex.ICreateRendaNexView;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class CardCreateRendaNexViewState extends MvpViewState implements ICreateRendaNexView {

  public class SetItemsCommand extends ViewCommand<ICreateRendaNexView> {
    SetItemsCommand(List items) {
      super("setItems", AddToEndSingleStrategy.class);
      this.items = items;
    }

    @Override
    public void apply(ICreateRendaNexView mvpView) {
      mvpView.setItems(this.items);
    }

    public final List items;
  }

  @Override
  public void setItems(List items) {
    SetItemsCommand setItemsCommand = new SetItemsCommand(items);
    this.viewCommands.beforeApply(setItemsCommand);
    if (this.hasNotView()) {
      return;
    }
    for (Iterator iterator = this.views.iterator(); iterator.hasNext();) {
      ICreateRendaNexView view = (ICreateRendaNexView) iterator.next();
      view.setItems(items);
    }
    this.viewCommands.afterApply(setItemsCommand);
  }
}
