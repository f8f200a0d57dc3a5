package loginview;

import app.login.view.LoginProfileOkFragment;
import app.navigation2.AppRouter;

import dagger.MembersInjector;

/**
 * Sets the one injected field of the sign-in success screen, its router.
 */
public abstract class LoginProfileOkFragmentInjector implements MembersInjector<LoginProfileOkFragment> {
  public static void injectRouter(LoginProfileOkFragment instance, AppRouter router) {
    instance.router = router;
  }
}
