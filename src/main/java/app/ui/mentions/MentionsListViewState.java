/*
 * Wraps each showItems call in a command and forwards it to every view attached now; the command
 * is also kept in viewCommands for views that attach later.
 */
package app.ui.mentions;

import com.obvolia.android.ui.mentions.MentionsListView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class MentionsListViewState extends MvpViewState<MentionsListView> implements MentionsListView {
  @Override
  public void showItems(List items) {
    ShowItemsCommand showItemsCommand = new ShowItemsCommand(items);
    // Runs even when no view is attached, so the command is stored first. Under
    // AddToEndSingleStrategy only the latest showItems command is kept.
    viewCommands.beforeApply(showItemsCommand);

    if (hasNotView()) {
      return;
    }

    for (MentionsListView view : views) {
      view.showItems(items);
    }

    viewCommands.afterApply(showItemsCommand);
  }

  public class ShowItemsCommand extends ViewCommand<MentionsListView> {
    public final List items;

    ShowItemsCommand(List items) {
      super("showItems", AddToEndSingleStrategy.class);
      this.items = items;
    }

    @Override
    public void apply(MentionsListView mvpView) {
      // Used when a stored command is replayed, giving a view the items from the last showItems
      // call.
      mvpView.showItems(items);
    }
  }
}
