package app.ui.dates;

import androidx.lifecycle.u0_2;

import tv.a_2;

public abstract class FragmentInjector implements a_2 {

    /**
     * Assigns the field directly, so it must stay visible within this package.
     */
    public static void injectViewModelFactory(
        GalleRio instance,
        u0_2.c_2 viewModelFactory
    ) {
        instance.viewModelFactory = viewModelFactory;
    }

}
