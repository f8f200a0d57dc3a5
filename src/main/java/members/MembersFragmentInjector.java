/*
 * Static setter that fills GroupSpaceFragment's injected ViewModelProvider.Factory field for the
 * generated component.
 */
package members;

import androidx.lifecycle.ViewModelProvider;
import app.groupmembers.GroupSpaceFragment;

import dagger.MembersInjector;

public abstract class MembersFragmentInjector implements MembersInjector<GroupSpaceFragment> {
  public static void injectViewModelFactory(GroupSpaceFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // Direct assignment; a later call replaces the factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
