/*
 * Dagger member injection for CardDetailOfflineFragment. One static method assigns a LinkPresenter
 * and the other a CardDetailOfflinePresenter, each to its own field. Neither depends on the other.
 */
package app.ui.offlinecard;

import com.obvolia.android.ui.card.detail.offline.CardDetailOfflineFragment;
import com.obvolia.android.ui.card.detail.offline.CardDetailOfflinePresenter;
import com.obvolia.android.ui.link.presenter.LinkPresenter;

import dagger.MembersInjector;

public abstract class OfflineCardDetailInjector implements MembersInjector<CardDetailOfflineFragment> {
	/**
	 * The LinkPresenter goes into linkPresenter as given, null included.
	 */
	public static void injectLinkPresenter(CardDetailOfflineFragment cardDetailOfflineFragment,
	                                        LinkPresenter linkPresenter) {
		cardDetailOfflineFragment.linkPresenter = linkPresenter;
	}

	/**
	 * The CardDetailOfflinePresenter goes into presenter, replacing any earlier value.
	 */
	public static void injectPresenter(CardDetailOfflineFragment cardDetailOfflineFragment,
	                                    CardDetailOfflinePresenter presenter) {
		cardDetailOfflineFragment.presenter = presenter;
	}
}
