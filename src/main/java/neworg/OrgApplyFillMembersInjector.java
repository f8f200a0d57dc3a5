/*
 * Static setters that fill OrgApplyFillFragment's two injected presenter fields for the generated
 * component; each writes a different field, so their order does not matter.
 */
package neworg;

import com.obvolia.android.ui.login.presenter.neworg.OrgApplyFillPresenter;
import com.obvolia.android.ui.login.presenter.neworg.OrgUserPresenter;
import com.obvolia.android.ui.login.view.noorg.OrgApplyFillFragment;

import dagger.MembersInjector;

public abstract class OrgApplyFillMembersInjector implements MembersInjector<OrgApplyFillFragment> {
  public static void injectOrgUserPresenter(OrgApplyFillFragment instance, OrgUserPresenter orgUserPresenter) {
    // Direct assignment, replacing any earlier presenter.
    instance.orgUserPresenter = orgUserPresenter;
  }

  public static void injectPresenter(OrgApplyFillFragment instance, OrgApplyFillPresenter presenter) {
    instance.presenter = presenter;
  }
}
