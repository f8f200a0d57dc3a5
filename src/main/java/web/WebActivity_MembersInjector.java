/*
 * Dagger member injection for WebActivity: three static setters assign the given NavigatorHolder,
 * AuthStore and WebPresenter straight to the activity's fields. Each writes only its own field, so
 * they may run in any order.
 */
package web;

import app.settings.AuthStore;
import com.obvolia.android.ui.web.WebActivity;
import com.obvolia.android.ui.web.WebPresenter;

import dagger.MembersInjector;
import ru.terrakok.cicerone.NavigatorHolder;

public abstract class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  public static void injectNavigationHolder(WebActivity instance, NavigatorHolder navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }

  public static void injectAuthStore(WebActivity instance, AuthStore authStore) {
    instance.authStore = authStore;
  }

  public static void injectPresenter(WebActivity instance, WebPresenter presenter) {
    instance.presenter = presenter;
  }
}
