package app.attachment;

import com.obvolia.android.ui.card.detail.CardActivity;
import com.obvolia.android.ui.card.detail.CardPresenter;

import dagger.MembersInjector;

import ru.terrakok.cicerone.NavigatorHolder;

public abstract class CardActivityInjector implements MembersInjector<CardActivity> {
	/**
	 * The parameter named presenter is the NavigatorHolder value and lands in navigatorHolder, not in
	 * presenter.
	 */
	public static void injectNavigator(CardActivity cardActivity,
	                                    NavigatorHolder presenter) {
		cardActivity.navigatorHolder = presenter;
	}

	public static void injectPresenter(CardActivity cardActivity,
	                                    CardPresenter presenter) {
		cardActivity.presenter = presenter;
	}
}
