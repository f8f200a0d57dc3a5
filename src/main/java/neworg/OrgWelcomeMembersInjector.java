/*
 * Static setters that fill OrgWelcomeFragment's org-user presenter and welcome presenter fields;
 * each touches one field only, so the calls can come in any order.
 */
package neworg;

import com.obvolia.android.ui.login.presenter.neworg.OrgUserPresenter;
import com.obvolia.android.ui.login.presenter.neworg.OrgWelcomePresenter;
import com.obvolia.android.ui.login.view.noorg.OrgWelcomeFragment;

import dagger.MembersInjector;

public abstract class OrgWelcomeMembersInjector implements MembersInjector<OrgWelcomeFragment> {
  public static void injectOrgUserPresenter(OrgWelcomeFragment instance, OrgUserPresenter orgUserPresenter) {
    // Direct assignment; a null argument is stored as it is.
    instance.orgUserPresenter = orgUserPresenter;
  }

  public static void injectPresenter(OrgWelcomeFragment instance, OrgWelcomePresenter presenter) {
    instance.presenter = presenter;
  }
}
