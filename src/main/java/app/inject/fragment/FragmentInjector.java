/*
 * Sets the ViewModelProvider.Factory on a GroupCreateFragment. Because this static method writes
 * the field from outside the fragment class, that field cannot be private.
 */
package app.inject.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class FragmentInjector implements MembersInjector<GroupCreateFragment> {
  public static void injectViewModelFactory(GroupCreateFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
