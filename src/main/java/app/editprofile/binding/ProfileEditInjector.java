/*
 * Fills three fields of a ProfileEditFragment: the camera presenter, the media presenter and the
 * screen presenter. Each has its own static setter that assigns the field directly, and the
 * setters do not depend on one another, so they can run in any order.
 */
package app.editprofile.binding;

import com.obvolia.android.ui.common.presenter.ObserveCameraPresenter;
import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter;
import com.obvolia.android.ui.editprofile.presenter.ProfileEditPresenter;
import com.obvolia.android.ui.editprofile.view.ProfileEditFragment;

import dagger.MembersInjector;

public abstract class ProfileEditInjector implements MembersInjector {

    public static void injectCameraPresenter(ProfileEditFragment object, ObserveCameraPresenter cameraPresenter) {
        object.cameraPresenter = cameraPresenter;
    }

    public static void injectMediaPresenter(ProfileEditFragment object, ObserveMediaPresenter mediaPresenter) {
        object.mediaPresenter = mediaPresenter;
    }

    public static void injectPresenter(ProfileEditFragment object, ProfileEditPresenter presenter) {
        object.presenter = presenter;
    }

}
