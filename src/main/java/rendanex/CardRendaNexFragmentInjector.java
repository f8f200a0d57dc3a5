/*
 * Assigns the presenter Dagger supplies to CardRendaNexFragment. The fragment is in another
 * package, so its presenter field must be public.
 */
package rendanex;

import com.obvolia.android.ui.card.detail.members.choose.CardRendaNexFragment;
import com.obvolia.android.ui.card.detail.members.choose.CardRendaNexPresenter;

import dagger.MembersInjector;

public abstract class CardRendaNexFragmentInjector implements MembersInjector<CardRendaNexFragment> {
  public static void injectPresenter(CardRendaNexFragment instance,
      CardRendaNexPresenter presenter) {
    instance.presenter = presenter;
  }
}
