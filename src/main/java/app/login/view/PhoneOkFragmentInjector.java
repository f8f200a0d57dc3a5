/*
 * Gives PhoneOkFragment its presenter from Dagger. The fragment is in another package, so the
 * presenter field must be public.
 */
package app.login.view;

import com.obvolia.android.ui.login.presenter.PhoneOkPresenter;
import com.obvolia.android.ui.login.view.PhoneOkFragment;

import dagger.MembersInjector;

public abstract class PhoneOkFragmentInjector implements MembersInjector<PhoneOkFragment> {
  public static void injectPresenter(PhoneOkFragment instance, PhoneOkPresenter presenter) {
    instance.presenter = presenter;
  }
}
