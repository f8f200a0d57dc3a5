/*
 * Moxy view state that sits between a presenter and its ICreateRendaNexTabsView views. Every view
 * method wraps the call in a command, records it in viewCommands and forwards it to each attached
 * view, and Moxy replays the stored commands to views that attach later. All three commands use
 * AddToEndSingleStrategy, which drops an earlier command of the same class and appends the new
 * one, so only the latest of each kind survives.
 */
package dalrolio;

import com.obvolia.android.ui.card.create.rendanex.ICreateRendaNexTabsView;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class CardCreateRendaNexTabsViewState extends MvpViewState implements ICreateRendaNexTabsView {

  public class HideKeyboardCommand extends ViewCommand<ICreateRendaNexTabsView> {
    HideKeyboardCommand() {
      super("hideKeyboard", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ICreateRendaNexTabsView mvpView) {
      mvpView.hideKeyboard();
    }
  }

  @Override
  public void hideKeyboard() {
    HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
    // Recording happens before the no-view check, so a call made while no view is attached is
    // still kept for replay. For example, calling hideKeyboard, showKeyboard and then hideKeyboard
    // leaves the queue as showKeyboard followed by hideKeyboard.
    this.viewCommands.beforeApply(hideKeyboardCommand);
    if (this.hasNotView()) {
      return;
    }
    for (Iterator iterator = this.views.iterator(); iterator.hasNext();) {
      ICreateRendaNexTabsView view = (ICreateRendaNexTabsView) iterator.next();
      view.hideKeyboard();
    }
    this.viewCommands.afterApply(hideKeyboardCommand);
  }

  public class SetSelectedMembersCommand
      extends ViewCommand<ICreateRendaNexTabsView> {
    /**
     * The set is kept by reference, not copied, so later changes to it show up when the command is
     * replayed.
     */
    SetSelectedMembersCommand(java.util.Set selectedMembers) {
      super("setSelectedMembers", AddToEndSingleStrategy.class);
      this.selectedMembers = selectedMembers;
    }

    @Override
    public void apply(ICreateRendaNexTabsView mvpView) {
      mvpView.setSelectedMembers(this.selectedMembers);
    }

    public final java.util.Set selectedMembers;
  }

  @Override
  public void setSelectedMembers(java.util.Set selectedMembers) {
    SetSelectedMembersCommand setSelectedMembersCommand = new SetSelectedMembersCommand(selectedMembers);
    this.viewCommands.beforeApply(setSelectedMembersCommand);
    if (this.hasNotView()) {
      return;
    }
    for (Iterator iterator = this.views.iterator(); iterator.hasNext();) {
      ICreateRendaNexTabsView view = (ICreateRendaNexTabsView) iterator.next();
      view.setSelectedMembers(selectedMembers);
    }
    this.viewCommands.afterApply(setSelectedMembersCommand);
  }

  public class ShowKeyboardCommand extends ViewCommand<ICreateRendaNexTabsView> {
    ShowKeyboardCommand() {
      super("showKeyboard", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ICreateRendaNexTabsView mvpView) {
      mvpView.showKeyboard();
    }
  }

  @Override
  public void showKeyboard() {
    ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
    this.viewCommands.beforeApply(showKeyboardCommand);
    if (this.hasNotView()) {
      return;
    }
    for (Iterator iterator = this.views.iterator(); iterator.hasNext();) {
      ICreateRendaNexTabsView view = (ICreateRendaNexTabsView) iterator.next();
      view.showKeyboard();
    }
    this.viewCommands.afterApply(showKeyboardCommand);
  }
}
