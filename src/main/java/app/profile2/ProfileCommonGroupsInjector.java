/*
 * Dagger member injection for this package's ProfileFragment2. The given ViewModelProvider.Factory
 * is assigned to viewModelFactory as passed.
 */
package app.profile2;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class ProfileCommonGroupsInjector implements MembersInjector<ProfileFragment2> {

	public static void injectViewModelFactory(ProfileFragment2 delegateInstance,
	                                          ViewModelProvider.Factory viewModelFactory) {
		delegateInstance.viewModelFactory = viewModelFactory;
	}
}
