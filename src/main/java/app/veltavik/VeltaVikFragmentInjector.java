/*
 * Writes the given VeltaVikPresenter straight into the fragment's presenter field, replacing any
 * earlier presenter.
 */
package app.veltavik;

import com.obvolia.android.ui.veltavik.VeltaVikFragment;
import com.obvolia.android.ui.veltavik.VeltaVikPresenter;

import dagger.MembersInjector;

public abstract class VeltaVikFragmentInjector implements MembersInjector {

  public static void injectPresenter(VeltaVikFragment instance, VeltaVikPresenter presenter) {
    instance.presenter = presenter;
  }
}
