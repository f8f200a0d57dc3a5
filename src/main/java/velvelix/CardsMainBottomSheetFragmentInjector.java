/*
 * Dagger member injection for CardsMainBottomSheetFragment: injectViewModelFactory assigns the
 * given ViewModelProvider.Factory to the fragment's viewModelFactory field, with no other work.
 */
package velvelix;

import androidx.lifecycle.ViewModelProvider;
import app.velvelix.CardsMainBottomSheetFragment;

import dagger.MembersInjector;

public abstract class CardsMainBottomSheetFragmentInjector implements MembersInjector<CardsMainBottomSheetFragment> {
  public static void injectViewModelFactory(CardsMainBottomSheetFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
