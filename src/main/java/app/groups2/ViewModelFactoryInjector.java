/*
 * Writes the given ViewModelProvider.Factory into a GroupSelectionFragment's viewModelFactory
 * field, replacing whatever value it held.
 */
package app.groups2;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class ViewModelFactoryInjector implements MembersInjector<GroupSelectionFragment>{
    public static void injectFactory(GroupSelectionFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
