/*
 * Static member-injection helpers that assign the link presenter and the detail presenter directly
 * to the public fields of a CheckOptionDetailFragment, one field per call, overwriting any value
 * already there.
 */
package app.checkoption;

import com.obvolia.android.ui.card.detail.components.check.CheckOptionDetailFragment;
import com.obvolia.android.ui.card.detail.components.check.CheckOptionDetailPresenter;
import com.obvolia.android.ui.link.presenter.LinkPresenter;

import dagger.MembersInjector;

public abstract class CheckOptionInjector implements MembersInjector {
    public static void injectLinkPresenter(CheckOptionDetailFragment checkOptionDetailFragment, LinkPresenter linkPresenter) {
        checkOptionDetailFragment.linkPresenter = linkPresenter;
    }

    public static void injectPresenter(CheckOptionDetailFragment checkOptionDetailFragment, CheckOptionDetailPresenter checkOptionDetailPresenter) {
        checkOptionDetailFragment.presenter = checkOptionDetailPresenter;
    }
}
