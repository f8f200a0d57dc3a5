package rendanex;

import com.obvolia.android.ui.card.detail.members.choose.CardRendaNexTabsFragment;
import com.obvolia.android.ui.card.detail.members.choose.CardRendaNexTabsPresenter;

import tv.a_2;

public abstract class CardRendaNexTabsFragmentInjector implements a_2<CardRendaNexTabsFragment> {
  public static void injectPresenter(CardRendaNexTabsFragment instance,
      CardRendaNexTabsPresenter presenter) {
    // CardRendaNexTabsFragment is in another package, so its presenter field must stay
    // public.
    instance.presenter = presenter;
  }
}
