/*
 * Writes a link presenter straight into a chat media fragment's field for Dagger member injection;
 * a null target throws.
 */
package app.chat.media;

import com.obvolia.android.ui.link.presenter.LinkPresenter;
import com.obvolia.android.ui.media.view.BaseChatMediaFragment;

import dagger.MembersInjector;

public abstract class BaseChatMediaFragmentInjector implements MembersInjector<BaseChatMediaFragment> {
  public static void injectLinkPresenter(BaseChatMediaFragment target, LinkPresenter linkPresenter) {
    target.linkPresenter = linkPresenter;
  }
}
