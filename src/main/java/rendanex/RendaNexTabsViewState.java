/*
 * Queues setSelectedMembers and showKeyboard as Moxy commands and forwards each to every attached
 * view. Both use AddToEndSingleStrategy, so only the latest of each waits for a view that attaches
 * later.
 */
package rendanex;

import com.obvolia.android.ui.card.detail.members.choose.IRendaNexTabsView;

import java.util.Set;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class RendaNexTabsViewState extends MvpViewState<IRendaNexTabsView> implements IRendaNexTabsView {
  @Override
  public void setSelectedMembers(Set members) {
    // The command stores the same Set reference that was passed in, so changes made to that set
    // afterwards show up when the command is replayed.
    SetSelectedMembersCommand setSelectedMembersCommand = new SetSelectedMembersCommand(members);
    viewCommands.beforeApply(setSelectedMembersCommand);

    if (hasNotView()) {
      return;
    }

    for (IRendaNexTabsView view : views) {
      view.setSelectedMembers(members);
    }

    viewCommands.afterApply(setSelectedMembersCommand);
  }

  @Override
  public void showKeyboard() {
    // showKeyboard is queued like a state, so a view attaching after this call also gets
    // showKeyboard when it attaches.
    ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
    viewCommands.beforeApply(showKeyboardCommand);

    if (hasNotView()) {
      return;
    }

    for (IRendaNexTabsView view : views) {
      view.showKeyboard();
    }

    viewCommands.afterApply(showKeyboardCommand);
  }

  public class SetSelectedMembersCommand extends ViewCommand<IRendaNexTabsView> {
    public final Set members;

    SetSelectedMembersCommand(Set members) {
      super("setSelectedMembers", AddToEndSingleStrategy.class);
      this.members = members;
    }

    @Override
    public void apply(IRendaNexTabsView mvpView) {
      mvpView.setSelectedMembers(members);
    }
  }

  public class ShowKeyboardCommand extends ViewCommand<IRendaNexTabsView> {
    ShowKeyboardCommand() {
      super("showKeyboard", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(IRendaNexTabsView mvpView) {
      mvpView.showKeyboard();
    }
  }
}
