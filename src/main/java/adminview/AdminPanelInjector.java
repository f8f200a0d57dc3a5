/*
 * Sets the presenter field of the admin panel fragment from outside it, so a dependency injector
 * can supply the presenter before the fragment uses it.
 */
package adminview;

import com.obvolia.android.ui.admin.presenter.AdminPanelPresenter;
import com.obvolia.android.ui.admin.view.AdminPanelFragment;

import dagger.MembersInjector;

public abstract class AdminPanelInjector implements MembersInjector<AdminPanelFragment> {
  public static void injectPresenter(AdminPanelFragment instance, AdminPanelPresenter presenter) {
    instance.presenter = presenter;
  }
}
