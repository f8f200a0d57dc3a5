package mentionslist;

import com.obvolia.android.ui.mentions.MentionsListFragment;
import com.obvolia.android.ui.mentions.MentionsListPresenter;

/**
 * The members injector DaggerAppComponent calls for MentionsListFragment: it sets the presenter
 * field that the fragment hands to Moxy.
 */
public final class MentionsListFragmentInjector {
  private MentionsListFragmentInjector() {
  }

  public static void setPresenter(MentionsListFragment instance, MentionsListPresenter presenter) {
    instance.presenter = presenter;
  }
}
