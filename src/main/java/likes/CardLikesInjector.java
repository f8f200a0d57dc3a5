/*
 * Static setter that fills CardLikesFragment's injected presenter field for the generated
 * component.
 */
package likes;

import com.obvolia.android.ui.card.detail.likes.CardLikesFragment;
import com.obvolia.android.ui.card.detail.likes.LikesListPresenter;

import dagger.MembersInjector;

public abstract class CardLikesInjector implements MembersInjector<CardLikesFragment> {
  public static void injectPresenter(CardLikesFragment instance, LikesListPresenter presenter) {
    // Direct assignment; each call replaces the previous presenter.
    instance.presenter = presenter;
  }
}
