/*
 * Applies the same Moxy queue-and-forward pattern as the file list, here for the media list view.
 * Every call becomes a command that is registered with the queue, sent to all attached views, then
 * marked applied. The queue lets a view that attaches later catch up on the state it missed. Each
 * command's strategy decides how that state is kept.
 */
package app.chat.media;

import com.obvolia.android.ui.media.view.IChatMediaListView;

import java.util.List;

import app.adapter.model.ListItem3;
import app.models.attachment.UiChatAttachmentInfo;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ChatMediaListViewState extends MvpViewState<IChatMediaListView> implements IChatMediaListView {
  @Override
  public void openImage(UiChatAttachmentInfo image) {
    // The command is built first so the queue holds the call whether or not a view exists.
    OpenImageCommand openImageCommand = new OpenImageCommand(image);
    viewCommands.beforeApply(openImageCommand);

    // An empty view set ends the call here; the queued command is what reaches the view later.
    if (hasNotView()) {
      return;
    }

    // Each attached view gets the call directly; the command object is used only for replay.
    for (IChatMediaListView view : views) {
      view.openImage(image);
    }

    // Runs only after real delivery, letting OneExecutionStateStrategy remove the open-image
    // command so it fires once.
    viewCommands.afterApply(openImageCommand);
  }

  @Override
  public void setItems(List<? extends ListItem3> items) {
    SetItemsCommand setItemsCommand = new SetItemsCommand(items);
    viewCommands.beforeApply(setItemsCommand);

    if (hasNotView()) {
      return;
    }

    for (IChatMediaListView view : views) {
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

    for (IChatMediaListView view : views) {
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

    for (IChatMediaListView view : views) {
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

    for (IChatMediaListView view : views) {
      view.showErrorText(visible);
    }

    viewCommands.afterApply(showErrorTextCommand);
  }

  public class OpenImageCommand extends ViewCommand<IChatMediaListView> {
    public final UiChatAttachmentInfo image;

    OpenImageCommand(UiChatAttachmentInfo image) {
      // One-time strategy: if no view was attached, the image opens on the next attach, and then
      // the command is removed.
      super("openImage", OneExecutionStateStrategy.class);
      this.image = image;
    }

    @Override
    public void apply(IChatMediaListView view) {
      view.openImage(image);
    }
  }

  public class SetItemsCommand extends ViewCommand<IChatMediaListView> {
    public final List<? extends ListItem3> items;

    SetItemsCommand(List<? extends ListItem3> items) {
      // Replacing strategy: calls with list A and then list B leave only B queued, so a reattached
      // view is filled with B alone.
      super("setItems", AddToEndSingleStrategy.class);
      this.items = items;
    }

    @Override
    public void apply(IChatMediaListView view) {
      view.setItems(items);
    }
  }

  public class SetLoadingListEnabledCommand extends ViewCommand<IChatMediaListView> {
    public final boolean loading;

    SetLoadingListEnabledCommand(boolean loading) {
      // Only the most recent loading flag is kept for replay.
      super("setLoadingListEnabled", AddToEndSingleStrategy.class);
      this.loading = loading;
    }

    @Override
    public void apply(IChatMediaListView view) {
      view.setLoadingListEnabled(loading);
    }
  }

  public class ShowErrorCommand extends ViewCommand<IChatMediaListView> {
    public final String error;

    ShowErrorCommand(String error) {
      // Delivered once, so a recreated view does not show the same error again.
      super("showError", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(IChatMediaListView view) {
      view.showError(error);
    }
  }

  public class ShowErrorTextCommand extends ViewCommand<IChatMediaListView> {
    public final boolean visible;

    ShowErrorTextCommand(boolean visible) {
      // The last visibility value is kept and replayed to each new view.
      super("showErrorText", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(IChatMediaListView view) {
      view.showErrorText(visible);
    }
  }
}
