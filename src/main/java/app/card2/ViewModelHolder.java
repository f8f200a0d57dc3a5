/*
 * Static injector that writes a ViewModelProvider.Factory straight into a CardDetailsBottomSheet's
 * viewModelFactory field, overwriting any earlier value.
 */
package app.card2;

import androidx.lifecycle.ViewModelProvider;

public abstract class ViewModelHolder implements dagger.MembersInjector {

    public static void injectViewModelFactory(final CardDetailsBottomSheet instance,
            final ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
