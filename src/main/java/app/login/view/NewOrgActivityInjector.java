package app.login.view;

import com.obvolia.android.ui.login.presenter.NewOrgActivityPresenter;
import com.obvolia.android.ui.login.view.NewOrgActivity;

import ty.e_2;

import tv.a_2;

public abstract class NewOrgActivityInjector implements a_2<NewOrgActivity> {
  /**
   * Sets navigationHolder; both fields must stay public because NewOrgActivity lives in another
   * package.
   */
  public static void injectViewModelFactory(NewOrgActivity instance,
      e_2 navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }

  public static void injectPresenter(NewOrgActivity instance, NewOrgActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
