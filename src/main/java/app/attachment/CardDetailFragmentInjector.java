/*
 * Dagger member injection for CardDetailFragment. Each static method assigns exactly one argument
 * to one fragment field: an FbLogger, a Gson instance, presenters for images, links, observed
 * media, observed video and the card detail itself, a ShortcutsManager and a
 * ViewModelProvider.Factory. The methods neither read nor check any other field and do not depend
 * on each other, so they may run in any order. A null argument is stored as given. A second call
 * to the same method replaces the earlier value.
 */
package app.attachment;

import androidx.lifecycle.ViewModelProvider;

import app.di2.ShortcutsManager;

import com.google.gson.Gson;
import com.obvolia.android.ui.card.detail.CardDetailFragment;
import com.obvolia.android.ui.card.detail.CardDetailPresenter;
import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter;
import com.obvolia.android.ui.common.presenter.ObserveVideoPresenter;
import com.obvolia.android.ui.link.presenter.LinkPresenter;
import com.obvolia.android.ui.photoview.presenter.ImageViewPresenter;

import logging.FbLogger;

import dagger.MembersInjector;

public abstract class CardDetailFragmentInjector implements MembersInjector<CardDetailFragment> {
	/**
	 * The FbLogger dependency is stored in fbLogger.
	 */
	public static void injectCardDependency(CardDetailFragment cardDetailFragment,
	                                         FbLogger dependency) {
		cardDetailFragment.fbLogger = dependency;
	}

	/**
	 * The fragment keeps this same Gson reference, not a copy.
	 */
	public static void injectGson(CardDetailFragment cardDetailFragment,
	                               Gson gson) {
		cardDetailFragment.gson = gson;
	}

	/**
	 * The ImageViewPresenter goes straight into imageViewPresenter.
	 */
	public static void injectImageViewPresenter(CardDetailFragment cardDetailFragment,
	                                             ImageViewPresenter imageViewPresenter) {
		cardDetailFragment.imageViewPresenter = imageViewPresenter;
	}

	public static void injectLinkPresenter(CardDetailFragment cardDetailFragment,
	                                        LinkPresenter linkPresenter) {
		cardDetailFragment.linkPresenter = linkPresenter;
	}

	/**
	 * The method name says image, but the value is an ObserveMediaPresenter, stored in
	 * observeImagePresenter.
	 */
	public static void injectObserveImagePresenter(CardDetailFragment cardDetailFragment,
	                                                ObserveMediaPresenter observeImagePresenter) {
		cardDetailFragment.observeImagePresenter = observeImagePresenter;
	}

	/**
	 * The ObserveVideoPresenter goes into its own field, separate from the media presenter above.
	 */
	public static void injectObserveVideoPresenter(CardDetailFragment cardDetailFragment,
	                                                ObserveVideoPresenter observeVideoPresenter) {
		cardDetailFragment.observeVideoPresenter = observeVideoPresenter;
	}

	/**
	 * The CardDetailPresenter goes into presenter, replacing any earlier value.
	 */
	public static void injectPresenter(CardDetailFragment cardDetailFragment,
	                                    CardDetailPresenter presenter) {
		cardDetailFragment.presenter = presenter;
	}

	/**
	 * Named for a window holder, this method stores the ShortcutsManager argument in
	 * shortcutBuilder.
	 */
	public static void injectWindowHolder(CardDetailFragment cardDetailFragment,
	                                       ShortcutsManager windowHolder) {
		cardDetailFragment.shortcutBuilder = windowHolder;
	}

	/**
	 * The fragment gets whichever factory the caller supplies; this class sets no default.
	 */
	public static void injectViewModelFactory(CardDetailFragment cardDetailFragment,
	                                           ViewModelProvider.Factory viewModelFactory) {
		cardDetailFragment.viewModelFactory = viewModelFactory;
	}
}
