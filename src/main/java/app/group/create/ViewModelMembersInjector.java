/*
 * Gives Dagger a static hook that writes a ViewModelProvider.Factory into a GroupCreateFragment's
 * viewModelFactory field.
 */
package app.group.create;

import androidx.lifecycle.ViewModelProvider;

public abstract class ViewModelMembersInjector implements dagger.MembersInjector<GroupCreateFragment> {

    public static void injectFactory(GroupCreateFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
