/*
 * Writes the given ViewModelProvider.Factory into a DraftFragment's viewModelFactory field; no state is kept.
 */
package evnetix;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class DraftFragmentInjector implements MembersInjector {
    public static void injectViewModelFactory(DraftFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
