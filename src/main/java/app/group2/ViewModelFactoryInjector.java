/*
 * Writes the given ViewModelProvider.Factory into a GroupCreateFragment's viewModelFactory field,
 * replacing whatever value it held.
 */
package app.group2;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class ViewModelFactoryInjector implements MembersInjector<GroupCreateFragment>{
    public static void injectFactory(GroupCreateFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
