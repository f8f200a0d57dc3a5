/*
 * Sets a CreatedByMeFragment's viewModelFactory field directly to the factory passed in.
 */
package app.cards6;

import androidx.lifecycle.ViewModelProvider;

public abstract class ViewModelFragmentInjector implements dagger.MembersInjector {

    public static void injectViewModelFactory(CreatedByMeFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
