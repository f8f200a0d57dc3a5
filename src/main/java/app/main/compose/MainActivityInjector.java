package app.main.compose;

import com.obvolia.android.ui.main.presenter.MainActivityPresenter;
import com.obvolia.android.ui.main.view.MainActivity;

import tv.MembersInjector;

import ty.e_2;

/**
 * Two independent setters; neither reads the other field, so call order is free.
 */
public abstract class MainActivityInjector implements MembersInjector<MainActivity> {
	/**
	 * The e_2 value goes into navigatorHolder.
	 */
	public static void injectNavigator(MainActivity mainActivity,
	                                    e_2 presenter) {
		mainActivity.navigatorHolder = presenter;
	}

	public static void injectPresenter(MainActivity mainActivity,
	                                    MainActivityPresenter presenter) {
		mainActivity.presenter = presenter;
	}
}
