/*
 * Sets a FavoriteFragment's view model factory through its setViewModelFactory() setter rather
 * than by writing a field directly.
 */
package cards.favorite.ui;

import androidx.lifecycle.ViewModelProvider;
import cards.favorite.ui.FavoriteFragment;

import dagger.MembersInjector;

public abstract class FavoriteFragmentInjector implements MembersInjector<FavoriteFragment> {
  public static void injectViewModelFactory(FavoriteFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.setViewModelFactory(viewModelFactory);
  }
}
