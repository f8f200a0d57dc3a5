/*
 * Records file-list view calls in Moxy's command queue and forwards them to views. Each view
 * method wraps its arguments in a command and registers it with the queue. It then pushes the call
 * to every attached view and tells the queue the command was applied. Commands held while no view
 * is attached are replayed when one attaches, so the presenter can call these methods at any time.
 */
package app.chat.media;

import com.obvolia.android.ui.media.view.IChatFileListView;

import java.util.List;

import app.adapter.model.ListItem3;
import app.models.attachment.UiChatAttachmentInfo;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ChatFileListViewState extends MvpViewState<IChatFileListView> implements IChatFileListView {
  @Override
  public void openImage(UiChatAttachmentInfo image) {
    // The command is registered before the view check, so the call is kept even with no view
    // attached and can be replayed later.
    OpenImageCommand openImageCommand = new OpenImageCommand(image);
    viewCommands.beforeApply(openImageCommand);

    // With no attached view, afterApply is skipped, so a one-time command stays queued until a
    // view receives it.
    if (hasNotView()) {
      return;
    }

    for (IChatFileListView view : views) {
      view.openImage(image);
    }

    // Lets the strategy react to delivery; for one-time commands this removes them, so a
    // reattached view does not see them again.
    viewCommands.afterApply(openImageCommand);
  }

  @Override
  public void setItems(List<? extends ListItem3> items) {
    SetItemsCommand setItemsCommand = new SetItemsCommand(items);
    viewCommands.beforeApply(setItemsCommand);

    if (hasNotView()) {
      return;
    }

    for (IChatFileListView view : views) {
      view.setItems(items);
    }

    viewCommands.afterApply(setItemsCommand);
  }

  @Override
  public void setLoadingListEnabled(boolean loading) {
    SetLoadingListEnabledCommand setLoadingListEnabledCommand = new SetLoadingListEnabledCommand(loading);
    viewCommands.beforeApply(setLoadingListEnabledCommand);

    if (hasNotView()) {
      return;
    }

    for (IChatFileListView view : views) {
      view.setLoadingListEnabled(loading);
    }

    viewCommands.afterApply(setLoadingListEnabledCommand);
  }

  @Override
  public void showError(String error) {
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
    viewCommands.beforeApply(showErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (IChatFileListView view : views) {
      view.showError(error);
    }

    viewCommands.afterApply(showErrorCommand);
  }

  @Override
  public void showErrorText(boolean visible) {
    ShowErrorTextCommand showErrorTextCommand = new ShowErrorTextCommand(visible);
    viewCommands.beforeApply(showErrorTextCommand);

    if (hasNotView()) {
      return;
    }

    for (IChatFileListView view : views) {
      view.showErrorText(visible);
    }

    viewCommands.afterApply(showErrorTextCommand);
  }

  /**
   * Uses OneExecutionStateStrategy: the command is delivered once and then removed, so recreating
   * the view does not reopen the image.
   */
  public class OpenImageCommand extends ViewCommand<IChatFileListView> {
    public final UiChatAttachmentInfo image;

    OpenImageCommand(UiChatAttachmentInfo image) {
      super("openImage", OneExecutionStateStrategy.class);
      this.image = image;
    }

    @Override
    public void apply(IChatFileListView view) {
      view.openImage(image);
    }
  }

  public class SetItemsCommand extends ViewCommand<IChatFileListView> {
    public final List<? extends ListItem3> items;

    SetItemsCommand(List<? extends ListItem3> items) {
      // AddToEndSingleStrategy keeps only the newest setItems command in the queue, so a new view
      // receives just the latest list rather than every earlier one.
      super("setItems", AddToEndSingleStrategy.class);
      this.items = items;
    }

    @Override
    public void apply(IChatFileListView view) {
      view.setItems(items);
    }
  }

  public class SetLoadingListEnabledCommand extends ViewCommand<IChatFileListView> {
    public final boolean loading;

    SetLoadingListEnabledCommand(boolean loading) {
      // Uses the same strategy as the item list: after calls with true and then false, only false
      // is replayed to a new view.
      super("setLoadingListEnabled", AddToEndSingleStrategy.class);
      this.loading = loading;
    }

    @Override
    public void apply(IChatFileListView view) {
      view.setLoadingListEnabled(loading);
    }
  }

  public class ShowErrorCommand extends ViewCommand<IChatFileListView> {
    public final String error;

    ShowErrorCommand(String error) {
      // A one-time command, so an error message is shown once rather than again after the view is
      // recreated.
      super("showError", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(IChatFileListView view) {
      view.showError(error);
    }
  }

  public class ShowErrorTextCommand extends ViewCommand<IChatFileListView> {
    public final boolean visible;

    ShowErrorTextCommand(boolean visible) {
      // Only the latest value is kept, so the error text's visibility survives view recreation.
      super("showErrorText", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(IChatFileListView view) {
      view.showErrorText(visible);
    }
  }
}
