/*
 * Records calls made on the chat activity view as Moxy commands and forwards them to every
 * attached view. Each method queues its command with viewCommands.beforeApply, returns early when
 * no view is attached so the command waits to be replayed, and otherwise calls each view before
 * passing the command to afterApply. Closing the keyboard, opening the audio permission dialog and
 * showing an error are one-shot commands. Chat info is state that a recreated view gets again.
 */
package app.chat.viewstate;

import com.obvolia.android.models.domain.ChatWithInfo;
import com.obvolia.android.ui.chat.view.IChatActivityView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ChatActivityViewState extends MvpViewState<IChatActivityView> implements IChatActivityView {
  public class CloseKeyboardCommand extends ViewCommand<IChatActivityView> {
    CloseKeyboardCommand() {
      super("closeKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(IChatActivityView mvpView) {
      mvpView.closeKeyboard();
    }
  }

  public class OpenAudioPermissionDialogCommand extends ViewCommand<IChatActivityView> {
    OpenAudioPermissionDialogCommand() {
      super("openAudioPermissionDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(IChatActivityView mvpView) {
      mvpView.openAudioPermissionDialog();
    }
  }

  /**
   * Under AddToEndSingleStrategy only the newest chat info stays queued, so a recreated activity
   * is shown the latest info, not each update in turn.
   */
  public class UpdateChatInfoCommand extends ViewCommand<IChatActivityView> {
    public final ChatWithInfo info;

    UpdateChatInfoCommand(ChatWithInfo info) {
      super("updateChatInfo", AddToEndSingleStrategy.class);
      this.info = info;
    }

    @Override
    public void apply(IChatActivityView mvpView) {
      mvpView.updateChatInfo(info);
    }
  }

  /**
   * The class name differs from its tag: the tag is "error", the interface method it calls.
   */
  public class ShowErrorCommand extends ViewCommand<IChatActivityView> {
    public final String message;

    ShowErrorCommand(String message) {
      super("error", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(IChatActivityView mvpView) {
      mvpView.error(message);
    }
  }

  @Override
  public void closeKeyboard() {
    CloseKeyboardCommand command = new CloseKeyboardCommand();
    viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (IChatActivityView view : views) {
      view.closeKeyboard();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void openAudioPermissionDialog() {
    OpenAudioPermissionDialogCommand command = new OpenAudioPermissionDialogCommand();
    viewCommands.beforeApply(command);

    // With no view attached the dialog request stays queued and opens once when a view attaches;
    // it is not shown again after that.
    if (this.hasNotView()) {
      return;
    }

    for (IChatActivityView view : views) {
      view.openAudioPermissionDialog();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void updateChatInfo(ChatWithInfo info) {
    UpdateChatInfoCommand command = new UpdateChatInfoCommand(info);
    viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (IChatActivityView view : views) {
      view.updateChatInfo(info);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void error(String message) {
    ShowErrorCommand command = new ShowErrorCommand(message);
    viewCommands.beforeApply(command);

    // The early return skips afterApply, which keeps the one-shot error queued until a view
    // attaches.
    if (this.hasNotView()) {
      return;
    }

    for (IChatActivityView view : views) {
      view.error(message);
    }

    viewCommands.afterApply(command);
  }
}
