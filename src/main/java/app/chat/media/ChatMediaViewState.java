/*
 * Forwards the chat media screen's tab list and media type choice to attached views through Moxy's
 * command queue. Each call is queued first and marked applied after delivery. Both commands use
 * OneExecutionStateStrategy, so each is delivered once and then dropped.
 */
package app.chat.media;

import app.adapter.model.ListItem;
import com.obvolia.android.models.ui.MediaType;
import com.obvolia.android.ui.media.view.IChatMediaView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ChatMediaViewState extends MvpViewState<IChatMediaView> implements IChatMediaView {
  @Override
  public void onMediaTypeSelected(MediaType mediaType) {
    MediaTypeSelectedCommand mediaTypeSelectedCommand = new MediaTypeSelectedCommand(mediaType);
    // Queued before the view check, so a selection made with no view attached reaches the next
    // view that attaches.
    viewCommands.beforeApply(mediaTypeSelectedCommand);

    if (hasNotView()) {
      return;
    }

    for (IChatMediaView view : views) {
      view.onMediaTypeSelected(mediaType);
    }

    viewCommands.afterApply(mediaTypeSelectedCommand);
  }

  @Override
  public void showTabs(List<? extends ListItem> names) {
    ShowTabsCommand showTabsCommand = new ShowTabsCommand(names);
    viewCommands.beforeApply(showTabsCommand);

    if (hasNotView()) {
      return;
    }

    for (IChatMediaView view : views) {
      view.showTabs(names);
    }

    viewCommands.afterApply(showTabsCommand);
  }

  public class MediaTypeSelectedCommand extends ViewCommand<IChatMediaView> {
    public final MediaType mediaType;

    MediaTypeSelectedCommand(MediaType mediaType) {
      super("onMediaTypeSelected", OneExecutionStateStrategy.class);
      this.mediaType = mediaType;
    }

    @Override
    public void apply(IChatMediaView view) {
      view.onMediaTypeSelected(mediaType);
    }
  }

  public class ShowTabsCommand extends ViewCommand<IChatMediaView> {
    public final List<? extends ListItem> names;

    ShowTabsCommand(List<? extends ListItem> names) {
      // Unlike the list view states, the tab list is one-time too: once delivered and applied it
      // leaves the queue, so a recreated view gets the tabs again only if showTabs is called anew.
      super("showTabs", OneExecutionStateStrategy.class);
      this.names = names;
    }

    @Override
    public void apply(IChatMediaView view) {
      view.showTabs(names);
    }
  }
}
