/*
 * Stores the given presenter in the share-selection bottom sheet fragment's presenter field
 * through a static method, for Dagger member injection.
 */
package app.share;

import com.obvolia.android.ui.share.selectshare.SelectShareBottomSheetFragment;
import com.obvolia.android.ui.share.selectshare.SelectSharePresenter;

import dagger.MembersInjector;

public abstract class SelectShareInjector implements MembersInjector<SelectShareBottomSheetFragment> {

    public static void injectPresenter(SelectShareBottomSheetFragment instance, SelectSharePresenter presenter) {
        instance.presenter = presenter;
    }

}
