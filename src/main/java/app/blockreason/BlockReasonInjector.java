/*
 * Puts a BlockReasonPresenter into a BlockReasonDialogFragment by writing it straight into the
 * fragment's presenter field.
 */
package app.blockreason;

import com.obvolia.android.ui.card.detail.blockreason.BlockReasonDialogFragment;
import com.obvolia.android.ui.card.detail.blockreason.BlockReasonPresenter;

import dagger.MembersInjector;

public abstract class BlockReasonInjector implements MembersInjector<BlockReasonDialogFragment> {

    public static void injectPresenter(BlockReasonDialogFragment instance, BlockReasonPresenter presenter) {
        instance.presenter = presenter;
    }
}
