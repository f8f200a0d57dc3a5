/*
 * Static setter that fills SyncFragment's injected LoginSuccessPresenter field for the generated
 * component.
 */
package loginview;

import com.obvolia.android.ui.login.presenter.LoginSuccessPresenter;
import com.obvolia.android.ui.login.view.SyncFragment;

import dagger.MembersInjector;

public abstract class SyncFragmentInjector implements MembersInjector<SyncFragment> {
  public static void injectPresenter(SyncFragment instance, LoginSuccessPresenter presenter) {
    // Replaces any presenter already set.
    instance.presenter = presenter;
  }
}
