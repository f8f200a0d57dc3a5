/*
 * Sits between the code-login logic and its views. Each ICodeLoginView call is wrapped in a
 * command, recorded in the Moxy command queue, then forwarded to every attached view. Queued
 * commands are replayed to a view that attaches later. Every command except the toast uses
 * AddToEndSingleStrategy, which keeps only the newest command of its kind; the toast uses
 * OneExecutionStateStrategy, so it is shown once and then dropped.
 */
package app.login.view;

import com.obvolia.android.ui.login.view.ICodeLoginView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CodeLoginViewState extends MvpViewState<ICodeLoginView> implements ICodeLoginView {
  @Override
  public void enableResend(boolean seconds, int willBeEnabled) {
    // beforeApply runs ahead of the view check, so the command is queued even when no view is
    // attached; that is how the call survives until one attaches. afterApply is reached only after
    // a real delivery, so the strategy's post-delivery step is skipped while no view is attached.
    EnableResendCommand enableResendCommand = new EnableResendCommand(seconds, willBeEnabled);
    viewCommands.beforeApply(enableResendCommand);

    if (hasNotView()) {
      return;
    }

    // Attached views get the call directly; views that attach later get it from the queue through
    // the command's apply.
    for (ICodeLoginView view : views) {
      view.enableResend(seconds, willBeEnabled);
    }

    viewCommands.afterApply(enableResendCommand);
  }

  @Override
  public void hideKeyboard() {
    HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
    viewCommands.beforeApply(hideKeyboardCommand);

    if (hasNotView()) {
      return;
    }

    for (ICodeLoginView view : views) {
      view.hideKeyboard();
    }

    viewCommands.afterApply(hideKeyboardCommand);
  }

  /**
   * The boolean is forwarded as given. A later showError replaces any queued one, so a view
   * attaching afterwards sees only the last value.
   */
  @Override
  public void showError(boolean loading) {
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(loading);
    viewCommands.beforeApply(showErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (ICodeLoginView view : views) {
      view.showError(loading);
    }

    viewCommands.afterApply(showErrorCommand);
  }

  @Override
  public void showLoading(boolean loading) {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (ICodeLoginView view : views) {
      view.showLoading(loading);
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void showPhone(String phone) {
    ShowPhoneCommand showPhoneCommand = new ShowPhoneCommand(phone);
    viewCommands.beforeApply(showPhoneCommand);

    if (hasNotView()) {
      return;
    }

    for (ICodeLoginView view : views) {
      view.showPhone(phone);
    }

    viewCommands.afterApply(showPhoneCommand);
  }

  @Override
  public void showPhoneDialog() {
    ShowPhoneDialogCommand showPhoneDialogCommand = new ShowPhoneDialogCommand();
    viewCommands.beforeApply(showPhoneDialogCommand);

    if (hasNotView()) {
      return;
    }

    for (ICodeLoginView view : views) {
      view.showPhoneDialog();
    }

    viewCommands.afterApply(showPhoneDialogCommand);
  }

  @Override
  public void updateCodeField(String code, int position) {
    // With AddToEndSingleStrategy a new updateCodeField replaces the queued one. For example,
    // after calls for positions 0 and then 3, a view attaching later sees only the call for
    // position 3.
    UpdateCodeFieldCommand updateCodeFieldCommand = new UpdateCodeFieldCommand(code, position);
    viewCommands.beforeApply(updateCodeFieldCommand);

    if (hasNotView()) {
      return;
    }

    for (ICodeLoginView view : views) {
      view.updateCodeField(code, position);
    }

    viewCommands.afterApply(updateCodeFieldCommand);
  }

  @Override
  public void showToast(String text) {
    // The toast is a one-shot event. If no view is attached, it waits in the queue and is shown
    // when one attaches; once shown, OneExecutionStateStrategy removes it so it does not repeat on
    // the next attach.
    ShowToastCommand showToastCommand = new ShowToastCommand(text);
    viewCommands.beforeApply(showToastCommand);

    if (hasNotView()) {
      return;
    }

    for (ICodeLoginView view : views) {
      view.showToast(text);
    }

    viewCommands.afterApply(showToastCommand);
  }

  /**
   * Queued form of enableResend: apply replays the stored arguments unchanged to a view that
   * attaches later, and the tag passed to super names the method.
   */
  public class EnableResendCommand extends ViewCommand<ICodeLoginView> {
    public final boolean seconds;

    public final int willBeEnabled;

    EnableResendCommand(boolean seconds, int willBeEnabled) {
      super("enableResend", AddToEndSingleStrategy.class);
      this.seconds = seconds;
      this.willBeEnabled = willBeEnabled;
    }

    @Override
    public void apply(ICodeLoginView mvpView) {
      mvpView.enableResend(seconds, willBeEnabled);
    }
  }

  public class HideKeyboardCommand extends ViewCommand<ICodeLoginView> {
    HideKeyboardCommand() {
      super("hideKeyboard", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ICodeLoginView mvpView) {
      mvpView.hideKeyboard();
    }
  }

  public class ShowErrorCommand extends ViewCommand<ICodeLoginView> {
    public final boolean loading;

    ShowErrorCommand(boolean loading) {
      super("showError", AddToEndSingleStrategy.class);
      this.loading = loading;
    }

    @Override
    public void apply(ICodeLoginView mvpView) {
      mvpView.showError(loading);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ICodeLoginView> {
    public final boolean loading;

    ShowLoadingCommand(boolean loading) {
      super("showLoading", AddToEndSingleStrategy.class);
      this.loading = loading;
    }

    @Override
    public void apply(ICodeLoginView mvpView) {
      mvpView.showLoading(loading);
    }
  }

  public class ShowPhoneCommand extends ViewCommand<ICodeLoginView> {
    public final String phone;

    ShowPhoneCommand(String phone) {
      super("showPhone", AddToEndSingleStrategy.class);
      this.phone = phone;
    }

    @Override
    public void apply(ICodeLoginView mvpView) {
      mvpView.showPhone(phone);
    }
  }

  public class ShowPhoneDialogCommand extends ViewCommand<ICodeLoginView> {
    ShowPhoneDialogCommand() {
      super("showPhoneDialog", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ICodeLoginView mvpView) {
      mvpView.showPhoneDialog();
    }
  }

  public class UpdateCodeFieldCommand extends ViewCommand<ICodeLoginView> {
    public final String code;

    public final int position;

    UpdateCodeFieldCommand(String code, int position) {
      super("updateCodeField", AddToEndSingleStrategy.class);
      this.code = code;
      this.position = position;
    }

    @Override
    public void apply(ICodeLoginView mvpView) {
      mvpView.updateCodeField(code, position);
    }
  }

  /**
   * Holds the text exactly as passed, and apply hands it to the view unchanged.
   */
  public class ShowToastCommand extends ViewCommand<ICodeLoginView> {
    public final String text;

    ShowToastCommand(String text) {
      super("showToast", OneExecutionStateStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(ICodeLoginView mvpView) {
      mvpView.showToast(text);
    }
  }
}
