/*
 * Dagger members injector for the full-screen trial dialog: the static injectPresenter writes the
 * given presenter into the dialog's presenter field.
 */
package trial;

import com.obvolia.android.ui.trial.TrialFullScreenDialog;
import com.obvolia.android.ui.trial.TrialFullScreenPresenter;

import dagger.MembersInjector;

public abstract class TrialFullScreenInjector implements MembersInjector<TrialFullScreenDialog> {
  public static void injectPresenter(TrialFullScreenDialog instance, TrialFullScreenPresenter presenter) {
    instance.presenter = presenter;
  }
}
