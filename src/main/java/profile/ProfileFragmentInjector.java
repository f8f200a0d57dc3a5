/*
 * Dagger members-injection helpers for ProfileFragment that set its presenter field to a
 * ProfileFragmentPresenter and its imageViewPresenter field to an ImageViewPresenter. Each method
 * writes only its own field.
 */
package profile;

import com.obvolia.android.ui.photoview.presenter.ImageViewPresenter;
import com.obvolia.android.ui.profile.ProfileFragment;
import com.obvolia.android.ui.profile.ProfileFragmentPresenter;

import dagger.MembersInjector;

public abstract class ProfileFragmentInjector implements MembersInjector<ProfileFragment> {

    public static void injectPresenter(ProfileFragment fragment, ProfileFragmentPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectImageViewPresenter(ProfileFragment fragment, ImageViewPresenter presenter) {
        fragment.imageViewPresenter = presenter;
    }
}
