/*
 * Writes the view model factory directly into the fragment's field, so nothing is set until this
 * runs.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class ViewModelInjector implements MembersInjector {
    public static void injectViewModelFactory(MySpaceFragment host, ViewModelProvider.Factory viewModelFactory) {
        host.viewModelFactory = viewModelFactory;
    }
}
