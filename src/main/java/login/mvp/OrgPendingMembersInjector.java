/*
 * Gives Dagger static hooks that assign an OrgPendingPresenter and an OrgUserPresenter to an
 * OrgPendingFragment's fields; each method only performs that assignment.
 */
package login.mvp;

import com.obvolia.android.ui.login.presenter.neworg.OrgPendingPresenter;
import com.obvolia.android.ui.login.presenter.neworg.OrgUserPresenter;
import com.obvolia.android.ui.login.view.noorg.OrgPendingFragment;

public abstract class OrgPendingMembersInjector implements dagger.MembersInjector<OrgPendingFragment> {

    public static void injectPresenter(OrgPendingFragment fragment, OrgPendingPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectOrgUserPresenter(OrgPendingFragment fragment, OrgUserPresenter presenter) {
        fragment.orgUserPresenter = presenter;
    }

}
