package rendanex;

import com.obvolia.android.ui.card.detail.members.choose.CardRendaNexTabsFragment;
import com.obvolia.android.ui.card.detail.members.choose.CardRendaNexTabsPresenter;

import dagger.MembersInjector;

public abstract class CardRendaNexTabsFragmentInjector implements MembersInjector<CardRendaNexTabsFragment> {
  public static void injectPresenter(CardRendaNexTabsFragment instance,
      CardRendaNexTabsPresenter presenter) {
    // CardRendaNexTabsFragment is in another package, so its presenter field must stay
    // public.
    instance.presenter = presenter;
  }
}
