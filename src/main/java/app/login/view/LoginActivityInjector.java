/*
 * Sets LoginActivity's navigation holder and presenter from Dagger. The method named
 * injectViewModelFactory is the one that writes navigationHolder. The activity is in another
 * package, so both fields must be public.
 */
package app.login.view;

import com.obvolia.android.ui.login.presenter.LoginActivityPresenter;
import com.obvolia.android.ui.login.view.LoginActivity;

import ru.terrakok.cicerone.NavigatorHolder;

import dagger.MembersInjector;

public abstract class LoginActivityInjector implements MembersInjector<LoginActivity> {
  public static void injectViewModelFactory(LoginActivity instance, NavigatorHolder navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }

  public static void injectPresenter(LoginActivity instance, LoginActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
