/*
 * Records each call made on the action-mode view as a Moxy command and forwards it to every
 * attached view, so a view that attaches later gets the commands still queued. Each public method
 * builds its nested command and passes it to viewCommands.beforeApply, which lets the command's
 * strategy queue it. If no view is attached the method stops there; otherwise it calls the same
 * method on each view and then passes the command to afterApply. Commands built with
 * OneExecutionStateStrategy carry one-time events such as errors, dialogs and chat selection.
 * Commands built with AddToEndSingleStrategy carry current state such as the title, selection and
 * menu model.
 */
package app.chat.viewstate;

import com.obvolia.android.ui.chat.view.IActionModeView;
import com.obvolia.android.utils.AddToEndSingleByTagStateStrategy;

import java.util.List;
import java.util.Set;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each command class is paired with one forwarding method below. A method that skipped beforeApply
 * would never be replayed, and one that skipped the loop would never reach a view that is already
 * attached.
 */
public class ActionModeViewState extends MvpViewState<IActionModeView> implements IActionModeView {
  /**
   * The int and String error overloads share the "showError" tag but use separate command classes,
   * so a replay calls the matching showError overload.
   */
  public class ShowErrorCodeCommand extends ViewCommand<IActionModeView> {
    public final int code;

    ShowErrorCodeCommand(int code) {
      super("showError", OneExecutionStateStrategy.class);
      this.code = code;
    }

    @Override
    public void apply(IActionModeView mvpView) {
      mvpView.showError(code);
    }
  }

  public class ShowErrorMessageCommand extends ViewCommand<IActionModeView> {
    public final String message;

    ShowErrorMessageCommand(String message) {
      super("showError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(IActionModeView mvpView) {
      mvpView.showError(message);
    }
  }

  /**
   * Start and finish share the "action_mode" tag, while every other command here uses a tag of its
   * own. Only these two can therefore be matched with each other by the tag-based strategy they
   * use.
   */
  public class StartActionModeCommand extends ViewCommand<IActionModeView> {
    StartActionModeCommand() {
      super("action_mode", AddToEndSingleByTagStateStrategy.class);
    }

    @Override
    public void apply(IActionModeView mvpView) {
      mvpView.startActionMode();
    }
  }

  public class FinishActionModeCommand extends ViewCommand<IActionModeView> {
    FinishActionModeCommand() {
      super("action_mode", AddToEndSingleByTagStateStrategy.class);
    }

    @Override
    public void apply(IActionModeView mvpView) {
      mvpView.finishActionMode();
    }
  }

  public class ShowChatSelectionCommand extends ViewCommand<IActionModeView> {
    ShowChatSelectionCommand() {
      super("showChatSelection", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(IActionModeView mvpView) {
      mvpView.showChatSelection();
    }
  }

  public class ShowConfirmDialogCommand extends ViewCommand<IActionModeView> {
    public final String title;

    public final String message;

    ShowConfirmDialogCommand(String title, String message) {
      super("showConfirmDialog", OneExecutionStateStrategy.class);
      this.title = title;
      this.message = message;
    }

    @Override
    public void apply(IActionModeView mvpView) {
      mvpView.showConfirmDialog(title, message);
    }
  }

  /**
   * The command keeps the caller's list reference, so changes made to that list after the call
   * show up in what a later replay passes to the view.
   */
  public class SetMessageActionsCommand extends ViewCommand<IActionModeView> {
    public final List actions;

    SetMessageActionsCommand(List actions) {
      super("setMessageActions", OneExecutionStateStrategy.class);
      this.actions = actions;
    }

    @Override
    public void apply(IActionModeView mvpView) {
      mvpView.setMessageActions(actions);
    }
  }

  /**
   * Show and hide are both one-shot commands and neither removes the other from the queue. If both
   * are called while no view is attached, they replay in call order.
   */
  public class ShowProgressDialogCommand extends ViewCommand<IActionModeView> {
    public final int code;

    public final String message;

    ShowProgressDialogCommand(int code, String message) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.code = code;
      this.message = message;
    }

    @Override
    public void apply(IActionModeView mvpView) {
      mvpView.showProgressDialog(code, message);
    }
  }

  public class HideProgressDialogCommand extends ViewCommand<IActionModeView> {
    public final String message;

    HideProgressDialogCommand(String message) {
      super("hideProgressDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(IActionModeView mvpView) {
      mvpView.hideProgressDialog(message);
    }
  }

  /**
   * Under AddToEndSingleStrategy a new selection replaces the queued one. A view attaching later
   * therefore receives only the last set, not every change.
   */
  public class SetSelectedItemsCommand extends ViewCommand<IActionModeView> {
    public final Set selectedItems;

    SetSelectedItemsCommand(Set selectedItems) {
      super("setSelectedItems", AddToEndSingleStrategy.class);
      this.selectedItems = selectedItems;
    }

