/*
 * Writes NewOrgActivity's NavigatorHolder and presenter from Dagger; injectViewModelFactory is the
 * method that sets navigationHolder. Both fields must be public because the activity sits in
 * another package.
 */
package app.login.view;

import com.obvolia.android.ui.login.presenter.NewOrgActivityPresenter;
import com.obvolia.android.ui.login.view.NewOrgActivity;

import ru.terrakok.cicerone.NavigatorHolder;

import dagger.MembersInjector;

public abstract class NewOrgActivityInjector implements MembersInjector<NewOrgActivity> {
  public static void injectViewModelFactory(NewOrgActivity instance,
      NavigatorHolder navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }

  public static void injectPresenter(NewOrgActivity instance, NewOrgActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
