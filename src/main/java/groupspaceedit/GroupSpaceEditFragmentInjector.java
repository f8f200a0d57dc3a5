/*
 * Gives a GroupEditFragment its view-model factory by a direct field assignment; a null factory is
 * stored unchanged.
 */
package groupspaceedit;

import androidx.lifecycle.ViewModelProvider;
import app.groupedit.GroupEditFragment;

import dagger.MembersInjector;

public abstract class GroupSpaceEditFragmentInjector implements MembersInjector<GroupEditFragment> {
  public static void injectViewModelFactory(GroupEditFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
