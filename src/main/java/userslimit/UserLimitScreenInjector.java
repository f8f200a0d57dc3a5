/*
 * Dagger member injection for UserLimitScreenDialog: injectPresenter assigns the given presenter
 * to the dialog's presenter field and does nothing else.
 */
package userslimit;

import com.obvolia.android.ui.userslimit.UserLimitScreenDialog;
import com.obvolia.android.ui.userslimit.UserLimitScreenPresenter;

import dagger.MembersInjector;

public abstract class UserLimitScreenInjector implements MembersInjector<UserLimitScreenDialog> {
  public static void injectPresenter(UserLimitScreenDialog instance, UserLimitScreenPresenter presenter) {
    instance.presenter = presenter;
  }
}
