/*
 * Dagger members-injection helpers for ProfileActivity: one assigns the NavigatorHolder to
 * navigatorHolder, the other assigns the OrganizationStore to organizationStore. Each touches only
 * its own field.
 */
package profile;

import com.obvolia.android.ui.profile.ProfileActivity;

import dagger.MembersInjector;

import app.settings.OrganizationStore;

import ru.terrakok.cicerone.NavigatorHolder;

public abstract class ProfileActivityInjector implements MembersInjector<ProfileActivity> {

    public static void injectPresenter(ProfileActivity profileActivity, NavigatorHolder presenter) {
        profileActivity.navigatorHolder = presenter;
    }

    public static void injectViewModel(ProfileActivity profileActivity, OrganizationStore viewModel) {
        profileActivity.organizationStore = viewModel;
    }
}
