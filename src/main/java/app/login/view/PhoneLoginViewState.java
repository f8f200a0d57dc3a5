/*
 * Queues each IPhoneLoginView call as a Moxy command, then forwards it to every attached view.
 * enableNextButton and showLoading keep only their latest value in the queue, so a view attaching
 * later gets the current button and loading state. showToast is delivered once, then dropped.
 */
package app.login.view;

import com.obvolia.android.ui.login.view.IPhoneLoginView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PhoneLoginViewState extends MvpViewState<IPhoneLoginView> implements IPhoneLoginView {
  @Override
  public void enableNextButton(boolean enable) {
    EnableNextButtonCommand enableNextButtonCommand = new EnableNextButtonCommand(enable);
    // The command is queued before the view check, so the call still reaches the next view to
    // attach. For example, calls with false and then true leave only true queued.
    viewCommands.beforeApply(enableNextButtonCommand);

    if (hasNotView()) {
      return;
    }

    for (IPhoneLoginView view : views) {
      view.enableNextButton(enable);
    }

    viewCommands.afterApply(enableNextButtonCommand);
  }

  @Override
  public void showLoading(boolean loading) {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (IPhoneLoginView view : views) {
      view.showLoading(loading);
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void showToast(String text) {
    // With no view attached, the toast waits in the queue; after one delivery
    // OneExecutionStateStrategy removes it, so it is not shown again when a view reattaches.
    ShowToastCommand showToastCommand = new ShowToastCommand(text);
    viewCommands.beforeApply(showToastCommand);

    if (hasNotView()) {
      return;
    }

    for (IPhoneLoginView view : views) {
      view.showToast(text);
    }

    viewCommands.afterApply(showToastCommand);
  }

  /**
   * apply replays the stored flag to a newly attached view.
   */
  public class EnableNextButtonCommand extends ViewCommand<IPhoneLoginView> {
    public final boolean enable;

    EnableNextButtonCommand(boolean enable) {
      super("enableNextButton", AddToEndSingleStrategy.class);
      this.enable = enable;
    }

    @Override
    public void apply(IPhoneLoginView mvpView) {
      mvpView.enableNextButton(enable);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<IPhoneLoginView> {
    public final boolean loading;

    ShowLoadingCommand(boolean loading) {
      super("showLoading", AddToEndSingleStrategy.class);
      this.loading = loading;
    }

    @Override
    public void apply(IPhoneLoginView mvpView) {
      mvpView.showLoading(loading);
    }
  }

  public class ShowToastCommand extends ViewCommand<IPhoneLoginView> {
    public final String text;

    ShowToastCommand(String text) {
      super("showToast", OneExecutionStateStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(IPhoneLoginView mvpView) {
      mvpView.showToast(text);
    }
  }
}
