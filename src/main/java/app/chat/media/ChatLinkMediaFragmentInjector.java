/*
 * Puts the link media presenter into a link media fragment's field for Dagger member injection; a
 * null target throws.
 */
package app.chat.media;

import com.obvolia.android.ui.media.presenter.ChatMediaLinkPresenter;
import com.obvolia.android.ui.media.view.ChatLinkMediaFragment;

import dagger.MembersInjector;

public abstract class ChatLinkMediaFragmentInjector implements MembersInjector<ChatLinkMediaFragment> {
  public static void injectPresenter(ChatLinkMediaFragment target,
      ChatMediaLinkPresenter presenter) {
    target.presenter = presenter;
  }
}
