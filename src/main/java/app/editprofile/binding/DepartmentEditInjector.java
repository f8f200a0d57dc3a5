/*
 * Writes a DepartmentEditPresenter straight into a DepartmentEditFragment's presenter field
 * through one static setter used for Dagger member injection.
 */
package app.editprofile.binding;

import com.obvolia.android.ui.editprofile.presenter.DepartmentEditPresenter;
import com.obvolia.android.ui.editprofile.view.DepartmentEditFragment;

import dagger.MembersInjector;

public abstract class DepartmentEditInjector implements MembersInjector {

    public static void injectPresenter(DepartmentEditFragment object, DepartmentEditPresenter presenter) {
        object.presenter = presenter;
    }

}
