package app.cards6;

import androidx.lifecycle.u0_2;

public abstract class ViewModelFragmentInjector implements tv.a_2 {

    /**
     * This writes the field directly, so viewModelFactory must stay accessible from this package.
     */
    public static void injectViewModelFactory(CreatedByMeFragment instance, u0_2.c_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