    @Override
    public void apply(IActionModeView mvpView) {
      mvpView.setSelectedItems(selectedItems);
    }
  }

  public class SetActionModeTitleCommand extends ViewCommand<IActionModeView> {
    public final String title;

    SetActionModeTitleCommand(String title) {
      super("setActionModeTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    @Override
    public void apply(IActionModeView mvpView) {
      mvpView.setActionModeTitle(title);
    }
  }

  public class SetActionMenuModelCommand extends ViewCommand<IActionModeView> {
    public final ActionModeMenuModel menuModel;

    SetActionMenuModelCommand(ActionModeMenuModel menuModel) {
      super("setActionMenuModel", AddToEndSingleStrategy.class);
      this.menuModel = menuModel;
    }

    @Override
    public void apply(IActionModeView mvpView) {
      mvpView.setActionMenuModel(menuModel);
    }
  }

  /**
   * Only the enabled flag is recorded here, separately from SetActionMenuModelCommand. Each
   * single-strategy command is moved to the end of the queue when called again, so a replay
   * applies the model and the flag in the order they were last set.
   */
  public class UpdateActionMenuModelCommand extends ViewCommand<IActionModeView> {
    public final boolean enabled;

    UpdateActionMenuModelCommand(boolean enabled) {
      super("updateActionMenuModel", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(IActionModeView mvpView) {
      mvpView.updateActionMenuModel(enabled);
    }
  }

  /**
   * Example: showError(500) with no view attached. beforeApply queues the command and the method
   * returns before afterApply, so the one-shot command stays queued. When a view attaches it is
   * applied once and then dropped.
   */
  @Override
  public void showError(int code) {
    ShowErrorCodeCommand command = new ShowErrorCodeCommand(code);
    viewCommands.beforeApply(command);

    // Returning before afterApply is what keeps the command waiting for the next view; running
    // afterApply here would let a one-shot strategy discard it before any view saw it.
    if (this.hasNotView()) {
      return;
    }

    for (IActionModeView view : views) {
      view.showError(code);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showError(String message) {
    ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
    viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (IActionModeView view : views) {
      view.showError(message);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Even with no view attached the command enters the queue, so the action mode is started as soon
   * as a view attaches.
   */
  @Override
  public void startActionMode() {
    StartActionModeCommand command = new StartActionModeCommand();
    viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (IActionModeView view : views) {
      view.startActionMode();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void finishActionMode() {
    FinishActionModeCommand command = new FinishActionModeCommand();
    viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (IActionModeView view : views) {
      view.finishActionMode();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showChatSelection() {
    ShowChatSelectionCommand command = new ShowChatSelectionCommand();
    viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (IActionModeView view : views) {
      view.showChatSelection();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Title and message are stored together in one command, so a replay shows the dialog with the
   * same pair it was called with.
   */
  @Override
  public void showConfirmDialog(String title, String message) {
    ShowConfirmDialogCommand command = new ShowConfirmDialogCommand(title,message);
    viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (IActionModeView view : views) {
      view.showConfirmDialog(title,message);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setMessageActions(List actions) {
    SetMessageActionsCommand command = new SetMessageActionsCommand(actions);
    viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (IActionModeView view : views) {
      view.setMessageActions(actions);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showProgressDialog(int code, String message) {
    ShowProgressDialogCommand command = new ShowProgressDialogCommand(code,message);
    viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (IActionModeView view : views) {
      view.showProgressDialog(code,message);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hideProgressDialog(String message) {
    HideProgressDialogCommand command = new HideProgressDialogCommand(message);
    viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (IActionModeView view : views) {
      view.hideProgressDialog(message);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setSelectedItems(Set selectedItems) {
    SetSelectedItemsCommand command = new SetSelectedItemsCommand(selectedItems);
    viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (IActionModeView view : views) {
      view.setSelectedItems(selectedItems);
    }

    viewCommands.afterApply(command);
  }

  /**
   * As a single-strategy command, only the latest title survives in the queue for views that
   * attach later.
   */
  @Override
  public void setActionModeTitle(String title) {
    SetActionModeTitleCommand command = new SetActionModeTitleCommand(title);
    viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (IActionModeView view : views) {
      view.setActionModeTitle(title);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The model object is passed unchanged to each view; the view receives the same instance each
   * time the command is replayed.
   */
  @Override
  public void setActionMenuModel(ActionModeMenuModel menuModel) {
    SetActionMenuModelCommand command = new SetActionMenuModelCommand(menuModel);
    viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (IActionModeView view : views) {
      view.setActionMenuModel(menuModel);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void updateActionMenuModel(boolean enabled) {
    UpdateActionMenuModelCommand command = new UpdateActionMenuModelCommand(enabled);
    viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (IActionModeView view : views) {
      view.updateActionMenuModel(enabled);
    }

    viewCommands.afterApply(command);
  }
}
