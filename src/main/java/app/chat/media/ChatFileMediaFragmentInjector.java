/*
 * Assigns the file presenter to a file media fragment's field so Dagger member injection can set
 * it; a null target throws.
 */
package app.chat.media;

import com.obvolia.android.ui.media.presenter.ChatMediaFilePresenter;
import com.obvolia.android.ui.media.view.ChatFileMediaFragment;

import dagger.MembersInjector;

public abstract class ChatFileMediaFragmentInjector implements MembersInjector<ChatFileMediaFragment> {
  public static void injectPresenter(ChatFileMediaFragment target, ChatMediaFilePresenter presenter) {
    target.presenter = presenter;
  }
}
