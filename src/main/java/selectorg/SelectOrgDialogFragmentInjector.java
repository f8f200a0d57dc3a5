/*
 * Dagger members injector for the select org dialog: the static injectPresenter writes the given
 * presenter into the dialog's presenter field.
 */
package selectorg;

import com.obvolia.android.ui.share.selectorg.SelectOrgDialogFragment;
import com.obvolia.android.ui.share.selectorg.SelectOrgPresenter;

import dagger.MembersInjector;

public abstract class SelectOrgDialogFragmentInjector implements MembersInjector<SelectOrgDialogFragment> {
  public static void injectPresenter(SelectOrgDialogFragment instance, SelectOrgPresenter presenter) {
    instance.presenter = presenter;
  }
}
