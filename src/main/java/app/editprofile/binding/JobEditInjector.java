/*
 * Stores the given JobEditPresenter in a JobEditFragment's presenter field by direct assignment
 * with no checks, so a null presenter is stored as is.
 */
package app.editprofile.binding;

import com.obvolia.android.ui.editprofile.presenter.JobEditPresenter;
import com.obvolia.android.ui.editprofile.view.JobEditFragment;

import dagger.MembersInjector;

@SuppressWarnings("all")
abstract public class JobEditInjector implements MembersInjector<JobEditFragment> {

    public static void injectPresenter(JobEditFragment member, JobEditPresenter presenter) {
        member.presenter = presenter;
    }
}
