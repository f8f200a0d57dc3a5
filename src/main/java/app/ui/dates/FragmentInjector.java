/*
 * A static helper that writes the given ViewModelProvider.Factory into a GalleRio instance's
 * viewModelFactory field.
 */
package app.ui.dates;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class FragmentInjector implements MembersInjector {

    public static void injectViewModelFactory(
        GalleRio instance,
        ViewModelProvider.Factory viewModelFactory
    ) {
        instance.viewModelFactory = viewModelFactory;
    }

}
