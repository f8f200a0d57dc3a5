/*
 * Dagger members-injection helper for OrgInviteLinkFragment: injectFactory stores the supplied
 * ViewModelProvider.Factory in the fragment's viewModelFactory field, where the fragment can use
 * it to obtain view models.
 */
package app.organization.link;

import androidx.lifecycle.ViewModelProvider;

import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkFragment;

import dagger.MembersInjector;

public abstract class OrgInviteViewModelInjector implements MembersInjector<OrgInviteLinkFragment> {

  public static void injectFactory(OrgInviteLinkFragment fragment, ViewModelProvider.Factory factory) {
    fragment.viewModelFactory = factory;
  }
}
