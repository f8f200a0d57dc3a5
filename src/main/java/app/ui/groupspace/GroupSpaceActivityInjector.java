/*
 * Dagger member injection for GroupSpaceActivity. It sets one field, navigatorHolder, and touches
 * no other field of the activity.
 */
package app.ui.groupspace;

import com.obvolia.android.ui.groupspace.view.GroupSpaceActivity;

import dagger.MembersInjector;

import ru.terrakok.cicerone.NavigatorHolder;

public abstract class GroupSpaceActivityInjector implements MembersInjector<GroupSpaceActivity> {
	/**
	 * Stores the NavigatorHolder argument, named presenter, into navigatorHolder unchecked.
	 */
	public static void injectNavigator(GroupSpaceActivity groupSpaceActivity,
	                                    NavigatorHolder presenter) {
		groupSpaceActivity.navigatorHolder = presenter;
	}
}
