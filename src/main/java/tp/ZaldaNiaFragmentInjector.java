/*
 * Injects the presenter by assigning the dialog fragment's field directly, so that field must be
 * public to be reached from this package.
 */
package tp;

import com.obvolia.android.ui.card.detail.zaldania.ZaldaNiaDialogFragment;
import com.obvolia.android.ui.card.detail.zaldania.ZaldaNiaPresenter;

import dagger.MembersInjector;

public abstract class ZaldaNiaFragmentInjector implements MembersInjector {
    public static void injectPresenter(ZaldaNiaDialogFragment zaldaNiaDialogFragment, ZaldaNiaPresenter zaldaNiaPresenter) {
        zaldaNiaDialogFragment.presenter = zaldaNiaPresenter;
    }
}
