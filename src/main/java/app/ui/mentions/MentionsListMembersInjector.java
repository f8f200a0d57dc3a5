/*
 * Assigns the given MentionsListPresenter to a MentionsListFragment's presenter field; this static
 * method is the class's only member.
 */
package app.ui.mentions;

import com.obvolia.android.ui.mentions.MentionsListFragment;
import com.obvolia.android.ui.mentions.MentionsListPresenter;

import dagger.MembersInjector;

public abstract class MentionsListMembersInjector implements MembersInjector {
  public static void injectPresenter(MentionsListFragment instance,
      MentionsListPresenter presenter) {
    instance.presenter = presenter;
  }
}
