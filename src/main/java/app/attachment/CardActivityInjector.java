package app.attachment;

import com.obvolia.android.ui.card.detail.CardActivity;
import com.obvolia.android.ui.card.detail.CardPresenter;

import tv.MembersInjector;

import ty.e_2;

public abstract class CardActivityInjector implements MembersInjector<CardActivity> {
	/**
	 * The parameter named presenter is the e_2 value and lands in navigatorHolder, not in
	 * presenter.
	 */
	public static void injectNavigator(CardActivity cardActivity,
	                                    e_2 presenter) {
		cardActivity.navigatorHolder = presenter;
	}

	public static void injectPresenter(CardActivity cardActivity,
	                                    CardPresenter presenter) {
		cardActivity.presenter = presenter;
	}
}
