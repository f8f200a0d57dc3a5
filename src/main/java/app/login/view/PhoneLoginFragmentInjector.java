/*
 * Writes the BeagleDebugController into PhoneLoginFragment's beagle field through injectNavigator,
 * and the presenter through injectPresenter. Both fields must be public since the fragment lives
 * in another package.
 */
package app.login.view;

import com.obvolia.android.ui.login.presenter.PhoneLoginPresenter;
import com.obvolia.android.ui.login.view.PhoneLoginFragment;

import app.beagle.BeagleDebugController;

import dagger.MembersInjector;

public abstract class PhoneLoginFragmentInjector implements MembersInjector<PhoneLoginFragment> {
  public static void injectNavigator(PhoneLoginFragment instance, BeagleDebugController store) {
    instance.beagle = store;
  }

  public static void injectPresenter(PhoneLoginFragment instance, PhoneLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
