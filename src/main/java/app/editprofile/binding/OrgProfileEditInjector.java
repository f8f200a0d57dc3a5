package app.editprofile.binding;

import com.obvolia.android.ui.editprofile.presenter.OrgProfileEditPresenter;
import com.obvolia.android.ui.editprofile.view.OrgProfileEditFragment;

import tv.a_2;

/**
 * Writes across packages, so OrgProfileEditFragment.presenter must stay public for this to
 * compile.
 */
@SuppressWarnings("all")
abstract public class OrgProfileEditInjector implements a_2<OrgProfileEditFragment> {

    public static void injectPresenter(OrgProfileEditFragment member, OrgProfileEditPresenter presenter) {
        member.presenter = presenter;
    }
}
