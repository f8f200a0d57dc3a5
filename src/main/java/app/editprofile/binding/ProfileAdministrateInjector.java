/*
 * Assigns a ProfileAdministratePresenter to a ProfileAdministrateFragment's presenter field
 * through a single static method, overwriting whatever the field held, with no null check on
 * either argument.
 */
package app.editprofile.binding;

import com.obvolia.android.ui.editprofile.presenter.ProfileAdministratePresenter;
import com.obvolia.android.ui.editprofile.view.ProfileAdministrateFragment;

import dagger.MembersInjector;

@SuppressWarnings("all")
abstract public class ProfileAdministrateInjector implements MembersInjector<ProfileAdministrateFragment> {

    public static void injectPresenter(final ProfileAdministrateFragment member,
                                 final ProfileAdministratePresenter presenter) {
        member.presenter = presenter;
    }
}
