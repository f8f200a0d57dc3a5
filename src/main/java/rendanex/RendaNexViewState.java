/*
 * Wraps setItems in a Moxy command that is queued and sent to every attached view.
 * AddToEndSingleStrategy keeps only the latest list, so a newly attached view receives the most
 * recent items.
 */
package rendanex;

import com.obvolia.android.ui.card.detail.members.choose.IRendaNexView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class RendaNexViewState extends MvpViewState<IRendaNexView> implements IRendaNexView {
  @Override
  public void setItems(List items) {
    SetItemsCommand setItemsCommand = new SetItemsCommand(items);
    viewCommands.beforeApply(setItemsCommand);

    if (hasNotView()) {
      return;
    }

    for (IRendaNexView view : views) {
      view.setItems(items);
    }

    viewCommands.afterApply(setItemsCommand);
  }

  public class SetItemsCommand extends ViewCommand<IRendaNexView> {
    public final List items;

    SetItemsCommand(List items) {
      super("setItems", AddToEndSingleStrategy.class);
      // Stores the list reference itself, so a replay delivers whatever that list holds at replay
      // time.
      this.items = items;
    }

    @Override
    public void apply(IRendaNexView mvpView) {
      mvpView.setItems(items);
    }
  }
}
