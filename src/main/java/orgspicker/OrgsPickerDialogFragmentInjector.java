/*
 * Dagger members injector for the orgs picker dialog: the static injectPresenter writes the given
 * presenter straight into the fragment's presenter field.
 */
package orgspicker;

import com.obvolia.android.ui.my.orgspicker.OrgsPickerDialogFragment;
import com.obvolia.android.ui.my.orgspicker.OrgsPickerPresenter;

import dagger.MembersInjector;

public abstract class OrgsPickerDialogFragmentInjector implements MembersInjector<OrgsPickerDialogFragment> {
  public static void injectPresenter(OrgsPickerDialogFragment instance, OrgsPickerPresenter presenter) {
    instance.presenter = presenter;
  }
}
