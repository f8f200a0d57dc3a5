/*
 * Dagger member injection for ProfileFragment2. Its only method stores the given
 * ViewModelProvider.Factory in the fragment's viewModelFactory field, without checks.
 */
package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class ViewModelFactoryInjector implements MembersInjector<ProfileFragment2> {

	public static void injectViewModelFactory(ProfileFragment2 delegateInstance,
	                                           ViewModelProvider.Factory viewModelFactory) {
		delegateInstance.viewModelFactory = viewModelFactory;
	}
}
