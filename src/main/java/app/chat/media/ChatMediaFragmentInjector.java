/*
 * Stores the chat media presenter in the fragment's presenter field for Dagger member injection; a
 * null target throws.
 */
package app.chat.media;

import com.obvolia.android.ui.media.presenter.ChatMediaPresenter;
import com.obvolia.android.ui.media.view.ChatMediaFragment;

import dagger.MembersInjector;

public abstract class ChatMediaFragmentInjector implements MembersInjector<ChatMediaFragment> {
  public static void injectPresenter(ChatMediaFragment target, ChatMediaPresenter presenter) {
    target.presenter = presenter;
  }
}
