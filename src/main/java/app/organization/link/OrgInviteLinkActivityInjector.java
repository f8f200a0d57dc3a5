/*
 * Dagger members-injection helper for OrgInviteLinkActivity: injectPresenter writes the given
 * NavigatorHolder straight into the activity's navigationHolder field.
 */
package app.organization.link;

import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkActivity;

import dagger.MembersInjector;

import ru.terrakok.cicerone.NavigatorHolder;

public abstract class OrgInviteLinkActivityInjector implements MembersInjector<OrgInviteLinkActivity> {

  public static void injectPresenter(OrgInviteLinkActivity activity, NavigatorHolder presenter) {
    activity.navigationHolder = presenter;
  }
}
