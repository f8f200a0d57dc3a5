package app.login.view;

import com.obvolia.android.ui.login.view.OrgCreateActivity;

import ty.e_2;

import tv.a_2;

public abstract class OrgCreateActivityInjector implements a_2<OrgCreateActivity> {
  /**
   * Sets navigationHolder, which must stay public across packages.
   */
  public static void injectViewModelFactory(OrgCreateActivity instance,
      e_2 navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }
}
