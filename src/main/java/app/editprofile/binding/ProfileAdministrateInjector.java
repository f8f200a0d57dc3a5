package app.editprofile.binding;

import com.obvolia.android.ui.editprofile.presenter.ProfileAdministratePresenter;
import com.obvolia.android.ui.editprofile.view.ProfileAdministrateFragment;

import tv.a_2;

/**
 * Injects into another package, so ProfileAdministrateFragment.presenter must stay public. Null is
 * assigned unchecked.
 */
@SuppressWarnings("all")
abstract public class ProfileAdministrateInjector implements a_2<ProfileAdministrateFragment> {

    public static void injectPresenter(final ProfileAdministrateFragment member,
                                 final ProfileAdministratePresenter presenter) {
        member.presenter = presenter;
    }
}
