/*
 * Puts a ready ChatSearchPresenter into a chat search fragment's presenter field, as member
 * injection does. The field must be public because the fragment lives in another package.
 */
package app.chatsearch;

import com.obvolia.android.ui.chatsearch.ChatSearchFragment;
import com.obvolia.android.ui.chatsearch.ChatSearchPresenter;

import dagger.MembersInjector;

public abstract class ChatSearchFragmentInjector implements MembersInjector<ChatSearchFragment> {
  public static void injectPresenter(ChatSearchFragment instance, ChatSearchPresenter presenter) {
    instance.presenter = presenter;
  }
}
