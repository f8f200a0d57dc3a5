/*
 * Writes the given ViewModelProvider.Factory into a SettingsFragment's viewModelFactory field; the class keeps no
 * state.
 */
package app.settings2;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class SearchMembersInjector implements MembersInjector {
    public static void injectViewModelFactory(SettingsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
