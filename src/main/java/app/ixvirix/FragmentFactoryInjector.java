/*
 * Writes the given ViewModelProvider.Factory straight into an ExecutionPickerSheet's
 * viewModelFactory field, replacing whatever was there.
 */
package app.ixvirix;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class FragmentFactoryInjector implements MembersInjector {

  public static void injectFactory(ExecutionPickerSheet instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
