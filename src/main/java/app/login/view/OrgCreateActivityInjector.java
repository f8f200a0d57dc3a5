/*
 * Sets OrgCreateActivity's NavigatorHolder field through injectViewModelFactory. The field must be
 * public because the activity is in another package.
 */
package app.login.view;

import com.obvolia.android.ui.login.view.OrgCreateActivity;

import ru.terrakok.cicerone.NavigatorHolder;

import dagger.MembersInjector;

public abstract class OrgCreateActivityInjector implements MembersInjector<OrgCreateActivity> {
  public static void injectViewModelFactory(OrgCreateActivity instance,
      NavigatorHolder navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }
}
