/*
 * Provides static setters that let a dependency injector place two presenters into the user fill
 * fragment, one setter per field.
 */
package userfill;

import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter;
import com.obvolia.android.ui.login.presenter.newuser.UserFillPresenter;
import com.obvolia.android.ui.login.view.newuser.UserFillFragment;

import dagger.MembersInjector;

public abstract class UserFillInjector implements MembersInjector<UserFillFragment> {
  /**
   * Sets only observeImagePresenter; the presenter field is set by the separate injectPresenter
   * call.
   */
  public static void injectObservePresenter(UserFillFragment instance,
      ObserveMediaPresenter observeImagePresenter) {
    instance.observeImagePresenter = observeImagePresenter;
  }

  public static void injectPresenter(UserFillFragment instance, UserFillPresenter presenter) {
    instance.presenter = presenter;
  }
}
