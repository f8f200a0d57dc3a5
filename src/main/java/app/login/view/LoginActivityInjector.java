package app.login.view;

import com.obvolia.android.ui.login.presenter.LoginActivityPresenter;
import com.obvolia.android.ui.login.view.LoginActivity;

import ty.e_2;

import tv.a_2;

public abstract class LoginActivityInjector implements a_2<LoginActivity> {
  /**
   * Sets navigationHolder; both fields must stay public because LoginActivity lives in another
   * package.
   */
  public static void injectViewModelFactory(LoginActivity instance, e_2 navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }

  public static void injectPresenter(LoginActivity instance, LoginActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
