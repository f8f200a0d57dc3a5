/*
 * Member-injection helper that sets the ViewModelProvider.Factory field of a RepeatingFragment,
 * replacing any factory set before.
 */
package app.inject;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class ViewModelStoreInjector implements MembersInjector {
    public static void injectViewModelStore(RepeatingFragment repeatingFragment, ViewModelProvider.Factory factory) {
        repeatingFragment.viewModelFactory = factory;
    }
}
