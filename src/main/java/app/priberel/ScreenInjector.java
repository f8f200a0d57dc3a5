package app.priberel;

import androidx.lifecycle.u0_2;

import tv.a_2;

public abstract class ScreenInjector implements a_2 {
    /**
     * Assigns the field directly, so TabFragment must keep it visible within this package.
     */
    public static void injectViewModelFactory(TabFragment instance, u0_2.c_2 viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
    }
}
