/*
 * Dagger member injection for VoteOptionDetailFragment: two static setters assign the given
 * LinkPresenter and VoteOptionDetailPresenter to the fragment's own fields. Each writes only its
 * own field, so the order they run in does not matter.
 */
package voteoption;

import com.obvolia.android.ui.card.detail.components.vote.VoteOptionDetailFragment;
import com.obvolia.android.ui.card.detail.components.vote.VoteOptionDetailPresenter;
import com.obvolia.android.ui.link.presenter.LinkPresenter;

import dagger.MembersInjector;

public abstract class VoteOptionDetailInjector implements MembersInjector<VoteOptionDetailFragment> {
  public static void injectLinkPresenter(VoteOptionDetailFragment instance, LinkPresenter linkPresenter) {
    instance.linkPresenter = linkPresenter;
  }

  public static void injectPresenter(VoteOptionDetailFragment instance, VoteOptionDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
