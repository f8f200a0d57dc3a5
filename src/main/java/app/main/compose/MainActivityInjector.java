/*
 * Dagger member injection for MainActivity. One static method stores a NavigatorHolder and the
 * other a MainActivityPresenter, each in its own field, with no checks and no order between them.
 */
package app.main.compose;

import com.obvolia.android.ui.main.presenter.MainActivityPresenter;
import com.obvolia.android.ui.main.view.MainActivity;

import dagger.MembersInjector;

import ru.terrakok.cicerone.NavigatorHolder;

public abstract class MainActivityInjector implements MembersInjector<MainActivity> {
	/**
	 * The NavigatorHolder value goes into navigatorHolder.
	 */
	public static void injectNavigator(MainActivity mainActivity,
	                                    NavigatorHolder presenter) {
		mainActivity.navigatorHolder = presenter;
	}

	/**
	 * The MainActivityPresenter goes into presenter, replacing any earlier value.
	 */
	public static void injectPresenter(MainActivity mainActivity,
	                                    MainActivityPresenter presenter) {
		mainActivity.presenter = presenter;
	}
}
