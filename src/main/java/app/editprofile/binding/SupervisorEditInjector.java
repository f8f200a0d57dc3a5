/*
 * Assigns a SupervisorEditPresenter to a SupervisorEditFragment's presenter field through one
 * static method, replacing any value the field held before.
 */
package app.editprofile.binding;

import com.obvolia.android.ui.editprofile.presenter.SupervisorEditPresenter;
import com.obvolia.android.ui.editprofile.view.SupervisorEditFragment;

import dagger.MembersInjector;

@SuppressWarnings("all")
abstract public class SupervisorEditInjector implements MembersInjector<SupervisorEditFragment> {

    public static void injectPresenter(SupervisorEditFragment member, SupervisorEditPresenter presenter) {
        member.presenter = presenter;
    }
}
