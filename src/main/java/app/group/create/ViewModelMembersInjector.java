package app.group.create;

import androidx.lifecycle.u0_2;

public abstract class ViewModelMembersInjector implements tv.a_2 {

    /**
     * Assigns the fragment's field directly, with no null check on the factory.
     */
    public static void injectFactory(GroupCreateFragment fragment, u0_2.c_2 factory) {
        fragment.viewModelFactory = factory;
    }
}
