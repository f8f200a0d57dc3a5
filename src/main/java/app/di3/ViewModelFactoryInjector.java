/*
 * Writes the given ViewModelProvider.Factory straight into a GroupSpaceFragment's viewModelFactory
 * field, replacing any value already there.
 */
package app.di3;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class ViewModelFactoryInjector implements MembersInjector<GroupSpaceFragment> {
  public static void injectViewModelFactory(GroupSpaceFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
