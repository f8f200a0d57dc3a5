package app.ui.groupspace;

import com.obvolia.android.ui.groupspace.view.GroupSpaceActivity;

import tv.MembersInjector;

import ty.e_2;

public abstract class GroupSpaceActivityInjector implements MembersInjector<GroupSpaceActivity> {
	/**
	 * Stores the e_2 argument, named presenter, into navigatorHolder unchecked.
	 */
	public static void injectNavigator(GroupSpaceActivity groupSpaceActivity,
	                                    e_2 presenter) {
		groupSpaceActivity.navigatorHolder = presenter;
	}
}
