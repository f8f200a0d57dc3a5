/*
 * Static helper that writes the given CardSearchPresenter into a CardSearchFragment's presenter
 * field, public since the fragment is in another package.
 */
package cardsearch;

import com.obvolia.android.ui.cardsearch.CardSearchFragment;
import com.obvolia.android.ui.cardsearch.CardSearchPresenter;

import dagger.MembersInjector;

public abstract class CardSearchInjector implements MembersInjector<CardSearchFragment> {
  public static void injectPresenter(CardSearchFragment instance, CardSearchPresenter presenter) {
    instance.presenter = presenter;
  }
}
