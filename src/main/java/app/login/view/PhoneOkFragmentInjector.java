package app.login.view;

import com.obvolia.android.ui.login.presenter.PhoneOkPresenter;
import com.obvolia.android.ui.login.view.PhoneOkFragment;

import tv.a_2;

public abstract class PhoneOkFragmentInjector implements a_2<PhoneOkFragment> {
  /**
   * presenter must stay public, because PhoneOkFragment lives in another package.
   */
  public static void injectPresenter(PhoneOkFragment instance, PhoneOkPresenter presenter) {
    instance.presenter = presenter;
  }
}
