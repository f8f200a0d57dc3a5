package rendanex;

import com.obvolia.android.ui.card.detail.members.choose.CardRendaNexFragment;
import com.obvolia.android.ui.card.detail.members.choose.CardRendaNexPresenter;

import tv.a_2;

public abstract class CardRendaNexFragmentInjector implements a_2<CardRendaNexFragment> {
  public static void injectPresenter(CardRendaNexFragment instance,
      CardRendaNexPresenter presenter) {
    // The fragment lives in another package, so presenter must stay public for this assignment.
    instance.presenter = presenter;
  }
}
