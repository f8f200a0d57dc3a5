/*
 * Static setters for OrgApplyLinkFragment's org-user presenter and link presenter fields; each
 * writes one field, so they may be called in either order.
 */
package neworg;

import com.obvolia.android.ui.login.presenter.neworg.OrgApplyLinkPresenter;
import com.obvolia.android.ui.login.presenter.neworg.OrgUserPresenter;
import com.obvolia.android.ui.login.view.noorg.OrgApplyLinkFragment;

import dagger.MembersInjector;

public abstract class OrgApplyLinkMembersInjector implements MembersInjector<OrgApplyLinkFragment> {
  public static void injectOrgUserPresenter(OrgApplyLinkFragment instance, OrgUserPresenter orgUserPresenter) {
    instance.orgUserPresenter = orgUserPresenter;
  }

  public static void injectPresenter(OrgApplyLinkFragment instance, OrgApplyLinkPresenter presenter) {
    // Overwrites the field on every call.
    instance.presenter = presenter;
  }
}
