/*
 * Queues showPhone as a Moxy command and forwards it to every attached view.
 * AddToEndSingleStrategy keeps only the latest number, so a view that attaches later is shown the
 * most recent phone.
 */
package app.login.view;

import com.obvolia.android.ui.login.view.IPhoneOkView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class PhoneOkViewState extends MvpViewState<IPhoneOkView> implements IPhoneOkView {
  @Override
  public void showPhone(String phone) {
    ShowPhoneCommand showPhoneCommand = new ShowPhoneCommand(phone);
    // The command is queued first, so the phone still reaches a view that attaches after this
    // call.
    viewCommands.beforeApply(showPhoneCommand);

    if (hasNotView()) {
      return;
    }

    for (IPhoneOkView view : views) {
      view.showPhone(phone);
    }

    viewCommands.afterApply(showPhoneCommand);
  }

  public class ShowPhoneCommand extends ViewCommand<IPhoneOkView> {
    public final String phone;

    ShowPhoneCommand(String phone) {
      super("showPhone", AddToEndSingleStrategy.class);
      this.phone = phone;
    }

    @Override
    public void apply(IPhoneOkView mvpView) {
      mvpView.showPhone(phone);
    }
  }
}
