/*
 * Gives Dagger static hooks that write three dependencies into an OrgCreateFragment: its
 * presenter, an OrgUserPresenter and an ObserveMediaPresenter. Each method only assigns its field,
 * nothing checks for null, and a second call replaces the earlier value.
 */
package login.mvp;

import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter;
import com.obvolia.android.ui.login.presenter.neworg.OrgCreatePresenter;
import com.obvolia.android.ui.login.presenter.neworg.OrgUserPresenter;
import com.obvolia.android.ui.login.view.noorg.OrgCreateFragment;

public abstract class OrgCreateMembersInjector implements dagger.MembersInjector<OrgCreateFragment> {

    public static void injectPresenter(OrgCreateFragment fragment, OrgCreatePresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectOrgUserPresenter(OrgCreateFragment fragment, OrgUserPresenter orgUserPresenter) {
        fragment.orgUserPresenter = orgUserPresenter;
    }

    public static void injectObserveImagePresenter(OrgCreateFragment fragment, ObserveMediaPresenter observeImagePresenter) {
        fragment.observeImagePresenter = observeImagePresenter;
    }
}
