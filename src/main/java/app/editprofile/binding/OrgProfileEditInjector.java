/*
 * Assigns an OrgProfileEditPresenter to an OrgProfileEditFragment's presenter field through one
 * static method, replacing any value the field held before.
 */
package app.editprofile.binding;

import com.obvolia.android.ui.editprofile.presenter.OrgProfileEditPresenter;
import com.obvolia.android.ui.editprofile.view.OrgProfileEditFragment;

import dagger.MembersInjector;

@SuppressWarnings("all")
abstract public class OrgProfileEditInjector implements MembersInjector<OrgProfileEditFragment> {

    public static void injectPresenter(OrgProfileEditFragment member, OrgProfileEditPresenter presenter) {
        member.presenter = presenter;
    }
}
