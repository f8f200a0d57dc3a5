/*
 * A single static setter puts a MainPagerPresenter into MainPagerFragment's presenter field as
 * Dagger member injection. The value is stored as passed, null included.
 */
package app.main.compose;

import com.obvolia.android.ui.main.presenter.MainPagerPresenter;
import com.obvolia.android.ui.main.view.MainPagerFragment;

import dagger.MembersInjector;

public abstract class MainPagerFragmentInjector implements MembersInjector<MainPagerFragment> {
	public static void injectPresenter(MainPagerFragment mainPagerFragment,
	                                    MainPagerPresenter presenter) {
		mainPagerFragment.presenter = presenter;
	}
}
