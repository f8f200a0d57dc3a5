/*
 * A static helper that sets a TabFragment's viewModelFactory field to the given
 * ViewModelProvider.Factory.
 */
package app.priberel;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class ScreenInjector implements MembersInjector {
    public static void injectViewModelFactory(TabFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
    }
}
