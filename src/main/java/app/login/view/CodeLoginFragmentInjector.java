/*
 * Writes the two dependencies Dagger resolves for CodeLoginFragment straight into its fields. The
 * fragment lives in another package, so both fields must be public.
 */
package app.login.view;

import com.obvolia.android.ui.login.presenter.CodeLoginPresenter;
import com.obvolia.android.ui.login.view.CodeLoginFragment;

import app.beagle.BeagleDebugController;

import dagger.MembersInjector;

public abstract class CodeLoginFragmentInjector implements MembersInjector<CodeLoginFragment> {
  public static void injectStore(CodeLoginFragment instance, BeagleDebugController store) {
    instance.beagle = store;
  }

  public static void injectPresenter(CodeLoginFragment instance, CodeLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
