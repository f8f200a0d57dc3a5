package app.inject;

import androidx.lifecycle.u0_2;

import injector.MembersInjector;

public abstract class ViewModelStoreInjector implements MembersInjector {
    /**
     * Assigns the field directly with no null check. A second call overwrites the earlier factory.
     */
    public static void injectViewModelStore(RepeatingFragment repeatingFragment, u0_2.c_2 factory) {
        repeatingFragment.viewModelFactory = factory;
    }
}
