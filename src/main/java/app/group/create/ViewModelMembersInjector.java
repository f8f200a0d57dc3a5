package app.group.create;

import androidx.lifecycle.ViewModelProvider;

public abstract class ViewModelMembersInjector implements tv.a_2 {

    /**
     * Assigns the fragment's field directly, with no null check on the factory.
     */
    public static void injectFactory(GroupCreateFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
