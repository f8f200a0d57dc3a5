/*
 * Dagger members injector for the splash activity: two static methods write the Cicerone navigator
 * holder and the splash presenter into the activity's fields. Each call sets one field, so the
 * calls can run in any order.
 */
package splash;

import com.obvolia.android.ui.splashscreen.presenter.SplashPresenter;
import com.obvolia.android.ui.splashscreen.view.SplashScreenActivity;

import dagger.MembersInjector;
import ru.terrakok.cicerone.NavigatorHolder;

public abstract class SplashScreenActivityInjector implements MembersInjector<SplashScreenActivity> {
  public static void injectNavigator(SplashScreenActivity instance, NavigatorHolder navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }

  public static void injectPresenter(SplashScreenActivity instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }
}
